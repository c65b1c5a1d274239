/*
 * Shows the colleagues tab of the portfolio sharing screen: a list of colleagues with checkboxes,
 * plus a read-only or full access choice. It uses the same view model instance as its parent
 * fragment. The flow runs both ways. Checkbox changes and radio clicks go to the view model. The
 * view model's list and access LiveData are pushed back into the adapter and the radio buttons.
 * Because of this, the parent's save action sees everything picked here.
 */
package com.renvirix.presentation.screen.portfolio.setup.share_with

import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.model.portfolio.PortfolioAccess
import com.renvirix.databinding.FragmentPortfolioShareSettingsColleaguesBinding
import com.renvirix.presentation.adapter.portfolio.PortfolioShareColleaguesItemsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PortfolioShareSettingsColleaguesFragment :
    BaseViewBindingFragment<PortfolioShareSettingsViewModel, FragmentPortfolioShareSettingsColleaguesBinding>(
        R.layout.fragment_portfolio_share_settings_colleagues
    ) {

    // Shared with the parent fragment's view model store
    override val viewModel: PortfolioShareSettingsViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(requireParentFragment())
    })

    override val viewBinding: FragmentPortfolioShareSettingsColleaguesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Assigned in initAdapter and read by the list observer, so it must be set before any LiveData
     * value arrives.
     */
    private lateinit var adapter: PortfolioShareColleaguesItemsAdapter

    override fun init() {
        super.init()
        // Must run before initViewModel, because the list observer calls adapter.submitList;
        // reading the lateinit adapter before it is set would throw.
        initAdapter()
        initViewModel()
        initRadioGroup()
    }

    fun initAdapter() {
        adapter = PortfolioShareColleaguesItemsAdapter(object :
            PortfolioShareColleaguesItemsAdapter.ColleaguesListListener {

            // Only passes the item id and new checked state to the view model; the adapter does
            // not keep its own selection.
            override fun onCheckChanged(itemId: String, isSelected: Boolean) {
                viewModel.onCheckChanged(itemId, isSelected)
            }

        })
        viewBinding.rvColleaguesList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvColleaguesList.adapter = adapter
    }

    fun initViewModel() {
        viewModel.getTeachersListItems().observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // The radio buttons follow the view model's access value, not their own click state, so a
        // click shows only after the view model emits.
        viewModel.getTeachersAccess().observe(viewLifecycleOwner) {
            setAccess(it)
        }
    }

    private fun initRadioGroup() {
        with(viewBinding) {
            // Both the radio-button click listener and the plain click listener send the same
            // access value for each button.
            rbReadOnly.setOnRadioButtonClickListener {
                viewModel.setColleaguesAccess(PortfolioAccess.READ_ONLY)
            }
            rbReadOnly.setOnClickListener {
                viewModel.setColleaguesAccess(PortfolioAccess.READ_ONLY)
            }
            rbFullAccess.setOnRadioButtonClickListener {
                viewModel.setColleaguesAccess(PortfolioAccess.FULL)
            }
            rbFullAccess.setOnClickListener {
                viewModel.setColleaguesAccess(PortfolioAccess.FULL)
            }
        }
    }

    /**
     * Exactly one button is selected for FULL or READ_ONLY: FULL gives full=true and
     * read-only=false. Any other value would leave both unselected.
     */
    private fun setAccess(access: PortfolioAccess) = with(viewBinding) {
        rbFullAccess.isSelected = access == PortfolioAccess.FULL
        rbReadOnly.isSelected = access == PortfolioAccess.READ_ONLY
    }

    companion object {

        const val TAG = "PortfolioShareSettingsColleaguesFragment"

        fun newInstance(): PortfolioShareSettingsColleaguesFragment {
            return PortfolioShareSettingsColleaguesFragment()
        }
    }
}
