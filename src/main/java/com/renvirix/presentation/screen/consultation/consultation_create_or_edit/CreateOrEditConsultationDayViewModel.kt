/*
 * Holds the editable state of one consultation day (title, start and end dates, frequency and
 * chosen week days), seeded from the passed ConsultationCreateOrEditData and exposed as
 * StateFlows. Derived flows combine that state to flag a start after the end and to enable the
 * next button only when every field is set and the frequency is valid. On next, the current state
 * is packed into a new ConsultationCreateOrEditData and sent through a channel to open
 * availability editing. Delete runs the use case and drives the inherited progress and pop
 * LiveData, while date picker requests go out through a second channel.
 */
package com.renvirix.presentation.screen.consultation.consultation_create_or_edit

import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.getDayEndTime
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.common.extension.timeToDate
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.model.consultations.ConsultationFrequencyType
import com.renvirix.domain.consultations.DeleteConsultationDayUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CreateOrEditConsultationDayViewModel(
    private val consultationData: ConsultationCreateOrEditData,
    private val deleteConsultationDayUseCase: DeleteConsultationDayUseCase
) : BaseViewModel() {

    private val _consultationDayTitle: MutableStateFlow<String> = MutableStateFlow("")

    val consultationDayTitle: StateFlow<String>
        get() = _consultationDayTitle

    private val _consultationDayStartTime: MutableStateFlow<Date?> = MutableStateFlow(null)

    val consultationDayStartTime: StateFlow<Date?>
        get() = _consultationDayStartTime

    private val _consultationDayEndTime: MutableStateFlow<Date?> = MutableStateFlow(null)

    val consultationDayEndTime: StateFlow<Date?>
        get() = _consultationDayEndTime

    /**
     * The frequency type starts from consultationData, falling back to WEEKLY when it has none.
     */
    private val _consultationFrequencyType: MutableStateFlow<ConsultationFrequencyType> =
        MutableStateFlow(
            ConsultationFrequencyType.values().firstOrNull { it.value == consultationData.frequency }
                ?: ConsultationFrequencyType.WEEKLY
        )

    val consultationFrequencyType: StateFlow<ConsultationFrequencyType>
        get() = _consultationFrequencyType

    private val _isFrequencyWeekDaysEmpty: MutableStateFlow<Boolean> = MutableStateFlow(true)

    // Weekly consultations need at least one selected week day, single ones are always valid.
    private val _isConsultationFrequencyValid: Flow<Boolean> = combine(
        _consultationFrequencyType,
        _isFrequencyWeekDaysEmpty
    ) { frequencyType, isEmpty ->
        return@combine (frequencyType == ConsultationFrequencyType.WEEKLY && !isEmpty) ||
                frequencyType == ConsultationFrequencyType.ONCE
    }

    /**
     * A rendezvous channel, so send suspends until the screen collects; receiveAsFlow hands each
     * event to one collector only.
     */
    private val _openEditConsultationAvailabilityEvent: Channel<ConsultationCreateOrEditData> =
        Channel()

    val openEditConsultationAvailabilityEvent: Flow<ConsultationCreateOrEditData> =
        _openEditConsultationAvailabilityEvent.receiveAsFlow()

    /**
     * Equal start and end times are not an error, and a null in either date gives false, leaving
     * the null checks in the next-button flow to block progress.
     */
    private val _isConsultationDayDurationError: Flow<Boolean> = combine(
        _consultationDayStartTime,
        _consultationDayEndTime
    ) { startDate, endDate ->
        startDate != null && endDate != null && startDate.after(endDate)
    }

    fun isConsultationDayDurationError(): Flow<Boolean> {
        return _isConsultationDayDurationError
    }

    /**
     * combine waits for all five sources to emit once; the StateFlows emit at once, so the button
     * state is available as soon as this is collected.
     */
    private val _isNextButtonEnabled: Flow<Boolean> = combine(
        _consultationDayTitle,
        _consultationDayStartTime,
        _consultationDayEndTime,
        _isConsultationDayDurationError,
        _isConsultationFrequencyValid
    ) { title, startTime, endTime, isDurationError, isFrequencyValid ->
        title.isNotEmpty() && startTime != null && endTime != null &&
                !isDurationError && isFrequencyValid
    }

    fun isNextButtonEnabled(): Flow<Boolean> {
        return _isNextButtonEnabled
    }

    /**
     * Plain list of week-day indexes, not a flow, so every change must also update
     * _isFrequencyWeekDaysEmpty by hand to keep the validity flow correct.
     */
    private var frequencyWeekDays: MutableList<Int> = mutableListOf()

    /**
     * Runs after the property initializers above, so these assignments replace the empty and null
     * defaults the flows started with.
     */
    init {
        _consultationDayTitle.value = consultationData.title
        _consultationDayStartTime.value = timeToDate(consultationData.startDay)
        _consultationDayEndTime.value = timeToDate(consultationData.endDay)

        val weekDaysIndexes: List<Int>? = consultationData.recurrentWeekDays?.map { day ->
            ConsultationWeekDayType.getDayIndexByName(day)
        }

        // A null or empty list leaves the empty flag true, so a WEEKLY consultation with no saved
        // days keeps next disabled until a day is picked.
        if (!weekDaysIndexes.isNullOrEmpty()) {
            frequencyWeekDays = weekDaysIndexes.toMutableList()
            _isFrequencyWeekDaysEmpty.value = false
        }
    }

    fun onNextButtonClicked() {
        // Sorts in place so days go out in index order whatever the click order; clicks on 5, 1, 3
        // are sent as 1, 3, 5.
        frequencyWeekDays.sort()
        val weekDays =
            if (frequencyWeekDays.isEmpty()) null else frequencyWeekDays.map { index ->
                ConsultationWeekDayType.getDayNameByIndex(index).value
            }

        val modifiedConsultationData = ConsultationCreateOrEditData(
            consultationId = consultationData.consultationId,
            title = _consultationDayTitle.value,
            startDay = _consultationDayStartTime.value?.time ?: 0L,
            endDay = _consultationDayEndTime.value?.time ?: 0L,
            frequency = _consultationFrequencyType.value.value,
            isRecurrent = _consultationFrequencyType.value == ConsultationFrequencyType.WEEKLY,
            recurrentWeekDays = weekDays
        )

        viewModelScope.launch {
            _openEditConsultationAvailabilityEvent.send(modifiedConsultationData)
        }
    }

    fun onDeleteConsultationDayConfirmed() {
        // Progress is shown before launching; both the catch and the collect hide it, but only a
        // successful emission pops the screen.
        showProgressLiveData.value = true

        viewModelScope.launch {
            val params = DeleteConsultationDayUseCase.Params(consultationData.consultationId)
            deleteConsultationDayUseCase.execute(params)
                .catch {
                    showProgressLiveData.value = false
                }
                .collect {
                    showProgressLiveData.value = false
                    popActionLiveData.value = true
                }
        }

    }

    fun onConsultationDayTitleChanged(title: String) {
        _consultationDayTitle.value = title
    }

    private val _showDatePickerDialog: Channel<Pair<Boolean, Date>> = Channel()

    val showDatePickerDialog: Flow<Pair<Boolean, Date>> =
        _showDatePickerDialog.receiveAsFlow()

    fun onConsultationDateClicked(isStartDate: Boolean) {
        viewModelScope.launch {
            // The Pair's first value tells the dialog which date is being picked; an unset date
            // opens the picker at the current time.
            val date = if (isStartDate) _consultationDayStartTime.value else _consultationDayEndTime.value
            _showDatePickerDialog.send(Pair(isStartDate, date ?: Date()))
        }
    }

    fun onConsultationDayStartDateChanged(date: Date?) {
        // A null date clears the start, which disables the next button through the flows above.
        _consultationDayStartTime.value = date?.let {
            getDayStartTime(it)
        }
    }

    fun onConsultationDayEndDateChanged(date: Date?) {
        _consultationDayEndTime.value = date?.let {
            getDayEndTime(it)
        }
    }

    fun onConsultationFrequencySelected(frequency: ConsultationFrequencyType) {
        _consultationFrequencyType.value = frequency
    }

    /**
     * Adding an already selected day or removing an unselected one does nothing, so duplicates
     * never enter the list.
     */
    fun onConsultationFrequencyDaysChanged(dayNumber: Int, isSelected: Boolean) {
        if (frequencyWeekDays.contains(dayNumber) && !isSelected) {
            frequencyWeekDays.remove(dayNumber)
            // Only the last removal flips the flag back to true; removing one of several days
            // leaves it false.
            if (frequencyWeekDays.isEmpty()) _isFrequencyWeekDaysEmpty.value = true
        } else if (!frequencyWeekDays.contains(dayNumber) && isSelected) {
            frequencyWeekDays.add(dayNumber)
            _isFrequencyWeekDaysEmpty.value = false
        }
    }
}
