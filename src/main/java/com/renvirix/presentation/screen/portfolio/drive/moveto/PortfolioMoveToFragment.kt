package com.renvirix.presentation.screen.portfolio.drive.moveto

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentMoveFileToFolderBinding
import com.renvirix.presentation.adapter.portfolio.PortfolioMoveToAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.screen.portfolio.main.PortfolioFragment
import org.koin.core.parameter.parametersOf

/**
 * Browses the portfolio folders below rootFolderId and moves the file into the one that is open.
 */
class PortfolioMoveToFragment :
    BaseViewBindingFragment<PortfolioMoveToViewModel, FragmentMoveFileToFolderBinding>(R.layout.fragment_move_file_to_folder),
    PortfolioMoveToAdapter.Listener {

    override val viewModel: PortfolioMoveToViewModel by lazy(LazyThreadSafetyMode.NONE) {
        PortfolioMoveToViewModelProvider(this, null, null, { this }) {
            parametersOf(
                arguments?.getString(ROOT_FOLDER_ID),
                arguments?.getString(SOURCE_FOLDER_ID),
                arguments?.getString(FILE_ID).orEmpty()
            )
        }() as PortfolioMoveToViewModel
    }

    override val viewBinding: FragmentMoveFileToFolderBinding by viewBinding(CreateMethod.BIND)

    private val adapter = PortfolioMoveToAdapter(this)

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
            driveItems.observe(viewLifecycleOwner) { items -> adapter.submitList(items.filter { it.isFolder }) }
            showPlaceholder.observe(viewLifecycleOwner) { viewBinding.llEmptyState.visibleOrGone(it.isListEmpty) }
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

    override fun onItemClicked(item: PortfolioDriveItem) {
        viewBinding.itemBannerPurpleFailure.root.visibleOrGone(false)
        viewModel.openFolder(item.id)
    }

    private fun showFailure(@StringRes messageId: Int) = with(viewBinding.itemBannerPurpleFailure) {
        tvBannersMoveToMessage.setText(messageId)
        root.visibleOrGone(true)
    }

    companion object {
        private const val ROOT_FOLDER_ID = "ROOT_FOLDER_ID"
        private const val SOURCE_FOLDER_ID = "SOURCE_FOLDER_ID"
        private const val FILE_ID = "FILE_ID"
        private const val FILE_NAME = "FILE_NAME"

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
