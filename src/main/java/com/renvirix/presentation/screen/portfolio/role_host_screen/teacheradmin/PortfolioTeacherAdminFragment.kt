/*
 * The fragment reads PortfolioUserInfo from its arguments and passes it to the role view model.
 * The view model then checks activation for the TEACHER_ADMIN role. Its two LiveData swap the
 * child container between the activation screen and the main folder. The same swap is driven by
 * results that arrive through onResult. A returned status class opens the main folder directly,
 * and a deactivation runs the activation check again. Hidden state is forwarded to the children.
 */
package com.renvirix.presentation.screen.portfolio.role_host_screen.teacheradmin

import android.content.Intent
import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.FragmentPortfolioTeacherAdminBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.portfolio.activation.PortfolioActivationFragment
import com.renvirix.presentation.screen.portfolio.drive.mainfolder.PortfolioMainFolderFragment
import com.renvirix.presentation.screen.portfolio.main.PortfolioResult
import com.renvirix.presentation.screen.portfolio.role_host_screen.BasePortfolioRoleViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The portfolio of a class admin: activation until the portfolio is active, then the main folder.
 * Takes the settings screen's results (saved settings or deactivation).
 */
class PortfolioTeacherAdminFragment :
    BaseViewBindingFragment<BasePortfolioRoleViewModel, FragmentPortfolioTeacherAdminBinding>(R.layout.fragment_portfolio_teacher_admin),
    PortfolioResult {

    override val viewModel: BasePortfolioRoleViewModel by viewModel {
        parametersOf(arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO))
    }

    override val viewBinding: FragmentPortfolioTeacherAdminBinding by viewBinding(CreateMethod.BIND)

    /**
     * Read once, on first use from the activation observer; a missing argument fails there with
     * the !!.
     */
    private val userInfo by lazy { arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO)!! }

    override fun init() {
        super.init()
        initViewModel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    private fun initViewModel() {
        viewModel.run {
            checkActivation(PortfolioUserInfo.UserRole.TEACHER_ADMIN)
            isActivationNeeded.observe(this@PortfolioTeacherAdminFragment) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        PortfolioActivationFragment.newInstance(it, userInfo),
                        "PortfolioActivationFragment"
                    )
                    .commit()
            }
            // The observer goes through showMainFolder, the same path onResult uses, so both open
            // the folder with the admin role.
            showFolders.observe(this@PortfolioTeacherAdminFragment) { showMainFolder(it) }
        }
    }

    /**
     * Replaces whatever child is in the container, activation or folder, with the main folder for
     * this status class.
     */
    private fun showMainFolder(portfolioStatusClass: PortfolioStatusClass) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                PortfolioMainFolderFragment.newInstance(portfolioStatusClass, PortfolioUserInfo.UserRole.TEACHER_ADMIN),
                "PortfolioMainFolderFragment"
            )
            .commit()
    }

    /**
     * Codes other than the two below are ignored.
     */
    override fun onResult(code: Int, data: Intent) {
        when (code) {
            // Without the status class extra, the result is dropped and the current child stays.
            ON_RETURN_AFTER_SETTINGS -> showMainFolder(
                data.getParcelableExtra(ON_RETURN_AFTER_SETTINGS_STATUS_CLASS) ?: return
            )
            // Rerunning the check lets the isActivationNeeded or showFolders observer choose the
            // child again, the same way as on first start.
            ON_PORTFOLIO_DEACTIVATED -> viewModel.checkActivation(PortfolioUserInfo.UserRole.TEACHER_ADMIN)
        }
    }

    companion object {
        private const val PORTFOLIO_USER_INFO = "PORTFOLIO_USER_INFO"
        private const val ON_RETURN_AFTER_SETTINGS_STATUS_CLASS = "ON_RETURN_AFTER_SETTINGS_STATUS_CLASS"
        /**
         * String.hashCode is fixed by its specification for a given string, so both codes stay the
         * same across runs and processes.
         */
        val ON_RETURN_AFTER_SETTINGS = "ON_RETURN_AFTER_SETTINGS".hashCode()
        val ON_PORTFOLIO_DEACTIVATED = "ON_PORTFOLIO_DEACTIVATED".hashCode()

        fun newInstance(portfolioUserInfo: PortfolioUserInfo) =
            PortfolioTeacherAdminFragment().apply {
                arguments = bundleOf(PORTFOLIO_USER_INFO to portfolioUserInfo)
            }
    }
}
