/*
 * Loads a host's slots one day at a time through GetHostSlotsUseCase, starting from the current
 * date, and saves the choice through SaveAppointmentUseCase. The chosen slot start, the
 * all-or-free filter and the online flag live in LiveData. slots is recomputed from the loaded
 * info, the selection and the filter whenever any of them changes, and showPlaceholder and
 * isSaveEnabled derive from slots and the selection. When offline, both requests are skipped with
 * a no-internet event; failures show a server error dialog.
 */
package com.renvirix.presentation.screen.consultation_appointment.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.data.model.consultations.ConsultationBookingInfo
import com.renvirix.domain.consultations.GetHostSlotsUseCase
import com.renvirix.domain.consultations.SaveAppointmentUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.meeting.MeetingSlotItem
import kotlinx.coroutines.launch
import java.util.Date

/**
 * One day of a host's slots at a time; the user picks a free slot (or keeps the one of the
 * appointment being changed) and saves it as the appointment.
 */
class BookingAppointmentViewModel(
    private val appointmentData: AppointmentData,
    private val getHostSlotsUseCase: GetHostSlotsUseCase,
    private val saveAppointmentUseCase: SaveAppointmentUseCase
) : BaseViewModel() {

    private val bookingInfoLiveData = MutableLiveData<ConsultationBookingInfo>()
    /**
     * Start time of the chosen slot; null means none is chosen, which disables save.
     */
    private val selectedStartLiveData = MutableLiveData<Date?>(null)
    private val showAllSlotsLiveData = MutableLiveData(false)
    /**
     * Starts from the appointment's stored online flag.
     */
    private val isOnlineLiveData = MutableLiveData(appointmentData.isOnline)
    private val appointmentSavedActionLiveData = ActionLiveData<Boolean>()

    val bookingInfo: LiveData<ConsultationBookingInfo> get() = bookingInfoLiveData
    val showAllSlots: LiveData<Boolean> get() = showAllSlotsLiveData
    val isOnline: LiveData<Boolean> get() = isOnlineLiveData

    /**
     * Emits whether the online flag of an existing appointment changed, once it is saved.
     */
    val appointmentSavedAction: LiveData<Boolean> get() = appointmentSavedActionLiveData

    /** Not a CombinedLiveData: that waits for a value in every source, and at first no slot is selected. */
    val slots: LiveData<List<MeetingSlotItem>> = MediatorLiveData<List<MeetingSlotItem>>().apply {
        // Any of the three sources changing rebuilds the whole list.
        listOf(bookingInfoLiveData, selectedStartLiveData, showAllSlotsLiveData).forEach { source ->
            addSource(source) {
                // Nothing is emitted until the first load succeeds.
                val info = bookingInfoLiveData.value ?: return@addSource
                val selectedStart = selectedStartLiveData.value
                val showAll = showAllSlotsLiveData.value ?: false
                // With showAll false, disabled slots are dropped, so a day whose slots are all
                // taken by others yields an empty list and shows the placeholder.
                value = info.slots.map { slot ->
                    // A slot taken by another appointment can't be picked; the own one can.
                    val isEnabled = slot.isActive &&
                            (!slot.isBooked || slot.appointmentId == appointmentData.appointmentId)
                    // The first argument is the start in milliseconds as text. For example, with
                    // own appointment id "a1", an active slot booked by "a1" is enabled, one
                    // booked by "b2" is disabled, and an inactive slot is disabled either way.
                    MeetingSlotItem(slot.start.time.toString(), slot.start, isEnabled, slot.start == selectedStart)
                }.filter { showAll || it.enabled }
            }
        }
    }

    val showPlaceholder: LiveData<Boolean> = slots.map { it.isEmpty() }

    val isSaveEnabled: LiveData<Boolean> = selectedStartLiveData.map { it != null }

    init {
        // The first day shown is looked up from the current moment.
        loadSlots(Date())
    }

    private fun loadSlots(from: Date) {
        // Offline, no request is made and the loaded day stays as it was.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            // A new booking has an empty appointment id, which is sent as null.
            val result = getHostSlotsUseCase(
                GetHostSlotsUseCase.Params(
                    consultationId = appointmentData.consultationId,
                    hostId = appointmentData.hostId,
                    pupilMasterDataId = appointmentData.pupilMasterDataId,
                    isParent = appointmentData.isParent,
                    from = from,
                    appointmentId = appointmentData.appointmentId.ifEmpty { null }
                )
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success.Value -> {
                    // The appointment being changed starts out selected.
                    if (selectedStartLiveData.value == null) {
                        // Set before bookingInfo so slots recompute with this selection once the
                        // new info arrives. Because this runs only while nothing is selected, a
                        // choice made on another day is kept when paging.
                        selectedStartLiveData.value = result.value.slots
                            .firstOrNull { it.appointmentId == appointmentData.appointmentId && it.isBooked }?.start
                    }
                    bookingInfoLiveData.value = result.value
                }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> {}
            }
        }
    }

    fun onPreviousDateClicked() {
        // Does nothing when no info is loaded or the info names no earlier day.
        bookingInfoLiveData.value?.previousDate?.let { loadSlots(it) }
    }

    fun onNextDateClicked() {
        bookingInfoLiveData.value?.nextDate?.let { loadSlots(it) }
    }

    fun onSlotClicked(item: MeetingSlotItem) {
        // Tapping the selected slot again clears the selection; tapping any other slot replaces
        // it.
        selectedStartLiveData.value = if (selectedStartLiveData.value == item.startDate) null else item.startDate
    }

    fun onFilterClicked() {
        // A null value counts as false, so the first toggle shows all slots.
        showAllSlotsLiveData.value = !(showAllSlotsLiveData.value ?: false)
    }

    fun onOnlineChanged(isOnline: Boolean) {
        isOnlineLiveData.value = isOnline
    }

    fun onSaveClicked() {
        // Without a chosen slot nothing is saved.
        val start = selectedStartLiveData.value ?: return
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Read before the coroutine, so the request uses the switch as it was when save was
        // tapped.
        val online = isOnlineLiveData.value ?: false
        viewModelScope.launch {
            showProgressLiveData.value = true
            // The duration is the loaded info's slot length, or 0 if no info is loaded.
            val result = saveAppointmentUseCase(
                SaveAppointmentUseCase.Params(
                    consultationId = appointmentData.consultationId,
                    hostId = appointmentData.hostId,
                    pupilMasterDataId = appointmentData.pupilMasterDataId,
                    appointmentId = appointmentData.appointmentId,
                    start = start,
                    durationMinutes = bookingInfoLiveData.value?.slotMinutes ?: 0,
                    isOnline = online,
                    isParent = appointmentData.isParent
                )
            )
            showProgressLiveData.value = false
            // Any result other than a failure counts as saved. For example, editing appointment
            // "a1" that was offline and saving it online emits true, while a new booking always
            // emits false.
            when (result) {
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> appointmentSavedActionLiveData.value =
                    appointmentData.appointmentId.isNotEmpty() && online != appointmentData.isOnline
            }
        }
    }
}
