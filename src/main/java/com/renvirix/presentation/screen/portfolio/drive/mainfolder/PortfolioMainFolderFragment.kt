/*
 * Shows teachers the class's portfolios folder as a list of pupil folders. It reuses
 * PortfolioPupilFolderViewModel, opened on the class's portfoliosFolderId. Only folders from the
 * view model's items reach the adapter. Tapping a folder starts PortfolioPupilFolderActivity with
 * its id and the role from the arguments, and the more button offers only share and download. The
 * settings launcher hands the settings result to every PortfolioResult up the fragment chain, and
 * a folder named by a push or link is taken from parentViewModel and opened.
 */
package com.renvirix.presentation.screen.portfolio.drive.mainfolder

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.BottomSheetDialogPortfolioItemsActionBinding
import com.renvirix.databinding.FragmentPortfolioMainFolderBinding
import com.renvirix.presentation.adapter.portfolio.PortfolioFolderAdapter
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.screen.downloadfolder.DownloadCheckEmailActivity
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkActivity
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PortfolioPupilFolderActivity
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PortfolioPupilFolderViewModel
import com.renvirix.presentation.screen.portfolio.main.PortfolioResult
import com.renvirix.presentation.screen.portfolio.setup.settings.PortfolioSettingsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The class's portfolios for teachers: one folder per pupil, each opened in its own screen. The
 * class admin reaches the portfolio settings from the toolbar.
 */
class PortfolioMainFolderFragment :
    BaseMainFragmentWithoutToolbar<PortfolioPupilFolderViewModel, FragmentPortfolioMainFolderBinding>(R.layout.fragment_portfolio_main_folder),
    PortfolioFolderAdapter.Listener {

    /**
     * The cast throws when the argument is missing, so the fragment must be made through
     * newInstance.
     */
    private val portfolioStatusClass by lazy {
        arguments?.getParcelable<PortfolioStatusClass>(PORTFOLIO_STATUS_CLASS_ARG) as PortfolioStatusClass
    }

    /**
     * The same holds for the role: without USER_ROLE_ARG the cast throws on first use.
     */
    private val userRole by lazy { arguments?.getSerializable(USER_ROLE_ARG) as PortfolioUserInfo.UserRole }

    /**
     * The view model starts loading this folder as it is created, syncing only when online.
     */
    override val viewModel: PortfolioPupilFolderViewModel by viewModel {
        parametersOf(portfolioStatusClass.portfoliosFolderId)
    }

    override val viewBinding: FragmentPortfolioMainFolderBinding by viewBinding(CreateMethod.BIND)

    private val adapter = PortfolioFolderAdapter(this)

    /**
     * Registered as a field because the Activity Result API needs registration before the fragment
     * is started.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val intent = it.data
        if (it.resultCode == Activity.RESULT_OK && intent != null) {
            // 0 when the extra is missing.
            val result = intent.getIntExtra(PortfolioSettingsActivity.SETTINGS_RESULT, 0)
            // Walks from this fragment through each parent fragment, so every ancestor that is a
            // PortfolioResult gets onResult with the code and the whole intent, not only the
            // nearest one.
            var iterator: Fragment? = this
            while (iterator != null) {
                if (iterator is PortfolioResult) iterator.onResult(result, intent)
                iterator = iterator.parentFragment
            }
        }
    }

    override fun init() {
        super.init()
        with(viewBinding) {
            rvItems.adapter = adapter
            srlRefreshItems.setOnRefreshListener { viewModel.onRefresh() }
            // This screen offers no add action, so the layout's button stays hidden.
            portfolioMainFolderFab.gone()
        }
        with(viewModel) {
            // Files in the class folder are dropped; only pupil folders are listed.
            items.observe(viewLifecycleOwner) { items -> adapter.submitList(items.filter { it.isFolder }) }
            // The pull-to-refresh spinner serves as the progress indicator.
            showProgress.observe(viewLifecycleOwner) { viewBinding.srlRefreshItems.isRefreshing = it }
        }
        // A portfolio link or push that names a folder opens it as a tap on the folder does, once.
        FlowObserverImpl(viewLifecycleOwner, parentViewModel.openPortfolioFromPush) { params ->
            parentViewModel.onPortfolioFromPushOpened()
            // onPortfolioFromPushOpened runs before anything opens, clearing the request; a push
            // without a folder id opens nothing.
            params.folderId?.let { startActivity(PortfolioPupilFolderActivity.newIntent(requireContext(), it, userRole)) }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        with(toolbarBinding) {
            tvTitle.setText(R.string.portfolio)
            ivRefresh.setOnClickListener { viewModel.onRefresh() }
            // Only TEACHER_ADMIN sees settings; every other role has the icon hidden.
            ivSettings.visibleOrGone(userRole == PortfolioUserInfo.UserRole.TEACHER_ADMIN)
            ivSettings.setOnClickListener {
                // Started through settingsLauncher, so its result comes back to the callback
                // above.
                settingsLauncher.launch(PortfolioSettingsActivity.newIntent(requireContext(), portfolioStatusClass, false))
            }
        }
    }

    override fun onItemClicked(item: PortfolioDriveItem) {
        startActivity(PortfolioPupilFolderActivity.newIntent(requireContext(), item.id, userRole))
    }

    override fun onMoreActionsClicked(item: PortfolioDriveItem) {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetDialogPortfolioItemsActionBinding.inflate(layoutInflater)
        // The sheet layout also holds folder-level actions; approve, delete and edit are hidden,
        // leaving share and download.
        listOf(sheet.pfApproveAll, sheet.pfDelete, sheet.pfDeleteAll, sheet.pfEdit).forEach { it.gone() }
        // Share shows only where the item allows sharing.
        sheet.pfShareFolder.visibleOrGone(item.isSharingAllowed)
        sheet.pfShareFolder.setOnClickListener {
            startActivity(ShareFolderLinkActivity.newIntent(requireContext(), item.id, item.parentItemId, item.pupilId))
            dialog.dismiss()
        }
        sheet.pfDownloadAll.setOnClickListener {
            // Each action dismisses the sheet after starting its screen.
            startActivity(DownloadCheckEmailActivity.newIntent(requireContext(), item.id, item.fName, false))
            dialog.dismiss()
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    companion object {
        private const val PORTFOLIO_STATUS_CLASS_ARG = "PORTFOLIO_STATUS_CLASS_ARG"
        private const val USER_ROLE_ARG = "USER_ROLE_ARG"

        /**
         * Sets the two arguments that the lazy fields read; a fragment made any other way has
         * none.
         */
        fun newInstance(portfolioStatusClass: PortfolioStatusClass, userRole: PortfolioUserInfo.UserRole) =
            PortfolioMainFolderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PORTFOLIO_STATUS_CLASS_ARG, portfolioStatusClass)
                    putSerializable(USER_ROLE_ARG, userRole)
                }
            }
    }
}
