/*
 * Shows a pager over the view model's file list, with a toolbar holding save and delete actions.
 * The view model receives the conversation id, an optional message id, the start index and the
 * admin flag from the arguments. Its flows drive the pager pages, the current index, the
 * indicator, the title and whether delete is visible. Saving happens in two steps:
 * downloadCurrentFile asks the view model to fetch the file, and fileDownloadedAction then calls
 * checkPermissionsToSave. That writes the file to shared storage at once on Android 10 and later,
 * or only after the storage permission is granted on older versions. fileToSave carries the
 * pending file across the permission request.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.databinding.FragmentConversationFilesPreviewBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.FileUtils
import com.renvirix.utils.NewFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Pages through the files of a conversation (or of one message), starting at the tapped file; the
 * current file can be saved or, by its creator or an admin, deleted.
 */
class ConversationFilesPreviewFragment :
    BaseConversationFragment<ConversationFilesPreviewViewModel, FragmentConversationFilesPreviewBinding>(
        R.layout.fragment_conversation_files_preview
    ) {

    override val viewBinding: FragmentConversationFilesPreviewBinding by viewBinding(CreateMethod.BIND)

    /**
     * A missing conversation id becomes an empty string, while a missing message id stays null.
     * getInt and getBoolean fall back to 0 and false, so without those arguments the pager starts
     * at the first file and the admin flag is false.
     */
    override val viewModel: ConversationFilesPreviewViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            arguments.getString(CONVERSATION_ID_EXTRA).orEmpty(),
            arguments.getString(MESSAGE_ID_EXTRA),
            arguments.getInt(FILE_INDEX_EXTRA),
            arguments.getBoolean(IS_ADMIN_EXTRA)
        )
    }

    /**
     * Holds the file between launching the permission request and its result, because the callback
     * only receives whether the permission was granted.
     */
    private var fileToSave: AttachmentFile? = null

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A denial, or a null pending file, saves nothing.
     */
    private val storagePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            fileToSave?.takeIf { isGranted }?.let(::saveFile)
        }

    override fun init() {
        super.init()
        initToolbar()
        viewBinding.attachmentsPager.addOnPageChangeListener(ConversationPageChangeListener(viewBinding, this))
        initViewModel()
    }

    private fun initToolbar() = with(viewBinding.toolbar) {
        setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // Both items are added in code with order 0 and 1, so save comes before delete. Delete's
        // visibility is set later from isDeletedVisible.
        menu.add(0, R.id.action_save, 0, R.string.save)
        menu.add(0, R.id.action_delete, 1, R.string.delete)
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> viewModel.downloadCurrentFile()
                // Deleting asks for confirmation first, and only the positive button calls
                // deleteItem.
                R.id.action_delete -> DialogUtils.createAndShowDialog(
                    requireActivity(),
                    getString(R.string.dialog_delete_file_title),
                    getString(R.string.dialog_delete_file_message),
                    R.string.dialog_delete_button,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.deleteItem()
                            return true
                        }

                        override fun onNegativeButtonClick(): Boolean = false
                    }
                )
            }
            // Every click is reported as handled, including ids that match neither branch.
            true
        }
    }

    private fun initViewModel() {
        // Each collector is a small class bound to the view binding, and its invoke receives the
        // flow's values.
        FlowObserverImpl(viewLifecycleOwner, viewModel.files, ConversationFilesPagesCollector(viewBinding, this)::invoke)
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentTab, ConversationPagerIndexCollector(viewBinding)::invoke)
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedItem, ConversationPageIndicatorCollector(viewBinding, this)::invoke)
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentItem, ConversationToolbarTitleCollector(viewBinding)::invoke)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isDeletedVisible) {
            // initToolbar has already added this item, because init runs it before initViewModel.
            viewBinding.toolbar.menu.findItem(R.id.action_delete)?.isVisible = it
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.fileDownloadedAction) {
            // The downloaded file is wrapped in an AttachmentFile with 0 as its second argument.
            // saveFile reads only the path and the name.
            checkPermissionsToSave(AttachmentFile(it.filePath, 0, it.fileName))
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.popBack) { parentFragmentManager.popBackStack() }
        // closeConversation finishes the whole activity, not just this screen.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) { requireActivity().finish() }
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.flProgressLayout.visibleOrGone(it) }
    }

    /**
     * Before Android 10 writing to the shared downloads needs the storage permission.
     */
    fun checkPermissionsToSave(attachment: AttachmentFile) {
        // For example, on API 29 or later the file is saved at once. On API 28 it is held in
        // fileToSave and saved from the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveFile(attachment)
        } else {
            fileToSave = attachment
            storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun saveFile(attachment: AttachmentFile) {
        // Each branch uses its own helper: NewFileUtils from Android 10 on, FileUtils below it,
        // where the permission has been granted by now.
        val isSaved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NewFileUtils.saveFile(requireContext(), attachment.filePath, attachment.name)
        } else {
            FileUtils.saveFile(context, attachment.filePath, attachment.name)
        }
        // On success the toast adds a second line with a fixed folder name followed by the file
        // name.
        val message = if (isSaved) {
            "${getString(R.string.attachment_save_success)}\nSchoolFox/${attachment.name}"
        } else {
            getString(R.string.attachment_save_error)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val MESSAGE_ID_EXTRA = "MESSAGE_ID_EXTRA"
        private const val FILE_INDEX_EXTRA = "FILE_INDEX_EXTRA"
        private const val IS_ADMIN_EXTRA = "IS_ADMIN_EXTRA"

        /**
         * url is the conversation id, filename the message whose files are shown (null: all files
         * of the conversation), type the index of the first file shown and expandable whether the
         * user is an admin of the conversation.
         */
        fun newInstance(url: String, filename: String?, type: Int, expandable: Boolean) =
            ConversationFilesPreviewFragment().apply {
                arguments = bundleOf(
                    CONVERSATION_ID_EXTRA to url,
                    MESSAGE_ID_EXTRA to filename,
                    FILE_INDEX_EXTRA to type,
                    IS_ADMIN_EXTRA to expandable
                )
            }
    }
}
