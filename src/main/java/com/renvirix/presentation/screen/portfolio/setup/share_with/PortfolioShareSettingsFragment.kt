/*
 * Hosts the portfolio sharing settings screen. It holds pupils and colleagues tabs in a view pager
 * and has a save action in the toolbar. The view model is built from the AccessSettings in the
 * arguments. It is owned by this fragment, and the child tabs look it up through their parent
 * fragment. On save, the edited settings are posted as a fragment result to the parent fragment
 * manager, and then the activity goes back.
 */
package com.renvirix.presentation.screen.portfolio.setup.share_with

import android.os.Bundle
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.databinding.FragmentPortfolioShareSettingsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.adapters.ViewPagerAdapter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PortfolioShareSettingsFragment :
    BaseViewBindingFragment<PortfolioShareSettingsViewModel, FragmentPortfolioShareSettingsBinding>(
        R.layout.fragment_portfolio_share_settings
    ) {

    override val viewBinding: FragmentPortfolioShareSettingsBinding by viewBinding(CreateMethod.BIND)

    /**
     * requireArguments throws if the fragment was not built with newInstance. The parcelable read
     * here is passed into the view model as its starting settings.
     */
    override val viewModel: PortfolioShareSettingsViewModel by viewModel(
        owner = { ViewModelOwner.from(this, this) },
        parameters = { parametersOf(requireArguments().getParcelable<SettingsPortfolio.AccessSettings>(PORTFOLIO_SHARE_SETTINGS_ARG)) }
    )

    override fun init() {
        super.init()
        initToolbar()
        initViewPager()
    }

    private fun initToolbar() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            toolbar.inflateMenu(R.menu.menu_save)
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_save -> {
                        // The same string is both the request key and the bundle key. A listener
                        // must register that exact key and read the value under it.
                        parentFragmentManager.setFragmentResult(
                            "share with result key",
                            bundleOf("share with result key" to viewModel.getChangedAccessSettings())
                        )
                        activity?.onBackPressed()
                    }
                }
                // Returns false for every item, including save, after the save work is done.
                false
            }
        }
    }

    private fun initViewPager() {
        val viewPager = viewBinding.vpShareWithPupilsProfile
        val tabLayout = viewBinding.tlShareWithPupilsProfile
        // Uses childFragmentManager so that each tab's parent fragment is this one; the colleagues
        // tab relies on that to reach the shared view model.
        val viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        viewPagerAdapter.addFragment(
            PortfolioShareSettingsPupilsFragment.newInstance(),
            getString(R.string.students)
        )
        viewPagerAdapter.addFragment(
            PortfolioShareSettingsColleaguesFragment.newInstance(),
            getString(R.string.colleagues)
        )
        viewPager.adapter = viewPagerAdapter
        // Builds the tabs from the adapter's pages: pupils first, then colleagues.
        tabLayout.setupWithViewPager(viewPager)
    }

    companion object {

        const val TAG = "PortfolioSettingsSharePupilsFragment"

        const val PORTFOLIO_SHARE_SETTINGS_ARG = "accessSettings"

        /**
         * Puts the settings under PORTFOLIO_SHARE_SETTINGS_ARG, the key the view model factory
         * reads back.
         */
        fun newInstance(accessSettings: SettingsPortfolio.AccessSettings): PortfolioShareSettingsFragment {
            return PortfolioShareSettingsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PORTFOLIO_SHARE_SETTINGS_ARG, accessSettings)
                }
            }
        }
    }
}
