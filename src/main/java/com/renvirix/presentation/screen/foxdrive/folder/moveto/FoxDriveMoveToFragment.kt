package com.renvirix.presentation.screen.foxdrive.folder.moveto

import android.app.Activity
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentMoveFileToFolderBinding
import com.renvirix.presentation.adapter.foxdrive.FoxDriveMoveToAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Browses the drive's folders and moves the file into the one that is open.
 */
class FoxDriveMoveToFragment :
    BaseViewBindingFragment<FoxDriveMoveToViewModel, FragmentMoveFileToFolderBinding>(R.layout.fragment_move_file_to_folder),
    FoxDriveMoveToAdapter.Listener {

    override val viewModel: FoxDriveMoveToViewModel by viewModel {
        parametersOf(arguments?.getString(FILE_ID).orEmpty(), arguments?.getString(SOURCE_FOLDER_ID).orEmpty())
    }

    override val viewBinding: FragmentMoveFileToFolderBinding by viewBinding(CreateMethod.BIND)

    private val adapter = FoxDriveMoveToAdapter(this)

    override fun init() {
        super.init()
        with(viewBinding) {
            toolbar.title = arguments?.getString(FILE_NAME)
            toolbar.setNavigationIcon(R.drawable.ic_left)
            toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
            rvFolders.adapter = adapter
            btnCancel.setOnClickListener { requireActivity().finish() }
            btnItemMoveTo.setOnClickListener { viewModel.moveToFolder() }
        }
        with(viewModel) {
            items.observe(viewLifecycleOwner) { items ->
                val folders = items.filter { it.isFolder() }
                adapter.submitList(folders)
                viewBinding.llEmptyState.visibleOrGone(folders.isEmpty())
            }
            isRootFolder.observe(viewLifecycleOwner) { viewBinding.btnItemMoveTo.isEnabled = !it }
            showProgress.observe(viewLifecycleOwner) { viewBinding.flProgressLayout.visibleOrGone(it) }
            failureSameFolder.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_same_folder) }
            failureSameFileName.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_same_file_name) }
            failureEditDestinationFolder.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_no_edit_rights) }
            failureAnotherErrors.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_other) }
            returnToStartFolderAction.observe(viewLifecycleOwner) { requireActivity().finish() }
            returnBackActionWithSuccess.observe(viewLifecycleOwner) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            onRefresh()
        }
    }

    override fun onOpenFolderClicked(item: FoxDriveItem) {
        viewBinding.itemBannerPurpleFailure.root.visibleOrGone(false)
        viewModel.openFolder(item.id)
    }

    private fun showFailure(@StringRes messageId: Int) = with(viewBinding.itemBannerPurpleFailure) {
        tvBannersMoveToMessage.setText(messageId)
        root.visibleOrGone(true)
    }

    companion object {
        private const val SOURCE_FOLDER_ID = "SOURCE_FOLDER_ID"
        private const val FILE_ID = "FILE_ID"
        private const val FILE_NAME = "FILE_NAME"

        fun newInstance(sourceFolderId: String?, fileId: String?, fileName: String?) =
            FoxDriveMoveToFragment().apply {
                arguments = bundleOf(SOURCE_FOLDER_ID to sourceFolderId, FILE_ID to fileId, FILE_NAME to fileName)
            }
    }
}
