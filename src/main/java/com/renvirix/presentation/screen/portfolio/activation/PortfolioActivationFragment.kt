/*
 * Shows a prompt to activate a portfolio, then replaces itself with a folder screen once the view
 * model reports a status change. The arguments bundle carries a status class and user info. Both
 * are handed to the view model through Koin parameters, and the status class is also read here for
 * navigation and the settings intent. The activate button opens the settings activity, and an OK
 * result with data is passed up the fragment hierarchy. View model streams drive the refresh
 * spinner, the two texts and the button visibility.
 */
package com.renvirix.presentation.screen.portfolio.activation

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.FragmentPortfolioActivationBinding
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.screen.portfolio.drive.mainfolder.PortfolioMainFolderFragment
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PupilFolderFragment
import com.renvirix.presentation.screen.portfolio.main.PortfolioResult
import com.renvirix.presentation.screen.portfolio.setup.settings.PortfolioSettingsActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Фрагмент с предложением активировать портфолио; при смене статуса открывает
 * папку ученика (для родителя) либо основную папку портфолио.
 */
class PortfolioActivationFragment :
    BaseMainFragmentWithoutToolbar<PortfolioActivationViewModel, FragmentPortfolioActivationBinding>(R.layout.fragment_portfolio_activation) {

    /**
     * The user info may be null if the key is missing, but the status class is cast to a non-null
     * type. That cast throws when the arguments or the key are absent, so the fragment has to be
     * built through newInstance.
     */
    override val viewModel: PortfolioActivationViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO),
            arguments?.getParcelable<PortfolioStatusClass>(PORTFOLIO_STATUS_CLASS_ARG) as PortfolioStatusClass
        )
    }
    override val viewBinding: FragmentPortfolioActivationBinding by viewBinding(CreateMethod.BIND)

    /**
     * Lazy, so the arguments are read on first use rather than at construction, when they are not
     * yet attached. The cast fails in the same way as in the view model lookup when the key is
     * missing.
     */
    private val portfolioStatusClass by lazy {
        arguments?.getParcelable<PortfolioStatusClass>(PORTFOLIO_STATUS_CLASS_ARG) as PortfolioStatusClass
    }

    /**
     * Registered as a field initializer, which meets the Activity Result API rule that
     * registration happen before the fragment is created.
     */
    private val activitySettingsActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val intent = it.data
        if (it.resultCode == Activity.RESULT_OK && intent != null) {
            // A result without this extra arrives as 0, which is still forwarded.
            val result = intent.getIntExtra("SETTINGS_RESULT", 0)

            // The walk starts at this fragment and climbs until parentFragment is null. For
            // example, if this fragment sits inside A, A sits inside B, and only B implements
            // PortfolioResult, then only B receives onResult.
            var iterator: Fragment? = this@PortfolioActivationFragment
            while (iterator != null) { // Передаем результат всем PortfolioResult вверх по цепочке родителей
                if (iterator is PortfolioResult) {
                    iterator.onResult(result, intent)
                }
                iterator = iterator.parentFragment
            }
        }
    }

    /**
     * Observers are attached first, then the click and refresh listeners, then the toolbar icons
     * are adjusted.
     */
    override fun init() {
        super.init()
        initViewModel()
        initViews()
        initToolbar()
    }

    /**
     * Hides the shared toolbar's settings and refresh icons, since refreshing here is done by the
     * swipe gesture.
     */
    override fun initToolbar() {
        super.initToolbar()
        with(toolbarBinding) {
            ivSettings.gone()
            ivRefresh.gone()
        }
    }

    private fun initViews() {
        with(viewBinding) {
            btnActivatePortfolio.setOnClickListener {
                val intent = PortfolioSettingsActivity.newIntent(
                    requireContext(), portfolioStatusClass, true
                )
                // Going through the launcher makes the settings result come back to the callback
                // declared above.
                activitySettingsActivityLauncher.launch(intent)
            }
            swRefresh.setOnRefreshListener {
                // The spinner is turned off again by the showProgress observer in initViewModel.
                viewModel.onRefreshStatus()
            }
        }
    }

    private fun initViewModel() {
        with(viewBinding) {
            viewModel.showProgress.observe(viewLifecycleOwner) {
                swRefresh.isRefreshing = it
            }
            // The user role in the arguments picks the destination. PARENT gets the pupil folder
            // by pupilFolderId, and any other role gets the main folder with the full status
            // class. Replacing in the parent manager's container removes this fragment, and each
            // destination is added under its own tag.
            FlowObserverImpl(viewLifecycleOwner, viewModel.statusChanged) {
                val portfolioUserInfo = arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO) as PortfolioUserInfo
                when (portfolioUserInfo.userRole) {
                    PortfolioUserInfo.UserRole.PARENT -> parentFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentContainer,
                            PupilFolderFragment.newInstance(
                                portfolioStatusClass.pupilFolderId,
                                PortfolioUserInfo.UserRole.PARENT
                            ),
                            "PortfolioPupilFolderFragment")
                        .commit()
                    else -> parentFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentContainer,
                            PortfolioMainFolderFragment.newInstance(
                                portfolioStatusClass,
                                (arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO) as PortfolioUserInfo).userRole
                            ),
                            "PortfolioMainFolderFragment")
                        .commit()
                }
            }

            // The pair holds two string resource ids: the first for the info text, the second for
            // the details text.
            viewModel.textSettings.onEach {
                tvNoActivationInfo.text = getString(it.first)
                tvDetails.text = getString(it.second)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // The info text and the button are mutually exclusive: true shows the button and hides
            // the text, false does the opposite.
            viewModel.buttonActivatePortfolioVisibility.onEach {
                tvNoActivationInfo.visibleOrGone(!it)
                btnActivatePortfolio.visibleOrGone(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            FlowObserverImpl(viewLifecycleOwner, parentViewModel.openPortfolioFromPush) {
            }
        }
    }

    companion object {
        const val TAG = "PortfolioActivationFragment"
        private const val PORTFOLIO_STATUS_CLASS_ARG = "PORTFOLIO_STATUS_CLASS_ARG"
        private const val PORTFOLIO_USER_INFO = "PORTFOLIO_USER_INFO"

        fun newInstance(
            portfolioStatusClass: PortfolioStatusClass,
            portfolioUserInfo: PortfolioUserInfo
        ): PortfolioActivationFragment = PortfolioActivationFragment()
            .apply {
                // Storing both objects as parcelables lets them survive fragment recreation, and
                // they are read back by the view model parameters, the lazy field and the status
                // observer.
                arguments = Bundle().apply {
                    putParcelable(PORTFOLIO_STATUS_CLASS_ARG, portfolioStatusClass)
                    putParcelable(PORTFOLIO_USER_INFO, portfolioUserInfo)
                }
            }
    }
}
