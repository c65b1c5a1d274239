/*
 * Drives a two-step screen for editing an existing absence message. The first step covers the
 * dates, the all-day switch and the reason, and the second step covers the note. On init, the
 * message is loaded by id into messageLiveData and the date and reason flows are seeded from it;
 * later UI events change that message and re-emit display values. goToNoteScreen checks the date
 * range and asks the server about overlapping absences before it switches step and writes the
 * all-day flag and reason into the message. onSendMessageClicked then sends that message together
 * with the note text.
 */
package com.renvirix.presentation.screen.message.absence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.IsAbsenceExistsUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.message.EditMessageViewModel
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DateTimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A null id means nothing is loaded. A null pupilId makes goToNoteScreen return without leaving
 * the first step.
 */
class EditAbsenceViewModel(
    val id: String?,
    val pupilId: String?,
    val getMessageUseCase: GetMessageUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val isAbsenceExistsUseCase: IsAbsenceExistsUseCase
) : EditMessageViewModel(id) {

    override fun isSelectedParticipantsValid() = isSelectedParticipantsValid

    /**
     * Starts as true and is typed only as LiveData, so this class never changes it.
     */
    private val isSelectedParticipantsValid: LiveData<Boolean> = MutableLiveData(true)

    //<editor-fold desc="Current step of screen">
    private val _isContentCurrentStep = MutableStateFlow(true)
    /**
     * True means the dates and reason step is showing; false means the note step is showing.
     */
    val isContentCurrentStep get() = _isContentCurrentStep.asStateFlow()
    //</editor-fold>

    //<editor-fold desc="Start and end date">
    private var formatDate: (Date) -> String = Date::toDDMMYY
    /**
     * Holds the current time until init emits the loaded message's dates.
     */
    private val _startDate = MutableStateFlow(Date() to formatDate)
    val startDate get() = _startDate.asStateFlow()

    private val _endDate = MutableStateFlow(Date() to formatDate)
    val endDate get() = _endDate.asStateFlow()

    enum class AbsenceDates {
        START, END
    }

    private val _isAllDay = MutableStateFlow(false)
    val isAllDay get() = _isAllDay.asStateFlow()
    //</editor-fold>

    //<editor-fold desc="Reason">
    private val _reasonSelected = MutableStateFlow(0)
    val reasonSelected get() = _reasonSelected.asStateFlow()
    //</editor-fold>

    //<editor-fold desc="Open date picker dialog">
    private val _showDatePickerDialog = MutableSharedFlow<Pair<AbsenceDates, Date>>()
    val showDatePickerDialog get() = _showDatePickerDialog.asSharedFlow()
    //</editor-fold>

    //<editor-fold desc="Invalid date">
    private val _invalidDate = MutableSharedFlow<Any>()
    val invalidDate get() = _invalidDate.asSharedFlow()
    //</editor-fold>

    //<editor-fold desc="Already exists">
    private val _alreadyExists = MutableSharedFlow<Any>()
    val alreadyExists get() = _alreadyExists.asSharedFlow()
    //</editor-fold>

    init {
        viewModelScope.launch {
            showProgressLiveData.value = true
            _isContentCurrentStep.emit(true)

            // Without an id the flows keep their defaults and messageLiveData stays unset.
            if (id == null) {
                showProgressLiveData.value = false
                return@launch
            }

            val params = GetMessageUseCase.Params(id)
            when (val result = getMessageUseCase.invoke(params)) {
                is Result.Success -> {
                    val message = result.value
                    messageLiveData.value = message

                    // dates
                    _isAllDay.emit(message.isAllDayEvent)
                    // Chosen before the dates are emitted so that they are paired with the right
                    // formatter.
                    formatDate =
                            if (message.isAllDayEvent) Date::toDDMMYY else Date::toDDMMYY_COMMA_HHMM

                    // Assumes a loaded message has both dates; a null one throws here.
                    _startDate.emit(message.startDate!! to formatDate)
                    _endDate.emit(message.endDate!! to formatDate)

                    // reason
                    _reasonSelected.emit(AbsenceReason.get(message.content).ordinal)
                    showProgressLiveData.value = false
                }
                else -> {
                    // A failed load leaves the screen with false, the same value a back press
                    // uses; true is sent only after a successful update.
                    popActionLiveData.value = false
                    showProgressLiveData.value = false
                }
            }
        }
    }

    override fun onBackPressed() {
        viewModelScope.launch {
            hideKeyboardActionLiveData.value = Any()
            // A back press from the note step returns to the first step, while one from the first
            // step leaves the screen.
            if (_isContentCurrentStep.value) {
                popActionLiveData.value = false
            } else {
                _isContentCurrentStep.emit(true)
            }
        }
    }

    override fun onSendMessageClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        showProgressLiveData.value = true
        // With no loaded message the progress indicator is hidden again and nothing is sent.
        messageLiveData.value?.let { updateMessage(it) } ?: run {
            showProgressLiveData.value = false
        }
    }

    fun onAllDaySwitchChanged(isChecked: Boolean) {
        viewModelScope.launch {
            _isAllDay.emit(isChecked)
            // Turning the switch on snaps the start to 00:00:00 and the end to 23:59:59 of their
            // days, e.g. 14:30 becomes 00:00:00 for the start. Turning it off keeps those times
            // and changes only the format.
            if (isChecked) { // apply only for all day
                messageLiveData.value?.startDate = getAllDayAbsenceDate(AbsenceDates.START)
                messageLiveData.value?.endDate = getAllDayAbsenceDate(AbsenceDates.END)
            }
            formatDate = if (isChecked) Date::toDDMMYY else Date::toDDMMYY_COMMA_HHMM

            // Both dates are re-emitted so they pick up the new formatter.
            messageLiveData.value?.let {
                _startDate.emit(it.startDate!! to formatDate)
                _endDate.emit(it.endDate!! to formatDate)
            }
        }
    }

    fun onChangeDateClicked(type: AbsenceDates) {
        viewModelScope.launch {
            // If the chosen date is missing, no picker is requested.
            val absenceDate: Date = if (type == AbsenceDates.START) {
                messageLiveData.value?.startDate
            } else {
                messageLiveData.value?.endDate
            } ?: return@launch

            _showDatePickerDialog.emit(type to absenceDate)
        }
    }

    fun onDateChanged(type: AbsenceDates, date: Date) {
        viewModelScope.launch {
            messageLiveData.applyMutation { message ->
                if (type == AbsenceDates.START) {
                    _startDate.emit(date to formatDate)
                    message.startDate = date

                    // keep the end after the new start
                    if (date.after(messageLiveData.value?.endDate)) {
                        val endDate = DateTimeUtils.addMinutesToDate(10, date)
                        message.endDate = endDate
                        _endDate.emit(endDate to formatDate)
                    }
                } else {
                    _endDate.emit(date to formatDate)
                    message.endDate = date
                }
            }
        }
    }

    fun setAbsenceReason(reasonPosition: Int) {
        viewModelScope.launch {
            _reasonSelected.emit(reasonPosition)
        }
    }

    fun goToNoteScreen() {
        viewModelScope.launch {
            val startDate = messageLiveData.value?.startDate ?: return@launch
            val endDate = messageLiveData.value?.endDate ?: return@launch

            // Equal dates also count as invalid, so a start and end both at 10:00 emits
            // invalidDate.
            if (startDate.after(endDate) || startDate == endDate) {
                _invalidDate.emit(Any())
                return@launch
            }

            val messageId = messageLiveData.value?.id ?: return@launch
            val pupilId = pupilId ?: return@launch
            val params = IsAbsenceExistsUseCase.Params(messageId, pupilId, startDate, endDate)

            showProgressLiveData.value = true
            when (val result = isAbsenceExistsUseCase.invoke(params)) {
                is Result.Success -> {
                    showProgressLiveData.value = false
                    // True blocks the step change and emits alreadyExists instead.
                    if (result.value) {
                        _alreadyExists.emit(Any())
                        return@launch
                    }
                }
                is Result.Failure -> {
                    showProgressLiveData.value = false
                    handleMessageError(result)
                    return@launch
                }
            }

            // This is reached only when the check reports no existing absence. The all-day flag
            // and reason reach the message only here, before the note step.
            _isContentCurrentStep.emit(false)
            messageLiveData.applyMutation {
                it.isAllDayEvent = _isAllDay.value
                it.content = AbsenceReason.values()[_reasonSelected.value].value
            }
        }
    }

    private fun updateMessage(message: Messages) {
        // The note typed on the second step is sent alongside the message.
        val comments = editNote.value

        // MainScope is not tied to this ViewModel, so clearing the ViewModel does not cancel the
        // update or its callback.
        updateMessageUseCase.invoke(
            scope = MainScope(),
            params = UpdateMessageUseCase.Params(message, comments)
        ) { result ->
            showProgressLiveData.value = false

            if (result is Result.Success) {
                // Posted as sticky so that a subscriber registering later still receives the
                // reload for this message id.
                SchoolFoxApplication.eventBus.postSticky(ReloadMessageEvent(message.id))

                trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                popActionLiveData.value = true
            } else if (result is Result.Failure) {
                handleMessageError(result)
            }
        }
    }

    /**
     * The start keeps its day at hour 0 and minute 0, while the end gets 23:59. A missing date
     * falls back to the current day.
     */
    private fun getAllDayAbsenceDate(type: AbsenceDates): Date {
        var date: Date? = null
        var hour = 0
        var minute = 0

        if (type == AbsenceDates.START) {
            date = messageLiveData.value?.startDate
        } else {
            date = messageLiveData.value?.endDate
            hour = 23
            minute = 59
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date ?: Date()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        // Seconds take the minute value, giving 00:00:00 for the start and 23:59:59 for the end.
        calendar[Calendar.SECOND] = minute
        return calendar.time
    }

    //<editor-fold desc="Error handling">
    private fun handleMessageError(result: Result.Failure) {
        // Any failure other than a mobile service error gets the generic server error dialog.
        if (result !is Result.Failure.MobileServiceError) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            return
        }

        // The substrings are checked in order and the first match wins. The 404 code is considered
        // only when none of the substrings appear.
        showErrorActionLiveData.value = when {
            result.errorMsg.contains("userIds.required") -> {
                DialogInfo(R.string.error_alert_no_array_pupils_ids)
            }
            result.errorMsg.contains("teacherIds.required") -> {
                DialogInfo(R.string.error_alert_no_array_teachers_ids)
            }
            result.errorMsg.contains("get_message.failed") -> {
                DialogInfo(R.string.error_alert_validation_error)
            }
            result.errorCode == 404 -> {
                DialogInfo(R.string.error_alert_not_found)
            }
            else -> DialogInfo(R.string.server_error_message)
        }
    }
    //</editor-fold>
}
