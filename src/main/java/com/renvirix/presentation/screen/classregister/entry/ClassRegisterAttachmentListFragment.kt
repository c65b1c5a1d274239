/*
 * Shows a record's files and hands the adapter's open, delete and download taps to a view model
 * taken from the activity scope, so the entry screen that pushed this fragment works on the same
 * instance and the same pending added and removed files. init wires the toolbar, the list and the
 * add-file button, registers the observers and then asks the view model to reload. From then on
 * the view model's flows drive the progress overlay, the add button, the rows, the malware dialog,
 * saving a downloaded file, opening the viewer with all files and finishing the activity.
 */
package com.renvirix.presentation.screen.classregister.entry

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.flowObserver
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.databinding.FragmentClassRegisterAttachmentsListBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog
import com.renvirix.presentation.screen.classregister.entry.attachments.adapter.ClassRegisterAttachmentsAdapter
import com.renvirix.ui.activities.AttachmentActivity_
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.NewFileUtils
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * The files of a record, shared with the entry screens through the activity-scoped view model: in
 * edit mode files are added and removed there and saved with the entry.
 */
class ClassRegisterAttachmentListFragment :
    BaseViewBindingFragment<ClassRegisterAttachmentListViewModel, FragmentClassRegisterAttachmentsListBinding>(
        R.layout.fragment_class_register_attachments_list
    ) {

    companion object {
        private const val RECORD_ID_ARG = "RECORD_ID_ARG"
        private const val RECORD_CREATOR_ARG = "RECORD_CREATOR_ARG"

        /**
         * Both strings are read back by the view model factory below; a missing argument there
         * becomes an empty string.
         */
        fun newInstance(recordId: String, recordCreator: String) = ClassRegisterAttachmentListFragment().apply {
            arguments = bundleOf(RECORD_ID_ARG to recordId, RECORD_CREATOR_ARG to recordCreator)
        }
    }

    /**
     * Koin uses these parameters only when the activity holds no instance yet; if the entry screen
     * already created it, that instance and its record id are returned and these arguments are not
     * used.
     */
    override val viewModel: ClassRegisterAttachmentListViewModel by sharedViewModel {
        parametersOf(arguments?.getString(RECORD_ID_ARG).orEmpty(), arguments?.getString(RECORD_CREATOR_ARG).orEmpty())
    }

    override val viewBinding: FragmentClassRegisterAttachmentsListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Built with the fragment; the lambdas reach viewModel only when a row is tapped, after the
     * fragment is attached.
     */
    private val adapter = ClassRegisterAttachmentsAdapter(
        onOpen = { viewModel.openAttachment(it) },
        onDelete = { viewModel.onDeleteAttachmentClick(it) },
        onDownload = { viewModel.downloadAttachment(it) },
    )

    override fun init() {
        super.init()
        with(viewBinding) {
            classRegisterAttachmentListToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            classRegisterAttachmentListRecycler.layoutManager = LinearLayoutManager(requireContext())
            classRegisterAttachmentListRecycler.adapter = adapter
            // Each picked file becomes an AttachmentFile of its path, its size read from disk
            // (File.length gives 0 for a missing file) and its name, added one by one.
            classRegisterAttachmentListAddFileButton.setOnSingleClickListener {
                AddFileBottomSheetDialog.newInstance { files ->
                    files.forEach { viewModel.onAttachmentAdded(AttachmentFile(it.path, File(it.path).length(), it.name)) }
                }.show(childFragmentManager, "AddFileBottomSheetDialog")
            }
        }
        // Observers go in first, then the reload starts.
        initViewModel()
        viewModel.reloadScreenData()
    }

    private fun initViewModel() = with(viewModel) {
        // Two sources toggle the same progress layout, so whichever emits last decides whether it
        // shows.
        showProgress.observe(viewLifecycleOwner) {
            viewBinding.classRegisterAttachmentListProgressLayout.visibleOrGone(it == true)
        }
        isAttachmentsUpdating.flowObserver(viewLifecycleOwner) {
            viewBinding.classRegisterAttachmentListProgressLayout.visibleOrGone(it)
        }
        // A change of mode rebinds the current list with the new flag, so the add button and the
        // delete icons appear or vanish together.
        isEditAttachmentsMode.flowObserver(viewLifecycleOwner) {
            viewBinding.classRegisterAttachmentListAddFileButton.visibleOrGone(it)
            adapter.setItems(attachmentList.value.orEmpty(), it)
        }
        // A null list means nothing is loaded yet; the empty view shows only for a loaded list
        // with no files.
        attachmentList.flowObserver(viewLifecycleOwner) { list ->
            list ?: return@flowObserver
            viewBinding.classRegisterAttachmentListEmptyView.visibleOrGone(list.isEmpty())
            adapter.setItems(list, isEditAttachmentsMode.value)
        }
        showMalwareWarningEvent.flowObserver(viewLifecycleOwner) {
            DialogUtils.createAndShowDialog(context, getString(R.string.malware_warning_dialog_text), getString(R.string.error))
        }
        // The downloaded file is copied out under its own name and a toast reports whether that
        // worked.
        fileDownloadedAction.flowObserver(viewLifecycleOwner) { fileInfo ->
            val isSaved = NewFileUtils.saveFile(requireContext(), fileInfo.filePath, fileInfo.fileName)
            Toast.makeText(
                context,
                getString(if (isSaved) R.string.attachment_save_success else R.string.attachment_save_error),
                Toast.LENGTH_SHORT
            ).show()
        }
        // The pair carries the downloaded files and the tapped index; each is turned into an
        // AttachmentFile with its size read from disk and copied into an ArrayList for the
        // viewer's intent.
        allAttachmentsDownloadedForView.flowObserver(viewLifecycleOwner) { (files, position) ->
            AttachmentActivity_.intent(requireContext())
                .attachmentList(ArrayList(files.map { AttachmentFile(it.filePath, File(it.filePath).length(), it.fileName) }))
                .currentPosition(position)
                .start()
        }
        // This finishes the whole activity, not only this fragment.
        closeAllScreensEvent.flowObserver(viewLifecycleOwner) { activity?.finish() }
    }
}
