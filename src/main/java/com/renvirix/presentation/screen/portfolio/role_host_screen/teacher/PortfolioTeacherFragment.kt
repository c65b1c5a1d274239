/*
 * Hosts the teacher's portfolio in a child container. The PortfolioUserInfo in its arguments goes
 * to the role view model as a Koin parameter, and then the view model checks activation for the
 * TEACHER role. Whichever LiveData then emits picks the child. isActivationNeeded shows the
 * activation screen, and showFolders shows the main folder. Both use the same container, so only
 * one child is shown at a time. Create instances through newInstance so that the arguments hold
 * the user info.
 */
package com.renvirix.presentation.screen.portfolio.role_host_screen.teacher

import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.FragmentPortfolioTeacherBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.portfolio.activation.PortfolioActivationFragment
import com.renvirix.presentation.screen.portfolio.drive.mainfolder.PortfolioMainFolderFragment
import com.renvirix.presentation.screen.portfolio.role_host_screen.BasePortfolioRoleViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PortfolioTeacherFragment :
    BaseViewBindingFragment<BasePortfolioRoleViewModel, FragmentPortfolioTeacherBinding>(R.layout.fragment_portfolio_teacher) {

    /**
     * The view model is built with the same user info the fragment reads; without arguments the
     * parameter is null.
     */
    override val viewModel: BasePortfolioRoleViewModel by viewModel {
        parametersOf(arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO))
    }

    override val viewBinding: FragmentPortfolioTeacherBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
    }

    /**
     * Children get no callback of their own when this fragment is shown or hidden, so each one is
     * told here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    private fun initViewModel() {
        // The !! makes a fragment without the user info argument fail here, during init.
        val userInfo = arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO)!!
        viewModel.run {
            // The check starts before the observers attach; LiveData still hands its latest value
            // to an observer once it becomes active, so an early result is not lost.
            checkActivation(PortfolioUserInfo.UserRole.TEACHER)
            isActivationNeeded.observe(this@PortfolioTeacherFragment) {
                // replace on the one container swaps out whichever child was there; the tag lets
                // the child be found by name.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        PortfolioActivationFragment.newInstance(it, userInfo),
                        "PortfolioActivationFragment"
                    )
                    .commit()
            }
            showFolders.observe(this@PortfolioTeacherFragment) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        PortfolioMainFolderFragment.newInstance(it, PortfolioUserInfo.UserRole.TEACHER),
                        "PortfolioMainFolderFragment"
                    )
                    .commit()
            }
        }
    }

    companion object {
        private const val PORTFOLIO_USER_INFO = "PORTFOLIO_USER_INFO"
        /**
         * The user info travels as a Parcelable in the arguments bundle, which is why both the
         * view model factory and initViewModel read it from there.
         */
        fun newInstance(portfolioUserInfo: PortfolioUserInfo) =
            PortfolioTeacherFragment().apply {
                arguments = bundleOf(PORTFOLIO_USER_INFO to portfolioUserInfo)
            }
    }
}
