/*
 * Edits the time slots held in the activity-scoped EditAvailabilityViewModel. It shows them
 * through an AvailabilitySpecificDatesAdapter set up for week days. Each emission of
 * timeSlotsItems replaces the adapter's list and redraws it. Row actions call the view model
 * directly, and the time fields open a TimePickerDialog whose result is sent back as a slot start
 * or end. The preview is stacked into the same container and shares the view model, so it sees the
 * current edits without any result passing.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.databinding.FragmentEditAvailabilitiesTimeBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability.preview.AvailabilitiesPreviewFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability_specific_date.AvailabilitySpecificDatesAdapter
import com.renvirix.utils.DateTimeUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

/**
 * The weekly (or one-off) time slots of the class picked on the availability screen, edited in
 * the shared EditAvailabilityViewModel.
 */
class EditAvailabilitiesTimeFragment :
    BaseViewBindingFragment<EditAvailabilityViewModel, FragmentEditAvailabilitiesTimeBinding>(
        R.layout.fragment_edit_availabilities_time
    ) {

    companion object {
        private const val CONSULTATION_ID = "CONSULTATION_ID"

        /**
         * Only the consultation id is stored, and it is used only to open the preview.
         */
        fun newInstance(consultationId: String) = EditAvailabilitiesTimeFragment().apply {
            arguments = bundleOf(CONSULTATION_ID to consultationId)
        }
    }

    /**
     * Because the instance is activity-scoped, slot edits here are already in place when the
     * availability screen or the preview reads them.
     */
    override val viewModel: EditAvailabilityViewModel by sharedViewModel()

    override val viewBinding: FragmentEditAvailabilitiesTimeBinding by viewBinding(CreateMethod.BIND)

    /**
     * With isSpecificDates false, the adapter never attaches the date-pick or remove listeners, so
     * the two empty callbacks are never called.
     */
    private val adapter = AvailabilitySpecificDatesAdapter(
        removeSpecificDate = {},
        chooseDateBlockClicked = {},
        addNextAvailableSlot = { viewModel.addNextTimeSlot(it) },
        deleteAvailabilitySlot = { viewModel.deleteTimeSlot(it) },
        chooseStartTime = { time, item -> editTime(true, time, item) },
        chooseEndTime = { time, item -> editTime(false, time, item) },
        onAvailableDateChange = { item, isChecked -> viewModel.onDayAvailableChange(item, isChecked) },
        isSpecificDates = false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the items below would stay in the
        // menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // These items are removed after super has built the menu, so they stay hidden while this
        // step is shown.
        menu.removeItem(R.id.inform_parent)
        menu.removeItem(R.id.action_next)
    }

    override fun init() {
        super.init()
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            title = getString(R.string.set_appointments)
            setNavigationIcon(R.drawable.ic_left)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        // The adapter is attached once, and later list changes come only through the observer
        // below.
        viewBinding.rvAvailabilityTimeslot.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvAvailabilityTimeslot.adapter = adapter
        viewBinding.llViewTimeslots.setOnSingleClickListener { openPreview() }

        FlowObserverImpl(viewLifecycleOwner, viewModel.timeSlotsItems) {
            // setItems only swaps the list reference, so without the full notify the rows would
            // keep showing the old data.
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
    }

    /** The preview goes into the availability screen's container, whose view model it shares. */
    private fun openPreview() {
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                AvailabilitiesPreviewFragment.newInstance(arguments?.getString(CONSULTATION_ID)),
                AvailabilitiesPreviewFragment.TAG
            )
            .addToBackStack(AvailabilitiesPreviewFragment.TAG)
            .commit()
    }

    private fun editTime(isStartTime: Boolean, time: CharSequence?, item: ConsultationAvailabilityItem.Details) {
        val calendar = Calendar.getInstance()
        // A null or empty field falls back to "00:00", so the picker opens at midnight; a field
        // showing "09:30" opens at 9:30.
        calendar.time = DateTimeUtils.getDate(time?.ifEmpty { "00:00" }?.toString() ?: "00:00", "HH:mm")
        TimePickerDialog(
            context,
            { _, h, min ->
                val pickedTime = DateTimeUtils.localFromHoursOfDayAndMinutes(h, min)
                // The picker's 24-hour values are converted first, and the flag chosen when the
                // dialog was opened decides whether the start or the end of the same slot is
                // updated.
                if (isStartTime) viewModel.addTimeSlotStart(pickedTime, item)
                else viewModel.addTimeSlotEnd(pickedTime, item)
            },
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            true
        ).show()
    }
}
