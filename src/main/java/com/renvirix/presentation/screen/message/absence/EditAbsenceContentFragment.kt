/*
 * Shows an editable absence form with a date range, an all-day switch and a reason spinner. It
 * takes its view model through sharedViewModel, so the form's state lives beyond this fragment's
 * view. init wires the listeners, then the toolbar, then fills the spinner, then subscribes to the
 * view model's flows, so the spinner has its items before the reasonSelected observer calls
 * setSelection. User input goes to the view model, which sends dates, switch state, the selected
 * reason, error events and picker requests back through flows that this view renders. Date taps
 * ask the view model for a picker, and a picked date returns through onDateChanged along with the
 * tag the request carried.
 */
package com.renvirix.presentation.screen.message.absence

import android.view.View
import android.widget.AdapterView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.databinding.FragmentEditAbsenceContentBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.adapters.AbsenceReasonAdapter
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

class EditAbsenceContentFragment : BaseViewBindingFragment<EditAbsenceViewModel, FragmentEditAbsenceContentBinding>(
    R.layout.fragment_edit_absence_content
) {
    companion object {

        fun newInstance() = EditAbsenceContentFragment()


        const val TAG = "EditAbsenceContentFragment"
    }

    override val viewModel: EditAbsenceViewModel by sharedViewModel()

    override val viewBinding by viewBinding<FragmentEditAbsenceContentBinding>(CreateMethod.BIND)

    private var absenceReasonsAdapter: AbsenceReasonAdapter? = null

    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.apply {
            tvSentTo.text = getString(R.string.to, getString(R.string.all_teachers))
            // The isAllDay observer also sets isChecked, so a change pushed from the view model
            // fires this listener too and is reported back to the view model.
            switchAbsenceAllDay.setOnCheckedChangeListener { _, _ -> viewModel.onAllDaySwitchChanged(switchAbsenceAllDay.isChecked) }
            tvStartDate.setOnClickListener { viewModel.onChangeDateClicked(EditAbsenceViewModel.AbsenceDates.START) }
            tvEndDate.setOnClickListener { viewModel.onChangeDateClicked(EditAbsenceViewModel.AbsenceDates.END) }
            spAbsenceReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // position is an index into the adapter list, so the last index is the prompt
                    // entry added in initAdapter; with three reasons, position 3 means the prompt.
                    viewModel.setAbsenceReason(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }


    private fun initToolbar() {
        val toolbar = viewBinding.tbEditAbsence
        toolbar.title = getString(R.string.edit_message)
        toolbar.setNavigationIcon(R.drawable.ic_close_new)
        toolbar.setNavigationOnClickListener {viewModel.onBackPressed()}

        toolbar.inflateMenu(R.menu.menu_next_continue)
        // The continue item is hidden, and the click listener ignores which item was tapped, so
        // any visible menu item opens the note screen.
        toolbar.menu.findItem(R.id.action_continue).isVisible = false
        toolbar.setOnMenuItemClickListener {
            viewModel.goToNoteScreen()
            true
        }
    }


    private fun initAdapter() {
        viewBinding.apply {
            val absenceReasons = AbsenceReason.getTitles(requireContext()).toMutableList()
            // The prompt goes after the reason titles, so its index equals the number of reasons,
            // and the positions the view model uses must follow this order.
            absenceReasons.add(getString(R.string.please_choose))
            absenceReasonsAdapter = AbsenceReasonAdapter(requireContext(), absenceReasons)
            absenceReasonsAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spAbsenceReason.adapter = absenceReasonsAdapter
        }
    }

    private fun initViewModel() {
        viewBinding.apply {
            FlowObserverImpl(viewLifecycleOwner, viewModel.startDate) {
                // Each date flow emits a pair whose second part is a function applied to the first
                // to build the text placed in the start format.
                tvStartDate.text = String.format(getString(R.string.start), it.second(it.first))
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.endDate) {
                tvEndDate.text = String.format(getString(R.string.end), it.second(it.first))
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.isAllDay) { switchAbsenceAllDay.isChecked = it }
            FlowObserverImpl(viewLifecycleOwner, viewModel.reasonSelected) { spAbsenceReason.setSelection(it) }
            FlowObserverImpl(viewLifecycleOwner, viewModel.invalidDate) {
                DialogUtils.createAndShowDialog(
                    activity,
                    getString(R.string.invalid_date_range),
                    getString(R.string.error)
                )
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.alreadyExists) {
                DialogUtils.createAndShowDialog(
                    activity,
                    getString(R.string.msg_error_absence_exists),
                    getString(R.string.error)
                )
            }

            // The first part of the pair is handed back unchanged to onDateChanged, so the result
            // reaches the date that was tapped. The switch's state is read when the request
            // arrives.
            FlowObserverImpl(viewLifecycleOwner, viewModel.showDatePickerDialog) {
                DialogUtils.showDatePickerDialog(
                    context,
                    it.second,
                    true,
                    !switchAbsenceAllDay.isChecked,
                    object : DialogUtils.DateTimePickerListener {
                        override fun onDateTimePicked(date: Date?) {
                            // A null date is dropped, so the view model only hears of real picks;
                            // cancel and clear do nothing.
                            date?.let { dateTime -> viewModel.onDateChanged(it.first, dateTime) }
                        }

                        override fun onCancelClick() {
                        }

                        override fun onClearClicked() {
                        }
                    }
                )

            }
        }
    }
}
