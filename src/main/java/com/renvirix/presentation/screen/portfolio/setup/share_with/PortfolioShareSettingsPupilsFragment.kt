/*
 * Lets the user pick pupils' portfolio access, read-only or full, through a view model shared with
 * the parent fragment. The observed access value drives which radio button shows as selected, and
 * each button click sends its access value back through setPupilsAccess.
 */
package com.renvirix.presentation.screen.portfolio.setup.share_with

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.model.portfolio.PortfolioAccess
import com.renvirix.databinding.FragmentPortfolioShareSettingsPupilsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PortfolioShareSettingsPupilsFragment :
    BaseViewBindingFragment<PortfolioShareSettingsViewModel,
            FragmentPortfolioShareSettingsPupilsBinding>
        (R.layout.fragment_portfolio_share_settings_pupils) {

    // Shares the view model held by the parent fragment
    override val viewModel: PortfolioShareSettingsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireParentFragment()) }
    )

    override val viewBinding: FragmentPortfolioShareSettingsPupilsBinding
            by viewBinding(
                createMethod = CreateMethod.BIND
            )

    /**
     * The observer is attached before the click listeners are set.
     */
    override fun init() {
        super.init()
        initViewModel()
        initRadioGroup()
    }

    fun initViewModel() {
        // Tying the observer to viewLifecycleOwner ends updates when the view is destroyed, so
        // setAccess never touches a dead binding.
        viewModel.getPupilsAccess().observe(viewLifecycleOwner) { access ->
            setAccess(access)
        }
    }

    private fun initRadioGroup() {
        // Both the radio-button listener and the plain click listener send the same value, so
        // either kind of click has the same effect.
        viewBinding.rbReadOnly.setOnRadioButtonClickListener {
            viewModel.setPupilsAccess(PortfolioAccess.READ_ONLY)
        }

        viewBinding.rbReadOnly.setOnClickListener {
            viewModel.setPupilsAccess(PortfolioAccess.READ_ONLY)
        }

        viewBinding.rbFullAccess.setOnRadioButtonClickListener {
            viewModel.setPupilsAccess(PortfolioAccess.FULL)
        }

        viewBinding.rbFullAccess.setOnClickListener {
            viewModel.setPupilsAccess(PortfolioAccess.FULL)
        }
    }

    /**
     * Sets isSelected rather than a checked state, so FULL selects only rbFullAccess; any other
     * value would leave both unselected.
     */
    private fun setAccess(access: PortfolioAccess){
        viewBinding.rbFullAccess.isSelected = access == PortfolioAccess.FULL
        viewBinding.rbReadOnly.isSelected = access == PortfolioAccess.READ_ONLY
    }

    companion object {
        const val TAG = "PortfolioShareSettingsPupilsFragment"

        fun newInstance(): PortfolioShareSettingsPupilsFragment {
            return PortfolioShareSettingsPupilsFragment()
        }
    }
}
