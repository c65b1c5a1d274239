/*
 * Shows one week of class register entries and remarks in a list, with a week picker,
 * pull-to-refresh, a floating button that opens a create menu, and an empty state chosen by the
 * view model's screen state. init sets up the toolbar, the views and then the view model
 * observers. The views pass user actions to ClassRegisterEntryListViewModel, and the observers
 * redraw the views from its LiveData and flows. Picking a week goes round trip: the selectedWeek
 * observer updates the label, hides the picker and asks the view model to load that week, whose
 * records then reach the adapter through entryList.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import android.view.Menu
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.invisible
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.common.extension.visibleOrInvisible
import com.renvirix.databinding.FragmentClassRegisterEntryListBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.entry_list.adapter.ClassRegisterRecordsAdapter
import com.renvirix.presentation.view.ClassRegisterPopUpWindow
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClassRegisterEntryListFragment :
    BaseViewBindingFragment<ClassRegisterEntryListViewModel, FragmentClassRegisterEntryListBinding>(
        R.layout.fragment_class_register_entry_list
    )
{
    /**
     * Null until initViews creates it. onPause dismisses it, and the open-menu event shows it.
     */
    private var popUpWindow: ClassRegisterPopUpWindow? = null
    override val viewModel: ClassRegisterEntryListViewModel by viewModel()
    override val viewBinding: FragmentClassRegisterEntryListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Built on first use and given the view model itself rather than callbacks.
     */
    private val adapter by lazy { ClassRegisterRecordsAdapter(viewModel) }

    /**
     * initViews runs before initViewModel so the popup exists when observers start. If the menu
     * event arrived while popUpWindow was still null, the safe call would show nothing.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Closes the popup whenever the screen pauses. Does nothing if initViews has not run.
        popUpWindow?.dismiss()
    }

    private fun initToolbar() = with(viewBinding) {
        classRegisterEntryListToolbar.inflateMenu(R.menu.menu_class_register)
        classRegisterEntryListToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Returning true marks the click as handled. Any other item returns false and is left to
        // default handling.
        classRegisterEntryListToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_choose_week -> {
                    // Only reveals the picker. The selectedWeek observer hides it again once a
                    // week is emitted.
                    classRegisterEntryListWeekPickerView.visible()
                    true
                }

                else -> false
            }
        }
    }

    private fun initViews() = with(viewBinding) {
        popUpWindow = ClassRegisterPopUpWindow(requireContext()).also { popupWindow ->
            popupWindow.listener = object : ClassRegisterPopUpWindow.MenuListener {
                override fun onItemClick(item: ClassRegisterPopUpWindow.MenuClassRegisterItem) {
                    when (item) {
                        ClassRegisterPopUpWindow.MenuClassRegisterItem.ENTRY -> viewModel.createNewEntryClick()
                        ClassRegisterPopUpWindow.MenuClassRegisterItem.REMARK -> viewModel.createNewRemarkClick()
                        // NONE clears the selected look that the open-menu event put on the FAB.
                        ClassRegisterPopUpWindow.MenuClassRegisterItem.NONE -> viewBinding.classRegisterEntryListFab.isSelected = false
                        else -> {}
                    }
                }
            }
        }

        classRegisterRecordsRecycler.adapter = adapter
        // The picker reports item clicks straight to the view model.
        classRegisterEntryListWeekPickerView.setClickListener(viewModel)

        classRegisterEntryListWeekPickerBackButton.setOnSingleClickListener { viewModel.onPreviousWeekClicked() }
        classRegisterEntryListWeekPickerNextButton.setOnSingleClickListener { viewModel.onNextWeekClicked() }
        classRegisterEntryListFab.setOnSingleClickListener { viewModel.onClassRegisterFabButtonClick() }

        // The refresh spinner is not stopped here. It follows isProgressEntryListLayoutVisible in
        // initViewModel.
        classRegisterEntryListRefreshLayout.setOnRefreshListener { viewModel.reloadScreenData() }
    }

    private fun initViewModel() {

        // Null values are skipped, so the layout keeps its last visibility.
        viewModel.showProgress.observe(viewLifecycleOwner) { isVisible ->
            isVisible?.let {
                viewBinding.classRegisterEntryListProgressLayout.visibleOrGone(it)
            }
        }
        // One flag drives both the entries overlay and the swipe spinner, so the two always change
        // together.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isProgressEntryListLayoutVisible) { isVisible ->
            viewBinding.classRegisterEntryListProgressEntriesLayout.visibleOrGone(isVisible)
            viewBinding.classRegisterEntryListRefreshLayout.isRefreshing = isVisible
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isNextWeekButtonVisible) { isVisible ->
            viewBinding.classRegisterEntryListWeekPickerNextButton.visibleOrInvisible(isVisible)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isPreviousWeekButtonVisible) { isVisible ->
            viewBinding.classRegisterEntryListWeekPickerBackButton.visibleOrInvisible(isVisible)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.approvedWeekStatus) { info ->
            info?.let {
                // The container follows isApproved alone. The status text inside it is shown or
                // hidden separately below.
                viewBinding.classRegisterWeekStatusContainer.visibleOrGone(it.isApproved)
                // The text becomes invisible only when both name and date are empty. If either is
                // present, it shows "name - date" in the signer label, so an empty date still
                // leaves the trailing " - ".
                if (info.approvedByName.isEmpty() && info.approvedOn.isEmpty()) {
                    viewBinding.classRegisterWeekStatusText.invisible()
                } else {
                    val statusText = String.format(
                        getString(R.string.attendance_signer_label),
                        info.approvedByName + " - " + info.approvedOn
                    )
                    viewBinding.classRegisterWeekStatusText.text = statusText
                    viewBinding.classRegisterWeekStatusText.visible()
                }
            }
        }
        // Each branch changes only the views it names, and everything else keeps its previous
        // visibility. The else branch brings back the refresh layout and hides the empty view, but
        // it does not touch the toolbar item, week picker, arrow or FAB.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isScreenState) { screenState ->
            when (screenState) {
                ClassRegisterEntryListViewModel.ScreenState.NO_SUBJECTS_ASSIGNED -> {
                    hideOpenWeekPickerButton()
                    viewBinding.classRegisterEntryListWeekPicker.gone()
                    viewBinding.classRegisterEntryListEmptyViewArrow.gone()
                    viewBinding.classRegisterEntryListRefreshLayout.gone()
                    viewBinding.classRegisterEntryListFab.invisible()
                    viewBinding.classRegisterEntryListEmptyView.visible()
                    viewBinding.classRegisterEntryListEmptyViewText.setTextSafely(getString(R.string.no_subjects_assigned))
                }

                // Unlike NO_SUBJECTS_ASSIGNED, the week picker and toolbar item stay as they were
                // and the FAB stays usable.
                ClassRegisterEntryListViewModel.ScreenState.ALL_SUBJECTS_DISABLED_BY_SETTINGS -> {
                    viewBinding.classRegisterEntryListEmptyViewArrow.gone()
                    viewBinding.classRegisterEntryListRefreshLayout.gone()
                    viewBinding.classRegisterEntryListEmptyView.visible()
                    viewBinding.classRegisterEntryListFab.visible()
                    viewBinding.classRegisterEntryListEmptyViewText.text =
                        getString(R.string.all_subjects_hidden)
                }

                // The refresh layout is not hidden here, so it keeps whatever visibility it had
                // before.
                ClassRegisterEntryListViewModel.ScreenState.EMPTY_ENTRIES_LIST -> {
                    viewBinding.classRegisterEntryListEmptyViewArrow.visible()
                    viewBinding.classRegisterEntryListFab.visible()
                    viewBinding.classRegisterEntryListEmptyView.visible()
                    viewBinding.classRegisterEntryListEmptyViewText.setTextSafely(getString(R.string.empty_entries_list))
                }

                else -> {
                    viewBinding.classRegisterEntryListRefreshLayout.visible()
                    viewBinding.classRegisterEntryListEmptyView.gone()
                }
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedWeek) { selectedWeek ->
            selectedWeek?.let {
                // Start date without year, end date with year, joined by " - ".
                val selectedWeekText = with(it) {
                    weekStartDate.toDDMM() + " - " + weekEndDate.toDDMMYYYY()
                }

                viewBinding.classRegisterEntryListWeekPickerText.text = selectedWeekText
                viewBinding.classRegisterEntryListWeekPickerView.setSelectedItem(it)
                viewBinding.classRegisterEntryListWeekPickerView.gone()

                // Each newly emitted week starts the list from its first row.
                viewBinding.classRegisterRecordsRecycler.smoothScrollToPosition(0)

                // Records are requested here, so every non-null week emission leads to exactly one
                // load call.
                viewModel.loadWeekRecordList()
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.entryList) { items ->
            items?.let { adapter.setItems(it) }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.weeksForWeekPicker) { items ->
            viewBinding.classRegisterEntryListWeekPickerView.setItems(items)
        }
        // The event value is not used. It anchors the popup to the FAB and keeps the FAB selected
        // until the menu reports NONE.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openClassRegisterMenuEvent) {
            popUpWindow?.showPopUpWindow(viewBinding.classRegisterEntryListFab)
            viewBinding.classRegisterEntryListFab.isSelected = true
        }
        // Both this event and the details event open the same container activity. The emitted
        // value passed to newIntent decides what it shows.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openCreateNewEntryOrRemarkEvent) {
            requireContext()
                .let { context -> ClassRegisterRecordContainerActivity.newIntent(context, it) }
                .let { startActivity(it) }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openEntryOrRemarkDetailsScreenEvent) {
            requireContext()
                .let { context -> ClassRegisterRecordContainerActivity.newIntent(context, it) }
                .let { startActivity(it) }
        }
    }

    /**
     * If the menu or item is missing, the safe calls make this do nothing.
     */
    private fun hideOpenWeekPickerButton() {
        val menu: Menu? = viewBinding.classRegisterEntryListToolbar.menu
        val menuItem = menu?.findItem(R.id.action_choose_week)
        menuItem?.isVisible = false
    }

    companion object {
        const val TAG = "ClassRegisterEntryListFragment"

        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun newInstance() = ClassRegisterEntryListFragment()
    }
}
