/*
 * Backs a screen for editing consultation availability on chosen calendar dates. The raw
 * availability list and the consultation info go through the helper to build per-date data. That
 * data is then combined with the set of selected days and a pending-new-row flag into the item
 * list the UI shows. Every edit replaces _listAvailabilities with the list the helper returns, and
 * date picks rewrite _selectedDates. One-shot events such as opening the picker, input errors and
 * the save result travel through channels. Adding rows and opening the picker do nothing until
 * setConsultationInfo has stored an info value.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability_specific_date

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.common.extension.getPeriod
import com.renvirix.data.entities.consultations.ConsultationAvailabilities
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.data.model.consultations.ConsultationInfo
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityHelper
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class EditAvailabilitiesSpecificDatesViewModel(
    private val editAvailabilityHelper: EditAvailabilityHelper,
) : BaseViewModel() {

    private val _consultationInfo = MutableStateFlow<ConsultationInfo?>(null)

    private val _listAvailabilities = MutableStateFlow<List<ConsultationAvailabilities>>(emptyList())

    /**
     * Holds days normalized by getDayStartTime, so membership compares days rather than instants:
     * 09:00 and 14:30 on the same day become one entry.
     */
    private val _selectedDates = MutableStateFlow<Set<Date>>(emptySet())

    /**
     * Recomputed whenever either the info or the list changes, and the helper also receives a null
     * info.
     */
    private val availabilitiesForSpecificDates =
        combine(_consultationInfo, _listAvailabilities) { info, availabilities ->
            editAvailabilityHelper.getAvailabilitiesForSpecificDates(info, availabilities)
        }

    /**
     * The default Channel has no buffer, so trySend only delivers while a collector is suspended
     * waiting to receive.
     */
    private val _showDatePickerDialog =
        Channel<Pair<ConsultationAvailabilityItem.DateInfo, ConsultationInfo>>()
    val showDatePickerDialog = _showDatePickerDialog.receiveAsFlow()

    /**
     * True while a blank row with no date yet is shown. Picking a date for it or removing it
     * clears the flag.
     */
    private val _hasNewAvailabilityItem = MutableStateFlow<Boolean>(false)
    val hasNewAvailabilityItem = _hasNewAvailabilityItem.asStateFlow()

    private val _appointmentInputError = Channel<Int>()
    val appointmentInputError = _appointmentInputError.receiveAsFlow()

    private val _saveAvailabilitiesForSpecificDates =
        Channel<List<ConsultationAvailabilities>>()
    val saveAvailabilitiesForSpecificDates =
        _saveAvailabilitiesForSpecificDates.receiveAsFlow()

    /**
     * Re-emits whenever any of the three sources changes, and feeds both the UI list and the check
     * in onSaveClicked.
     */
    val specificDatesAvailabilities = combine(
        availabilitiesForSpecificDates, _selectedDates, _hasNewAvailabilityItem,
    ) { availabilities, selectedDates, hasNewItem ->
        editAvailabilityHelper.getSpecificDatesAvailabilities(availabilities, selectedDates, hasNewItem)
    }

    val isEmptyStateAvailable = specificDatesAvailabilities.map { it.isEmpty() }

    /**
     * Sets the value inside a coroutine, so it may not yet be visible right after this call
     * returns.
     */
    fun setConsultationInfo(info: ConsultationInfo) {
        viewModelScope.launch {
            _consultationInfo.value = info
        }
    }

    fun setAvailabilities(availabilities: List<ConsultationAvailabilities>) {
        // sortedBy places entries with a null date first.
        _listAvailabilities.value =
            availabilities.sortedBy { it.date }

        // Only entries flagged as specific-date with a date become selected. groupBy collapses
        // entries sharing the same date into one key.
        val selectedDates = availabilities.filter { it.hasSpecificDateAvailability && it.date != null }
            .groupBy { it.date!! }

        val normalizedDates = selectedDates.keys
            .map { getDayStartTime(it) }.toSet()

        // Replaces any earlier selection entirely rather than merging into it.
        _selectedDates.value = normalizedDates
    }

    fun addDateAvailability() {
        viewModelScope.launch {
            val consultationInfo = _consultationInfo.value ?: return@launch
            val consultationPeriod = getPeriod(consultationInfo.start, consultationInfo.end)
            // A new row is offered only while fewer days are selected than the number of entries
            // getPeriod returns. For example, with 3 entries and 3 selected days, nothing happens.
            if (_selectedDates.value.size < consultationPeriod.size) {
                _hasNewAvailabilityItem.value = true
            }
        }
    }

    fun chooseDateBlockClicked(item: ConsultationAvailabilityItem.DateInfo) {
        _consultationInfo.value?.let { info ->
            _showDatePickerDialog.trySend(
                Pair(item, info)
            )
        }
    }

    fun addSpecificDateAvailability(
        item: ConsultationAvailabilityItem.DateInfo,
        newDate: Date,
    ) {
        // A null date marks the pending new row that has not had a date picked yet.
        val dateStartTime = if (item.date != null) getDayStartTime(item.date) else null

        if (dateStartTime == null) {
            // NEW ITEM
            _hasNewAvailabilityItem.value = false
            // Adding a day that is already selected leaves the set unchanged.
            _selectedDates.value = _selectedDates.value.toMutableSet().also { set ->
                set.add(getDayStartTime(newDate))
            }.toSet()
        } else {
            // Choosing the same day again does nothing. For a different day, the old day is first
            // removed and marked unavailable, and then the new day is added.
            if (getDayStartTime(newDate) != dateStartTime) {
                // UPDATE DATE
                removeSpecificDateAvailability(item)
                _selectedDates.value = _selectedDates.value.toMutableSet().also { set ->
                    set.add(getDayStartTime(newDate))
                }.toSet()
            }
        }
    }

    fun removeSpecificDateAvailability(item: ConsultationAvailabilityItem.DateInfo) {
        val dateStartTime = item.date

        if (dateStartTime == null) {
            // DELETE NEW ITEM
            _hasNewAvailabilityItem.value = false
        } else {
            // REMOVE EXISTING DATE
            _selectedDates.value = _selectedDates.value.toMutableSet().also { set ->
                set.remove(getDayStartTime(dateStartTime))
            }.toSet()
            // Asks the helper to mark the removed day as not available, as a non-specific date.
            onAvailableDateChange(item, isNotAvailableOn = true, isSpecificDate = false)
        }
    }

    fun onAvailableDateChange(
        item: ConsultationAvailabilityItem.DateInfo,
        isNotAvailableOn: Boolean,
        isSpecificDate: Boolean,
    ) {
        // Works as a read-modify-write on the current list, so the helper's result overwrites any
        // edits made between the read and the write.
        val availabilities = _listAvailabilities.value
        val updatedList = editAvailabilityHelper.changeAvailableStateForDate(
            dateItem = item,
            isChecked = isNotAvailableOn,
            listAvailabilitiesValue = availabilities,
            isSpecificDate = isSpecificDate,
        )
        _listAvailabilities.value = updatedList
    }

    /**
     * Returns the launched Job, and the whole list is replaced by the helper's result. The three
     * time-slot edits below follow the same pattern.
     */
    fun addStartTime(startTime: String, item: ConsultationAvailabilityItem.Details) =
        viewModelScope.launch {
            val availabilities = _listAvailabilities.value
            val afterUpdate =
                editAvailabilityHelper.addStartTime(startTime, item, availabilities, true)
            _listAvailabilities.value = afterUpdate
        }

    fun addEndTime(endTime: String, item: ConsultationAvailabilityItem.Details) =
        viewModelScope.launch {
            val availabilities = _listAvailabilities.value
            val afterUpdate =
                editAvailabilityHelper.addEndTime(endTime, item, availabilities, true)
            _listAvailabilities.value = afterUpdate
        }

    fun addNextAvailableSlot(item: ConsultationAvailabilityItem.Details) =
        viewModelScope.launch {
            val availabilities = _listAvailabilities.value
            val afterUpdate = editAvailabilityHelper.addNextAvailableSlot(item, availabilities, true)
            _listAvailabilities.value = afterUpdate
        }

    /**
     * Uses the helper's specific-dates variant of slot deletion.
     */
    fun deleteAvailabilitySlot(item: ConsultationAvailabilityItem.Details) =
        viewModelScope.launch {
            val availabilities = _listAvailabilities.value
            _listAvailabilities.value =
                editAvailabilityHelper.deleteAvailabilitySlotForSpecificDates(
                    item,
                    availabilities
                )
        }

    fun onSaveClicked() {
        viewModelScope.launch {
            // Takes a snapshot of the currently rendered items. All three sources are StateFlows,
            // so the combine emits its first value right away.
            val listForCheck: MutableList<ConsultationAvailabilityItem> =
                specificDatesAvailabilities.first().toMutableList()
            // saveAvailabilities runs only if the helper calls the callback.
            checkCorrectInput(listForCheck) { saveAvailabilities() }
        }
    }

    private suspend fun saveAvailabilities() {
        // Keeps only entries whose day is selected. An entry with a null date maps to null, which
        // is never in the set, so it is dropped.
        val updatedList = _listAvailabilities.value.filter { item ->
            item.date?.let { getDayStartTime(it) } in _selectedDates.value
        }.map { item ->
            item.copy(isSpecificDateSaved = true)
        }
        // send suspends until a collector receives the list.
        _saveAvailabilitiesForSpecificDates.send(updatedList)
    }

    private suspend fun checkCorrectInput(
        listForCheck: MutableList<ConsultationAvailabilityItem>,
        callback: suspend () -> Unit,
    ) {
        val availabilities = _listAvailabilities.value
        // The helper may replace the list through updateList, and it reports problems as string
        // resource ids sent over appointmentInputError.
        editAvailabilityHelper.checkCorrectInput(
            listForCheck = listForCheck,
            availabilities = availabilities,
            callback = callback,
            onOverlap = { _appointmentInputError.send(R.string.overlap_error) },
            onInvalidInput = { _appointmentInputError.send(R.string.remove_or_fill_empty_slots) },
            updateList = { listAfter -> _listAvailabilities.value = listAfter }
        )
    }

}
