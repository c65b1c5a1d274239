/*
 * Fits the generic MoveToFolderFragment to portfolio folders. Back, move and open-folder calls go
 * to PortfolioMoveToViewModel, and only folders are listed. The view model is built once, on first
 * access, from the root folder, source folder and file id in the arguments. Move outcomes go to
 * the base class's observeMove. A returnToUserNavigation event ends the activity with an OK result
 * that carries the user info.
 */
package com.renvirix.presentation.screen.portfolio.drive.moveto

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.adapter.portfolio.PortfolioMoveToAdapter
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.screen.foxdrive.folder.moveto.MoveToFolderFragment
import com.renvirix.presentation.screen.portfolio.main.PortfolioFragment
import org.koin.core.parameter.parametersOf

/**
 * Browses the portfolio folders below rootFolderId and moves the file into the one that is open.
 */
class PortfolioMoveToFragment : MoveToFolderFragment<PortfolioMoveToViewModel>(), PortfolioMoveToAdapter.Listener {

    /**
     * NONE skips locking, so the first access must happen on the main thread, as the lifecycle
     * callbacks do.
     */
    override val viewModel: PortfolioMoveToViewModel by lazy(LazyThreadSafetyMode.NONE) {
        PortfolioMoveToViewModelProvider(this, null, null, { this }) {
            // Passed in this order: root, source, file id. A missing file id becomes an empty
            // string, while the folder ids may stay null.
            parametersOf(
                arguments?.getString(ROOT_FOLDER_ID),
                arguments?.getString(SOURCE_FOLDER_ID),
                arguments?.getString(FILE_ID).orEmpty()
            )
        }() as PortfolioMoveToViewModel
    }

    override val adapter = PortfolioMoveToAdapter(this)

    override fun onBackPressed() = viewModel.onBackPressed()

    override fun moveToFolder() = viewModel.moveToFolder()

    override fun openFolder(id: String?) = viewModel.openFolder(id)

    override fun init() {
        super.init()
        with(viewModel) {
            // Files in the open folder are dropped, since only folders can be targets.
            driveItems.observe(viewLifecycleOwner) { items -> adapter.submitList(items.filter { it.isFolder }) }
            // The empty state shows when the placeholder reports an empty list.
            showPlaceholder.observe(viewLifecycleOwner) { viewBinding.llEmptyState.visibleOrGone(it.isListEmpty) }
            // The base class handles these outcomes: same folder, same file name, edit
            // destination, other errors, and the two ways back.
            observeMove(
                failureSameFolder, failureSameFileName, failureEditDestinationFolder, failureAnotherErrors,
                returnToStartFolderAction, returnBackActionWithSuccess
            )
            // The result code goes under SETTINGS_RESULT as RETURN_TO_USER_NAVIGATION, and the
            // event's value goes under the user-info key, before the activity finishes.
            returnToUserNavigation.observe(viewLifecycleOwner) {
                requireActivity().setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("SETTINGS_RESULT", PortfolioFragment.RETURN_TO_USER_NAVIGATION)
                        .putExtra(PortfolioFragment.RETURN_TO_USER_NAVIGATION_USER_INFO, it)
                )
                requireActivity().finish()
            }
        }
    }

    /**
     * A row tap goes through the base class's onFolderClicked rather than straight to openFolder.
     */
    override fun onItemClicked(item: PortfolioDriveItem) = onFolderClicked(item.id)

    companion object {
        private const val ROOT_FOLDER_ID = "ROOT_FOLDER_ID"
        private const val SOURCE_FOLDER_ID = "SOURCE_FOLDER_ID"
        private const val FILE_ID = "FILE_ID"

        // Any id may be null; the view model receives them as they are, except the file id.
        fun newInstance(rootFolderId: String?, sourceFolderId: String?, fileId: String?, fileName: String?) =
            PortfolioMoveToFragment().apply {
                arguments = bundleOf(
                    ROOT_FOLDER_ID to rootFolderId,
                    SOURCE_FOLDER_ID to sourceFolderId,
                    FILE_ID to fileId,
                    FILE_NAME to fileName
                )
            }
    }
}
