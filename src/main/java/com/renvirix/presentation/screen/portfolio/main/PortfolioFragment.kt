/*
 * Hosts the portfolio screen and puts a child screen for the current user's role in its container.
 * init wires the view model observers: showProgress reveals the progress overlay, and each
 * navigateToRole emission clears the children, adds the teacher-admin, teacher or parent fragment
 * for that user and hides the overlay again. Results sent through onResult with
 * RETURN_TO_USER_NAVIGATION carry parcelled user info, which goes back to the view model through
 * updateUserInfo.
 */
package com.renvirix.presentation.screen.portfolio.main

import android.content.Intent
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.FragmentPortfolioBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.portfolio.role_host_screen.parent.PortfolioParentFragment
import com.renvirix.presentation.screen.portfolio.role_host_screen.teacher.PortfolioTeacherFragment
import com.renvirix.presentation.screen.portfolio.role_host_screen.teacheradmin.PortfolioTeacherAdminFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PortfolioFragment :
    BaseViewBindingFragment<PortfolioViewModel, FragmentPortfolioBinding>(R.layout.fragment_portfolio),
    PortfolioResult {

    companion object {
        const val RETURN_TO_USER_NAVIGATION_USER_INFO = "RETURN_TO_USER_NAVIGATION_USER_INFO"
        /**
         * An int result code made from the string's hashCode, matched in onResult against the code
         * a caller passes.
         */
        val RETURN_TO_USER_NAVIGATION = "RETURN_TO_USER_NAVIGATION".hashCode()

        const val TAG = "PortfolioFragment"

        fun newInstance() = PortfolioFragment()
    }

    override val viewModel by viewModel<PortfolioViewModel>()

    override val viewBinding: FragmentPortfolioBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()

        initViewModel()
    }

    /**
     * Hiding a fragment does not call onHiddenChanged on its children, so the state is passed on
     * by hand to every child, including the current role screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        childFragmentManager.fragments.forEach { it.onHiddenChanged(hidden) }
    }

    private fun initViewModel() {
        // ----------------------------------------------------------------
        // Observe LiveData
        // ----------------------------------------------------------------
        viewModel.showProgress.observe(this) { viewBinding.flProgress.visible() }
        // Each emission rebuilds the child area, so calling updateUserInfo again can swap one role
        // screen for another.
        viewModel.navigateToRole.observe(this) { userInfo ->
            with(childFragmentManager) {
                beginTransaction()
                    .apply {

                        // Removes every existing child in the same transaction, not only the one
                        // in fragmentContainer, so one role screen is left after the commit.
                        fragments.forEach { remove(it) }

                        // Any role other than these three throws instead of showing a screen, and
                        // the overlay stays visible.
                        when (userInfo.userRole) {
                            PortfolioUserInfo.UserRole.TEACHER_ADMIN -> replace(
                                R.id.fragmentContainer,
                                PortfolioTeacherAdminFragment.newInstance(userInfo),
                                "PortfolioAdminFragment"
                            )
                            PortfolioUserInfo.UserRole.TEACHER -> replace(
                                R.id.fragmentContainer,
                                PortfolioTeacherFragment.newInstance(userInfo),
                                "PortfolioTeacherFragment"
                            )
                            PortfolioUserInfo.UserRole.PARENT -> replace(
                                R.id.fragmentContainer,
                                PortfolioParentFragment.newInstance(userInfo),
                                "PortfolioParentFragment"
                            )
                            else -> throw Exception("You don't have the permission to stay here")
                        }
                    }
                    .commit()

                // Runs right after commit, which is scheduled and not yet run, so the overlay
                // hides before the new child is attached.
                viewBinding.flProgress.gone()
            }
        }
    }

    override fun onResult(code: Int, data: Intent) {
        when (code) {
            // An Intent without the parcelled user info returns without an update, and any other
            // code is ignored.
            RETURN_TO_USER_NAVIGATION -> updateUserInfo(data.getParcelableExtra(RETURN_TO_USER_NAVIGATION_USER_INFO) ?: return)
        }
    }

    /**
     * Only hands the info to the view model; this fragment changes child screens solely in the
     * navigateToRole observer.
     */
    fun updateUserInfo(userInfo: PortfolioUserInfo) {
        viewModel.updateUserInfo(userInfo)
    }
}
