/*
 * Screen for picking and saving an appointment slot. It reads AppointmentData from the intent and
 * hands it to BookingAppointmentViewModel. It forwards taps on the arrows, filter, slots, online
 * switch and save item, and renders the view model's LiveData. When the view model reports the
 * save, it posts a sticky RefreshMeetingsEvent and closes.
 */
package com.renvirix.presentation.screen.consultation_appointment.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.databinding.FragmentBookingAppointmentBinding
import com.renvirix.presentation.adapter.meeting.AppointmentSlotsAdapter
import com.renvirix.presentation.base.activity.BaseContainerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Books an appointment with a host, or moves the appointment given in the data.
 */
class BookingAppointmentActivity :
    BaseContainerActivity<BookingAppointmentViewModel>(R.layout.fragment_booking_appointment) {

    /**
     * Requires the extra set by newIntent; without it the first read throws a
     * NullPointerException, and the view model reads it when it is created.
     */
    private val appointmentData: AppointmentData by lazy {
        intent.getParcelableExtra(APPOINTMENT_DATA_ARG)!!
    }

    override val viewModel: BookingAppointmentViewModel by viewModel { parametersOf(appointmentData) }

    private lateinit var binding: FragmentBookingAppointmentBinding

    /**
     * A tapped slot goes to the view model, which selects it or clears the selection if it was
     * already selected.
     */
    private val adapter = AppointmentSlotsAdapter { viewModel.onSlotClicked(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBookingAppointmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            tbToolbar.setNavigationOnClickListener { finish() }
            tbToolbar.inflateMenu(R.menu.menu_booking_meeting_slots)
            tbToolbar.setOnMenuItemClickListener {
                // Only the save item is handled; returning false leaves other items to the default
                // handling.
                if (it.itemId == R.id.save) {
                    viewModel.onSaveClicked()
                    true
                } else false
            }
            // The pupil line is filled and shown only when the data names a pupil.
            appointmentData.pupilName?.let { tvAppointmentFor.text = getString(R.string.pupil_with_colon, it) }
            tvAppointmentFor.visibleOrGone(appointmentData.pupilName != null)
            // Slots are laid out three per row.
            rvMeetingSlots.layoutManager = GridLayoutManager(this@BookingAppointmentActivity, 3)
            rvMeetingSlots.adapter = adapter
            ivBack.setOnSingleClickListener { viewModel.onPreviousDateClicked() }
            ivNext.setOnSingleClickListener { viewModel.onNextDateClicked() }
            tvFilter.setOnSingleClickListener { viewModel.onFilterClicked() }
            // The switch is set before its listener is attached, so showing the stored flag isn't
            // reported as a change.
            swOnline.isChecked = appointmentData.isOnline
            swOnline.setOnCheckedChangeListener { _, isChecked -> viewModel.onOnlineChanged(isChecked) }
        }
        initViewModel()
    }

    private fun initViewModel() = with(binding) {
        viewModel.showProgress.observe(this@BookingAppointmentActivity) { flProgressLayout.visibleOrGone(it) }
        viewModel.bookingInfo.observe(this@BookingAppointmentActivity) {
            // With no selected date the field shows empty text.
            tvDate.text = it.selectedDate?.toDDMMYY().orEmpty()
            tvDuration.text = getString(R.string.amount_min, it.slotMinutes.toString())
            // An arrow is enabled only when the loaded info names a day in that direction.
            ivBack.isEnabled = it.previousDate != null
            ivNext.isEnabled = it.nextDate != null
        }
        viewModel.slots.observe(this@BookingAppointmentActivity) { adapter.submitList(it) }
        viewModel.showPlaceholder.observe(this@BookingAppointmentActivity) {
            vgEmptyView.visibleOrGone(it)
            tvNoFreeTimeSlots.visibleOrGone(it)
        }
        viewModel.showAllSlots.observe(this@BookingAppointmentActivity) {
            // While all slots are shown the label offers to go back to free ones, and the other
            // way round.
            tvFilter.text = getString(if (it) R.string.show_free_slots else R.string.show_all)
        }
        // The online hint is shown only while the online switch is on.
        viewModel.isOnline.observe(this@BookingAppointmentActivity) { tvOnlineEventHint.visibleOrGone(it) }
        // No slot is selected at first, so save is disabled as soon as this observer starts.
        viewModel.isSaveEnabled.observe(this@BookingAppointmentActivity) {
            tbToolbar.menu.findItem(R.id.save)?.isEnabled = it
        }
        // The flag is true only when an existing appointment's online setting changed, and it
        // travels in the event.
        viewModel.appointmentSavedAction.observe(this@BookingAppointmentActivity) { onlineStatusWasChanged ->
            // Sticky, so the appointment and list screens below reload their slots when they register
            // again.
            SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent(onlineStatusWasChanged))
            finish()
        }
    }

    companion object {
        private const val APPOINTMENT_DATA_ARG = "APPOINTMENT_DATA_ARG"

        fun newIntent(context: Context, appointmentData: AppointmentData): Intent =
            Intent(context, BookingAppointmentActivity::class.java)
                .putExtra(APPOINTMENT_DATA_ARG, appointmentData)
    }
}
