/*
 * Lets the user edit a consultation's availability on specific dates. It reads its starting data
 * from a parent view model that Koin shares at activity scope, keyed by the consultation id
 * argument. The parent's specific-date list feeds this screen's own view model, which emits the
 * rows the adapter renders. Row callbacks go back into that view model, and time edits pass
 * through a time picker first. Saving hands the view model's final list to the parent with false
 * before popping the fragment, while closing from the toolbar hands over an empty list with true.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability_specific_date

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.observe
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.databinding.FragmentEditAvailabilitySpecificDateBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import com.renvirix.utils.DateTimeUtils
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date

class EditAvailabilitiesSpecificDatesFragment :
    BaseViewBindingFragment<EditAvailabilitiesSpecificDatesViewModel, FragmentEditAvailabilitySpecificDateBinding>(
        R.layout.fragment_edit_availability_specific_date
    ) {

    companion object {
        const val TAG = "EditAvailabilitiesSpecificDatesFragment"
        private const val CONSULTATION_ID = "CONSULTATION_ID"

        /**
         * The id is stored under CONSULTATION_ID so the parent view model's parameters can read it
         * later, and a null id is stored as null.
         */
        fun newInstance(consultationId: String?): EditAvailabilitiesSpecificDatesFragment {
            return EditAvailabilitiesSpecificDatesFragment().apply {
                arguments = bundleOf(CONSULTATION_ID to consultationId)
            }
        }
    }

    /**
     * Nullable because it is only created in initAdapter during init, so the observers reach it
     * with a safe call.
     */
    private var adapter: AvailabilitySpecificDatesAdapter? = null

    override val viewModel: EditAvailabilitiesSpecificDatesViewModel by viewModel()

    override val viewBinding: FragmentEditAvailabilitySpecificDateBinding by viewBinding(CreateMethod.BIND)

    /**
     * The lambda reads the arguments only when the delegate is first accessed, so the bundle from
     * newInstance must already be attached.
     */
    val parentViewModel: EditAvailabilityViewModel by sharedViewModel {
        parametersOf(arguments?.getString(CONSULTATION_ID))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked for this fragment, and the save
        // action would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items other screens left on the shared activity menu, so only the
        // save action remains.
        menu.clear()
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_save -> {
                // The click is consumed here, and the saved list arrives later through the
                // saveAvailabilitiesForSpecificDates observer.
                viewModel.onSaveClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * The adapter must exist before initViewModel, because the list observer pushes items into it.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        // The toolbar belongs to the activity, so its title, subtitle and navigation are
        // overwritten each time this screen initialises.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            title = getString(R.string.change_availability_for_date)
            subtitle = null
            setNavigationIcon(R.drawable.ic_close_new)
            setNavigationOnClickListener {
                // Closing skips the view model's save and gives the parent an empty list with the
                // flag true before leaving.
                parentViewModel.saveAvailabilitiesForSpecificDates(listOf(), true)
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun initViews() {
        viewBinding.ivAddDate.setOnSingleClickListener {
            viewModel.addDateAvailability()
        }
    }

    private fun initAdapter() {
        // Most row callbacks forward directly to the view model, but start and end time first open
        // a picker through editAvailabilityTime.
        adapter = AvailabilitySpecificDatesAdapter(
            removeSpecificDate = { item -> viewModel.removeSpecificDateAvailability(item) },
            chooseDateBlockClicked = { item -> viewModel.chooseDateBlockClicked(item) },
            addNextAvailableSlot = { item -> viewModel.addNextAvailableSlot(item) },
            deleteAvailabilitySlot = { item -> viewModel.deleteAvailabilitySlot(item) },
            chooseStartTime = { startTime, item -> editAvailabilityTime(true, startTime, item) },
            chooseEndTime = { endTime, item -> editAvailabilityTime(false, endTime, item) },
            onAvailableDateChange = { item, isChecked ->
                viewModel.onAvailableDateChange(item, isChecked, true)
            }
        )
        viewBinding.rvSpecificDates.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvSpecificDates.adapter = adapter
    }

    private fun initViewModel() {
        // Each emission from the parent replaces this view model's data, so local edits start from
        // the parent's current list.
        parentViewModel.availabilitiesListForSpecificDates.observe(viewLifecycleOwner) {
            viewModel.setAvailabilities(it)
        }
        parentViewModel.createConsultationInfo.observe(viewLifecycleOwner) {
            viewModel.setConsultationInfo(it)
        }
        viewModel.specificDatesAvailabilities.observe(viewLifecycleOwner) {
            adapter?.setItems(it)
            // Clearing the recycled pool together with notifyDataSetChanged makes rows inflate
            // afresh instead of rebinding recycled holders.
            viewBinding.rvSpecificDates.recycledViewPool.clear()
            adapter?.notifyDataSetChanged()
        }
        viewModel.isEmptyStateAvailable.observe(viewLifecycleOwner) {
            viewBinding.llEmptyState.isVisible = it
        }
        // The picked day replaces the current date.
        viewModel.showDatePickerDialog.observe(viewLifecycleOwner) { (currentDate, consultationDateAvailability) ->
            DialogsUtils.showDatePickerDialog(
                requireContext(),
                Date(),
                consultationDateAvailability.start.time,
                consultationDateAvailability.end.time,
                false,
                false,
            ) { dateStr ->
                viewModel.addSpecificDateAvailability(currentDate, dateStr)
            }
        }
        // Save stays disabled while a new availability item is pending, and the save item must
        // already have been inflated by onCreateOptionsMenu.
        viewModel.hasNewAvailabilityItem.observe(viewLifecycleOwner) {
            requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
                .menu.findItem(R.id.action_save)
                .isEnabled = !it
        }
        // The emitted value is a string resource id, shown in a dialog with an empty title.
        viewModel.appointmentInputError.observe(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(it),
                null,
                true
            )
        }
        // The saved list goes to the parent with the flag false, and then this screen is popped.
        viewModel.saveAvailabilitiesForSpecificDates.observe(viewLifecycleOwner) {
            parentViewModel.saveAvailabilitiesForSpecificDates(it, false)
            parentFragmentManager.popBackStack()
        }
    }

    private fun editAvailabilityTime(
        isStartTime: Boolean,
        time: CharSequence?,
        availability: ConsultationAvailabilityItem.Details,
    ) {
        // A null or empty time falls back to "00:00", so the picker opens at midnight, while for
        // example "09:30" opens it at 9 and 30.
        val defaultTime = time?.ifEmpty { "00:00" } ?: "00:00"
        val calendar = Calendar.getInstance()
        calendar.time = DateTimeUtils.getDate(defaultTime.toString(), "HH:mm")
        // The last argument selects a 24-hour clock, and the listener turns the picked hour and
        // minute into a local time and routes it to the start or end setter by isStartTime.
        val timePickerDialog = TimePickerDialog(
            context,
            { _, h, min ->
                val pickedTime = DateTimeUtils.localFromHoursOfDayAndMinutes(h, min)
                if (isStartTime) viewModel.addStartTime(pickedTime, availability)
                else viewModel.addEndTime(pickedTime, availability)
            },
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            true
        )
        timePickerDialog.show()
    }
}
