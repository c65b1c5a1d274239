/*
 * Edits the first step of a consultation day: the title field, start and end dates, frequency
 * spinner and week day boxes each report changes to CreateOrEditConsultationDayViewModel, built
 * from the arguments' ConsultationCreateOrEditData. The view model's flows drive the dates, the
 * duration error, the date picker and the next action's enabled state through
 * ConsultationStepFragment. Choosing next calls onNextButtonClicked, and the resulting event
 * replaces this fragment with EditAvailabilityFragment on the back stack, so back returns here.
 */
package com.renvirix.presentation.screen.consultation.consultation_create_or_edit

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.model.consultations.ConsultationFrequencyType
import com.renvirix.databinding.FragmentCreateOrEditConsultationDayBinding
import com.renvirix.presentation.screen.consultation.ConsultationStepFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

/**
 * First step of a consultation day: title, period and how it repeats; next opens the
 * availability editor with what was entered.
 */
class CreateOrEditConsultationDayFragment :
    ConsultationStepFragment<CreateOrEditConsultationDayViewModel, FragmentCreateOrEditConsultationDayBinding>(
        R.layout.fragment_create_or_edit_consultation_day, R.menu.menu_next_continue, R.id.action_next
    ) {

    companion object {
        const val TAG = "CreateOrEditConsultationDayFragment"
        private const val CONSULTATION_DATA_EXTRA = "CONSULTATION_DATA_EXTRA"

        /**
         * Passed as an argument so the data is still there when the fragment is recreated.
         */
        fun newInstance(consultationData: ConsultationCreateOrEditData) = CreateOrEditConsultationDayFragment().apply {
            arguments = bundleOf(CONSULTATION_DATA_EXTRA to consultationData)
        }
    }

    /**
     * Read once from the arguments, or a new ConsultationCreateOrEditData if absent; it also fills
     * the form fields in initViews.
     */
    private val consultationData by lazy {
        arguments?.getParcelable(CONSULTATION_DATA_EXTRA) ?: ConsultationCreateOrEditData()
    }

    /**
     * The view model receives the same data as a Koin parameter when it is first created.
     */
    override val viewModel: CreateOrEditConsultationDayViewModel by viewModel { parametersOf(consultationData) }

    override val viewBinding: FragmentCreateOrEditConsultationDayBinding by viewBinding(CreateMethod.BIND)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Of the shared menu's items, only next stays visible on this step.
        menu.findItem(R.id.action_continue)?.isVisible = false
    }

    override fun onAction() = viewModel.onNextButtonClicked()

    override fun init() {
        super.init()
        // The toolbar belongs to the host activity; closing it finishes the activity and with it
        // the whole flow, not just this step.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            title = getString(R.string.consultation_day)
            subtitle = null
            setNavigationIcon(R.drawable.ic_close_new)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        initViews()
        initViewModel()
    }

    private fun weekDayBoxes() = with(viewBinding) {
        listOf(
            consultationFrequenceMonday, consultationFrequenceTuesday, consultationFrequenceWednsday,
            consultationFrequenceThursday, consultationFrequenceFriday, consultationFrequenceSaturday,
            consultationFrequenceSunday
        )
    }

    private fun initViews() = with(viewBinding) {
        consultationDayTitleValue.setText(consultationData.title)
        // Every edit sends the full current text, with a null Editable sent as an empty string.
        consultationDayTitleValue.doAfterTextChanged { viewModel.onConsultationDayTitleChanged(it?.toString().orEmpty()) }
        // true asks for the start date picker, false for the end date picker.
        consultationDayTimeStartValue.setOnSingleClickListener { viewModel.onConsultationDateClicked(true) }
        consultationDayTimeEndValue.setOnSingleClickListener { viewModel.onConsultationDateClicked(false) }

        // Entries follow ConsultationFrequencyType's order; the spinner starts on the view model's
        // frequency, the consultation's own or WEEKLY when it has none.
        val frequencies = ConsultationFrequencyType.values()
        consultationFrequenceSpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            listOf(getString(R.string.consultation_frequency_once), getString(R.string.consultation_frequency_weekly))
        )
        consultationFrequenceSpinner.setSelection(viewModel.consultationFrequencyType.value.ordinal)
        // Each selection reports the frequency and shows the days title and boxes only for WEEKLY;
        // in this code nothing else sets their visibility.
        consultationFrequenceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val frequency = frequencies[position]
                viewModel.onConsultationFrequencySelected(frequency)
                val isWeekly = frequency == ConsultationFrequencyType.WEEKLY
                consultationFrequencyDaysTitle.isVisible = isWeekly
                consultationFrequencyDaysView.isVisible = isWeekly
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        // Turns the stored day names into positions, Monday 0 to Sunday 6, ignoring case. For
        // example, ["Monday", "friday"] gives [0, 4], which checks the first and fifth boxes. Each
        // name must match one of ConsultationWeekDayType's values.
        val selectedDays = consultationData.recurrentWeekDays.orEmpty().map { ConsultationWeekDayType.getDayIndexByName(it) }
        // Box order follows ConsultationWeekDayType, so the index sent to
        // onConsultationFrequencyDaysChanged is that day's ordinal.
        weekDayBoxes().forEachIndexed { index, box ->
            box.isChecked = index in selectedDays
            // Set after isChecked, so restoring the saved days doesn't report them as changes.
            box.setOnCheckedChangeListener { _, isChecked -> viewModel.onConsultationFrequencyDaysChanged(index, isChecked) }
        }

        // Only a saved consultation day can be removed.
        removeConsultationDayButton.isVisible = consultationData.consultationId.isNotEmpty()
        removeConsultationDayButton.setOnSingleClickListener {
            // The view model hears of the deletion only through the dialog's callback, after the
            // user confirms.
            DialogsUtils.showYesNoDialog(requireContext(), "", getString(R.string.delete), R.string.delete) {
                viewModel.onDeleteConsultationDayConfirmed()
            }
        }
    }

    private fun initViewModel() = with(viewBinding) {
        // showProgress covers the form with the progress layout while the view model works.
        viewModel.showProgress.observe(viewLifecycleOwner) { consultationProgressLayout.isVisible = it }
        // A null date leaves the field empty.
        FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDayStartTime) { consultationDayTimeStartValue.text = it?.toDDMMYYYY() }
        FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDayEndTime) { consultationDayTimeEndValue.text = it?.toDDMMYYYY() }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isConsultationDayDurationError()) { consultationDayDateError.isVisible = it }
        // Next is enabled as this flow says, through the base class's menu handling.
        observeActionEnabled(viewModel.isNextButtonEnabled())
        // Each event carries which field asked and the date to open the picker on; the picked date
        // goes back to the start or end handler to match.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showDatePickerDialog) { (isStartDate, date) ->
            DialogUtils.showDatePickerDialog(requireContext(), date, false, false, object : DialogUtils.DateTimePickerListener {
                override fun onDateTimePicked(date: Date?) {
                    if (isStartDate) viewModel.onConsultationDayStartDateChanged(date)
                    else viewModel.onConsultationDayEndDateChanged(date)
                }

                // Clear does nothing, so the picker can change a date but not remove it.
                override fun onClearClicked() = Unit
            })
        }
        // Replaced in the parent's container and put on the back stack, so back from the
        // availability editor shows this step again.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openEditConsultationAvailabilityEvent) { data ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    EditAvailabilityFragment.newInstance(data.consultationId, true, data),
                    EditAvailabilityFragment.TAG
                )
                .addToBackStack(EditAvailabilityFragment.TAG)
                .commit()
        }
    }
}
