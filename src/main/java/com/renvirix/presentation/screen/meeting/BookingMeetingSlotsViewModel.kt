/*
 * Drives a screen where the current user books, changes or clears one slot of a parent-teacher
 * meeting. onLoad fetches the slots and the user's pupil id into private MutableLiveData sources.
 * Derived LiveData then group the slots by formatted start date, pick the date at
 * selectedDateIndex and map that day's slots into checkable items. Checking a slot only moves the
 * current booked id, and onSaveClicked sends either that slot or the previously booked one.
 * Failures go through handleError, which turns server error text into dialogs and may reload.
 */
package com.renvirix.presentation.screen.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.meeting.MeetingSlotItem
import kotlinx.coroutines.launch
import java.util.Date

class BookingMeetingSlotsViewModel(
    private val meetingId: String,
    getMeetingUseCase: GetMeetingUseCase,
    private val getMeetingSlotsByMeetingIdUseCase: GetMeetingSlotsByMeetingIdUseCase,
    private val bookMeetingSlotUseCase: BookMeetingSlotUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    /**
     * The liveData builder runs its block when first observed; any non-success result emits an
     * empty name.
     */
    val teacherName = liveData {
        val meeting = getMeetingUseCase(GetMeetingUseCase.Params(meetingId))
        val teacherName = (meeting as? Result.Success.Value)?.value?.teacherFullName ?: ""
        emit(teacherName)
    }

    private val pupilIdLiveData = MutableLiveData<String>()
    private val parentTeacherMeetingSlotsLiveData = MutableLiveData<List<ParentTeacherMeetingSlots>>()
    /**
     * Indexes into the key set of the grouped map, starting at 0; onLoad does not reset it when
     * the slots reload.
     */
    private val selectedDateIndex = MutableLiveData(0)
    private val currentBookedSlotIdLiveData = MutableLiveData<String>()
    /**
     * Holds the slot that was booked when the slots loaded, so isSaveButtonEnabled can tell
     * whether the selection changed.
     */
    private val previousBookedSlotIdLiveData = MutableLiveData<String>()
    private val showAllSlotsFilterLiveData = MutableLiveData(false)
    private val backToMainScreenActionLiveData = ActionLiveData<Any>()

    /**
     * groupBy keeps the order the slots arrive in, so dates are ordered as the use case returns
     * them; slots without a start all share the empty-string key.
     */
    private val groupedMeetingSlotsLiveData = parentTeacherMeetingSlotsLiveData.map { slots ->
        slots.groupBy { it.start?.toDDMMYY().orEmpty() }
    }
    private val datesLiveData = groupedMeetingSlotsLiveData.map { it.keys }
    /**
     * With no slots, or an index past the last date, elementAtOrElse yields "", which makes
     * isDateEmpty true and matches no group.
     */
    val selectedDate: LiveData<String> = CombinedLiveData(datesLiveData, selectedDateIndex) { data ->
        val dates = data[0] as Set<String>
        val index = data[1] as Int
        dates.elementAtOrElse(index) { "" }
    }
    val backToMainScreenAction: LiveData<Any> get() = backToMainScreenActionLiveData
    val showAllSlotsFilter: LiveData<Boolean> get() = showAllSlotsFilterLiveData

    val meetingSlots: LiveData<List<MeetingSlotItem>> = CombinedLiveData(
        showAllSlotsFilterLiveData, pupilIdLiveData, currentBookedSlotIdLiveData, selectedDate, groupedMeetingSlotsLiveData
    ) { data ->
        val showAllSlots = data[0] as Boolean
        val pupilId = data[1] as String
        val currentBookedSlotId = data[2] as String
        val date = data[3] as String
        val groupedMeetings = data[4] as Map<String, List<ParentTeacherMeetingSlots>>
        (groupedMeetings[date] ?: emptyList()).map { slot ->
            val isEnabled = !(slot.isBooked && slot.pupilId != pupilId)
            // Disabled slots are also shown checked, so a slot booked by another pupil appears
            // ticked but cannot be changed.
            val isChecked = slot.id == currentBookedSlotId || !isEnabled
            // A missing id becomes "" and a missing start becomes the epoch.
            MeetingSlotItem(slot.id.orEmpty(), slot.start ?: Date(0), isEnabled, isChecked)
        }.filter {
            // With the filter off, slots taken by others are hidden, leaving free slots and this
            // pupil's own.
            showAllSlots || it.enabled
        }
    }

    val showPlaceholder = meetingSlots.map { it.isEmpty() }

    val isPreviousDateButtonEnabled: LiveData<Boolean> = CombinedLiveData(datesLiveData, selectedDateIndex) { data ->
        val dates = data[0] as Set<String>
        val index = data[1] as Int
        // With three dates, index 0 disables Previous, and index 2 enables it.
        dates.size > 1 && index != 0
    }

    val isNextDateButtonEnabled: LiveData<Boolean> = CombinedLiveData(datesLiveData, selectedDateIndex) { data ->
        val dates = data[0] as Set<String>
        val index = data[1] as Int
        // With three dates, index 2 gives 2 < 2, so Next is disabled on the last date.
        dates.size > 1 && index < dates.size - 1
    }

    val isNextAndPreviousButtonsVisible = datesLiveData.map { it.size > 1 }

    val isSaveButtonEnabled: LiveData<Boolean> = CombinedLiveData(currentBookedSlotIdLiveData, previousBookedSlotIdLiveData){ data ->
        val currentBookedSlotId = data[0] as String
        val previousBookedSlotId = data[1] as String
        // Checking a slot and then unchecking it again restores equality, so Save goes back to
        // disabled.
        currentBookedSlotId != previousBookedSlotId
    }

    val isDateEmpty = selectedDate.map { it.isBlank() }

    init {
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        // When offline, the error dialog is shown and no request or progress indicator is started.
        if (!isInternetAvailable()) {
            showErrorActionLiveData.value = DialogInfo(R.string.no_internet_connection, false)
            return
        }

        viewModelScope.launch {
            showProgressLiveData.value = true
            getMeetingSlotsByMeetingIdUseCase(GetMeetingSlotsByMeetingIdUseCase.Params(meetingId, true)).also {result ->
                when (result) {
                    is Result.Success.Value -> {
                        val currentUserInfo = getCurrentUserInfoUseCase(Any())
                        val pupilId = (currentUserInfo as? Result.Success.Value)?.value?.pupilId ?: ""
                        // Finds this pupil's existing booking, or "" when there is none.
                        val bookedSlotId = result.value.firstOrNull { it.isBooked && it.pupilId == pupilId }?.id ?: ""
                        pupilIdLiveData.value  = pupilId
                        previousBookedSlotIdLiveData.value = bookedSlotId
                        // Both ids start equal, so Save is disabled until the user changes the
                        // selection.
                        currentBookedSlotIdLiveData.value = bookedSlotId
                        parentTeacherMeetingSlotsLiveData.value = result.value
                        showProgressLiveData.value = false
                    }
                    // A failed load does not reload, which would fail and reload again.
                    is Result.Failure -> handleError(result, reload = false)
                    else -> {}
                }
            }
        }
    }

    fun onCheckChanged(slotId: String) {
        val currentSlotId = currentBookedSlotIdLiveData.value ?: ""
        // Tapping the checked slot clears the selection to "", and tapping any other slot replaces
        // it, so at most one slot is selected.
        currentBookedSlotIdLiveData.value = if (currentSlotId == slotId) "" else slotId
    }

    fun onSaveClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        viewModelScope.launch {
            val currentBookedSlotId = currentBookedSlotIdLiveData.value ?: ""
            val previousBookedSlotId = previousBookedSlotIdLiveData.value ?: ""
            // A non-empty selection means booking that slot; an empty one means the previous
            // booking is sent with the adding flag false.
            val isAddingNewBooking = currentBookedSlotId.isNotEmpty()
            // For example, previous "a" and current "" sends "a" with false, while current "b"
            // sends "b" with true.
            val slotIdToSave = if (currentBookedSlotId.isNotEmpty()) currentBookedSlotId else previousBookedSlotId
            showProgressLiveData.value = true
            bookMeetingSlotUseCase(BookMeetingSlotUseCase.Params(slotIdToSave, isAddingNewBooking)).also {result ->
                when (result) {
                    is Result.Success.Empty -> backToMainScreenActionLiveData.value = Any()
                    is Result.Failure -> handleError(result)
                    else -> {}
                }
                // Runs after every result, including failures, which handleError has already
                // cleared.
                showProgressLiveData.value = false
            }
        }
    }

    fun onNextDateClicked() {
        val dateIndex = selectedDateIndex.value ?: 0
        // Before the dates load, the size defaults to 1, so the bound is 0 and the index stays
        // put.
        if (dateIndex < (datesLiveData.value?.size ?: 1) - 1) {
            selectedDateIndex.value = dateIndex + 1
        }
    }

    fun onPreviousDateClicked() {
        val dateIndex = selectedDateIndex.value ?: 0
        if (dateIndex > 0) {
            selectedDateIndex.value = dateIndex - 1
        }
    }

    fun onFilterClicked() {
        // Reads through the public getter, which returns the same LiveData being written.
        showAllSlotsFilterLiveData.value = !(showAllSlotsFilter.value ?: false)
    }

    /**
     * Hides progress first. For a service error, the 401 check runs before any text check, and the
     * error text is then matched by case-insensitive substring, with the first match winning. Save
     * failures use the default reload = true.
     */
    private fun handleError(failure: Result.Failure, reload: Boolean = true) {
        showProgressLiveData.value = false

        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when {
                    failure.errorCode == 401 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false)
                    failure.errorMsg.contains("interview_slot_not_found", true) -> {
                        showErrorActionLiveData.value = DialogInfo(R.string.meeting_slot_doesnt_exist)
                        // Reloading refetches the slots so the list no longer offers the slot the
                        // server rejected.
                        if (reload) onLoad()
                    }
                    failure.errorMsg.contains("parents_cant_book", true) -> {
                        showErrorActionLiveData.value = DialogInfo(R.string.meeting_slot_was_closed_by_teacher)
                        if (reload) onLoad()
                    }
                    failure.errorMsg.contains("already_booked_by_other_parent", true) -> {
                        showErrorActionLiveData.value = DialogInfo(R.string.meeting_slot_was_already_closed)
                        if (reload) onLoad()
                    }
                    failure.errorMsg.contains("no_permission_for_allocation", true) -> {
                        showErrorActionLiveData.value = DialogInfo(R.string.parent_teacher_interview_was_cancelled_for_your_class)
                        if (reload) onLoad()
                    }
                    failure.errorMsg.contains("no_interview_for_pupil_class", true) -> {
                        showErrorActionLiveData.value = DialogInfo(R.string.parent_teacher_interview_was_cancelled)
                        if (reload) onLoad()
                    }
                    else -> showErrorActionLiveData.value = DialogInfo(R.string.meeting_slot_failed_please_retry_later)
                }
            }
            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
