/*
 * Fits the shared folder picker to the drive. The view model is created with the file id and the
 * source folder id from the arguments. The list shows only folders, the move button is switched
 * off while the root is open, and move outcomes go to the base class's observeMove.
 */
package com.renvirix.presentation.screen.foxdrive.folder.moveto

import androidx.core.os.bundleOf
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.adapter.foxdrive.FoxDriveMoveToAdapter
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Browses the drive's folders and moves the file into the one that is open.
 */
class FoxDriveMoveToFragment : MoveToFolderFragment<FoxDriveMoveToViewModel>(), FoxDriveMoveToAdapter.Listener {

    override val viewModel: FoxDriveMoveToViewModel by viewModel {
        // Missing arguments become empty strings rather than null before they reach the view
        // model.
        parametersOf(arguments?.getString(FILE_ID).orEmpty(), arguments?.getString(SOURCE_FOLDER_ID).orEmpty())
    }

    /**
     * Built at construction, so it is ready when the base init attaches it to the folder list.
     */
    override val adapter = FoxDriveMoveToAdapter(this)

    override fun onBackPressed() = viewModel.onBackPressed()

    override fun moveToFolder() = viewModel.moveToFolder()

    override fun openFolder(id: String?) = viewModel.openFolder(id)

    override fun init() {
        super.init()
        with(viewModel) {
            items.observe(viewLifecycleOwner) { items ->
                val folders = items.filter { it.isFolder() }
                adapter.submitList(folders)
                viewBinding.llEmptyState.visibleOrGone(folders.isEmpty())
            }
            // Moving into the root is not offered: the button is disabled whenever the view model
            // reports the root as open.
            isRootFolder.observe(viewLifecycleOwner) { viewBinding.btnItemMoveTo.isEnabled = !it }
            observeMove(
                failureSameFolder, failureSameFileName, failureEditDestinationFolder, failureAnotherErrors,
                returnToStartFolderAction, returnBackActionWithSuccess
            )
            onRefresh()
        }
    }

    /**
     * Routed through onFolderClicked so that any failure banner is hidden before the next folder
     * opens.
     */
    override fun onOpenFolderClicked(item: FoxDriveItem) = onFolderClicked(item.id)

    companion object {
        private const val SOURCE_FOLDER_ID = "SOURCE_FOLDER_ID"
        private const val FILE_ID = "FILE_ID"

        fun newInstance(sourceFolderId: String?, fileId: String?, fileName: String?) =
            FoxDriveMoveToFragment().apply {
                // FILE_NAME is the base class's key, which its init reads for the toolbar title.
                arguments = bundleOf(SOURCE_FOLDER_ID to sourceFolderId, FILE_ID to fileId, FILE_NAME to fileName)
            }
    }
}
