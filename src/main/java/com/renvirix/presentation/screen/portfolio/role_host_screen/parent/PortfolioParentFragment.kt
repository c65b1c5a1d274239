/*
 * Hosts the parent's portfolio screen. It reads a PortfolioUserInfo from its arguments, builds the
 * role view model with it through Koin, and asks for an activation check for the PARENT role. Each
 * outcome replaces the single child container's content with either the activation screen or the
 * pupil folder screen.
 */
package com.renvirix.presentation.screen.portfolio.role_host_screen.parent

import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.FragmentPortfolioParentBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.portfolio.activation.PortfolioActivationFragment
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PupilFolderFragment
import com.renvirix.presentation.screen.portfolio.role_host_screen.BasePortfolioRoleViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PortfolioParentFragment :
    BaseViewBindingFragment<BasePortfolioRoleViewModel, FragmentPortfolioParentBinding>(R.layout.fragment_portfolio_parent) {

    override fun init() {
        super.init()
        initViewModel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwards the host's hidden state to every child fragment, because nested fragments are
        // not told when their parent is shown or hidden.
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    /**
     * Koin passes the PortfolioUserInfo from the arguments into the view model's constructor, so
     * the arguments must be set through newInstance.
     */
    override val viewModel: BasePortfolioRoleViewModel by viewModel {
        parametersOf(arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO))
    }

    override val viewBinding: FragmentPortfolioParentBinding by viewBinding(CreateMethod.BIND)

    private fun initViewModel() {
        viewModel.run {
            // Starts the lookup. Its outcome arrives through the two observers registered next,
            // and each of them replaces whatever fills fragmentContainer.
            checkActivation(PortfolioUserInfo.UserRole.PARENT)
            isActivationNeeded.observe(this@PortfolioParentFragment) {
                childFragmentManager.beginTransaction().apply {
                    // The activation screen receives both the status and the original user info.
                    // The tag identifies this child in childFragmentManager.
                    replace(
                        R.id.fragmentContainer,
                        PortfolioActivationFragment.newInstance(
                            it,
                            arguments?.getParcelable<PortfolioUserInfo>(PORTFOLIO_USER_INFO)!!
                        ),
                        "PortfolioActivationFragment"
                    )
                    commit()
                }
            }
            showFolders.observe(this@PortfolioParentFragment) {
                childFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.fragmentContainer,
                        PupilFolderFragment.newInstance(it.pupilFolderId, PortfolioUserInfo.UserRole.PARENT),
                        "PortfolioPupilFolderFragment"
                    )
                    commit()
                }
            }
        }
    }

    companion object {
        private const val PORTFOLIO_USER_INFO = "PORTFOLIO_USER_INFO"
        const val TAG = "PortfolioParentFragment"
        fun newInstance(portfolioUserInfo: PortfolioUserInfo) =
            PortfolioParentFragment().apply {
                // Stores the user info under PORTFOLIO_USER_INFO. Both the view model parameters
                // and the activation screen read it from that key.
                arguments = bundleOf((PORTFOLIO_USER_INFO to portfolioUserInfo))
            }
    }

}
