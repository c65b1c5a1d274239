/*
 * Drives a screen that creates, edits or deletes one attendance history entry for a pupil. Start
 * and end dates live in replaying shared flows, where a null end means no end. The whole-day flag
 * and notes are state flows. One-off UI events go out through channels, each exposed as a flow. At
 * construction the fields are filled from the loaded item or from defaults, and user actions then
 * update the flows. Saving checks the dates, builds UTC timestamps, calls the create or edit use
 * case, maps HTTP error codes to events, and on success sends a result event followed by a close
 * event.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.toCurrentTimeZoneDate
import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.model.attendance.AttendanceDateInfo
import com.renvirix.domain.attendance.CreateAttendanceHistoryRecordUseCase
import com.renvirix.domain.attendance.DeleteAttendanceUseCase
import com.renvirix.domain.attendance.EditAttendanceHistoryRecordUseCase
import com.renvirix.domain.attendance.GetAttendanceTypeUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendanceItemUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.utils.DateTimeUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * isEditMode decides only how the fields are first filled; whether saving creates or edits is
 * chosen by the argument to saveHistoryItem.
 */
class EditAttendanceHistoryViewModel(
    private val isEditMode: Boolean,
    private val itemId: String,
    private val getClassRegisterAttendanceItemUseCase: GetClassRegisterAttendanceItemUseCase,
    private val createAttendanceHistoryRecord: CreateAttendanceHistoryRecordUseCase,
    private val editAttendanceHistoryRecordUseCase: EditAttendanceHistoryRecordUseCase,
    private val deleteAttendanceUseCase: DeleteAttendanceUseCase,
    private val getAttendanceTypeUseCase: GetAttendanceTypeUseCase
) : BaseViewModel() {

    /**
     * replay = 1 lets first() read the latest date at any time; before the first emit from
     * initScreen, first() suspends.
     */
    internal val _startDate = MutableSharedFlow<Date?>(replay = 1)
    val startDate = _startDate.asSharedFlow()

    internal val _endDate = MutableSharedFlow<Date?>(replay = 1)
    val endDate = _endDate.asSharedFlow()

    private val _isFullDay = MutableStateFlow(false)
    val isFullDay: StateFlow<Boolean> = _isFullDay.asStateFlow()

    private val _notes = MutableStateFlow("")
    val notes = _notes.asStateFlow()

    /**
     * Each event channel is created without capacity, so send suspends until the UI collects it,
     * and receiveAsFlow hands each event to only one collector.
     */
    private val _showDeleteConfirmation = Channel<Any>()
    val showDeleteConfirmation = _showDeleteConfirmation.receiveAsFlow()

    private val _showTimeDifferenceError = Channel<Any>()
    val showTimeDifferenceError = _showTimeDifferenceError.receiveAsFlow()

    internal val _showOverlapError = Channel<Any>()
    val showOverlapError = _showOverlapError.receiveAsFlow()

    internal val _showNoAccessError = Channel<Any>()
    val showNoAccessError = _showNoAccessError.receiveAsFlow()

    internal val _showNotFoundError = Channel<Any>()
    val showNotFoundError = _showNotFoundError.receiveAsFlow()

    private val _closeCurrentScreen = Channel<Any>()
    val closeCurrentScreen = _closeCurrentScreen.receiveAsFlow()

    internal val _addFragmentResult = Channel<Any>()
    val addFragmentResult = _addFragmentResult.receiveAsFlow()

    /**
     * Both use-case flows are built once at construction; attendanceItem is re-read through
     * first() wherever the item's ids or date list are needed.
     */
    val attendancesType = getAttendanceTypeUseCase.execute(GetAttendanceTypeUseCase.Params())

    val attendanceItem = getClassRegisterAttendanceItemUseCase.execute(
        GetClassRegisterAttendanceItemUseCase.Params(itemId)
    )

    /**
     * combine emits only after startDate has a value, then again whenever the date or the
     * whole-day flag changes, pairing the date with the matching formatter.
     */
    val startDateWithFormat = startDate.combine(isFullDay) { date, isFullDate ->
        val format: (Date) -> String = getDateFormat(isFullDate)
        date to format
    }

    val endDateWithFormat = endDate.combine(isFullDay) { date, isFullDate ->
        val format: (Date) -> String = getDateFormat(isFullDate)
        date to format
    }

    init {
        initScreen()
    }

    // Whole-day entries are shown as a date only, others with date and time
    private fun getDateFormat(isFullDate: Boolean): (Date) -> String =
        if (isFullDate) {
            { date: Date -> DateFormat.getDateInstance().format(date) }
        } else {
            { date: Date -> DateFormat.getDateTimeInstance().format(date) }
        }

    /**
     * In edit mode the first entry of the item's date list seeds the fields, and an empty list
     * falls back to new-entry defaults.
     */
    private fun initScreen() = viewModelScope.launch {
        when {
            isEditMode -> {
                if (attendanceItem.first().dateInfoList.isEmpty()) {
                    initNotEditScreen()
                } else {
                    initEditScreen(attendanceItem.first().dateInfoList)
                }
            }
            else -> {
                initNotEditScreen()
            }
        }
    }

    private fun initNotEditScreen() = viewModelScope.launch {
        // A new entry starts now, with no end date.
        _startDate.emit(Date())
        _endDate.emit(null)
    }

    private fun String.fromUTCtoLocalDate(): Date {
        val myFormat = SimpleDateFormat(DateTimeUtils.messageChangesDatePatternOld)
        val utczone = TimeZone.getTimeZone("UTC")
        myFormat.timeZone = utczone
        val date = myFormat.parse(this)
        val formatter = DateFormat.getDateTimeInstance()
        val string = formatter.format(date)
        return formatter.parse(string)
    }

    /**
     * Only the first entry of dateInfoList is used, here and again when saving or deleting.
     */
    private fun initEditScreen(dateInfoList: List<AttendanceDateInfo>) = viewModelScope.launch {
        _isFullDay.emit(attendanceItem.first().dateInfoList.first().isFullDay)
        _startDate.emit(dateInfoList.first().startDate)

        // An end equal to this fixed far-future timestamp is shown as no end date.
        if (dateInfoList.first().endDate == "9999-12-31T23:59:59.999Z".toCurrentTimeZoneDate()) {
            _endDate.emit(null)
        } else {
            // Whole-day ends are moved back one second so the picker shows the last covered day,
            // e.g. a stored 00:00:00 displays as 23:59:59 of the previous day.
            if (dateInfoList.first().isFullDay) {
                val date = dateInfoList.first().endDate
                val cal = Calendar.getInstance()
                cal.time = date
                cal.add(Calendar.SECOND, -1)
                val newDate = cal.time
                _endDate.emit(newDate)
            } else {
                _endDate.emit(dateInfoList.first().endDate)
            }
        }
    }

    /**
     * Switching whole-day on snaps the end date to the start date; switching it off leaves the end
     * as it was.
     */
    fun changeWholeDayStatus(isChecked: Boolean) = viewModelScope.launch {
        _isFullDay.emit(isChecked)
        checkEndDate()
    }

    fun changeAttendanceNotes(notes: String) = viewModelScope.launch {
        _notes.emit(notes)
    }

    /**
     * Only a START change resyncs the end through checkEndDate, so under whole-day the end always
     * follows the start. An END change is stored as given.
     */
    fun onDateChanged(absenceDate: AbsenceDates, date: Date?) = viewModelScope.launch {
        when (absenceDate) {
            AbsenceDates.START -> {
                _startDate.emit(date)
                checkEndDate()
            }
            AbsenceDates.END -> {
                _endDate.emit(date)
            }
        }
    }

    /**
     * Keeps a whole-day entry to a single day by copying the start into the end; it does nothing
     * when the whole-day flag is off.
     */
    internal suspend fun checkEndDate() {
        val isFullDate = isFullDay.value
        if (!isFullDate) return

        val startDate = startDate.first()
        _endDate.emit(startDate)
    }

    /**
     * Clearing the end also turns whole-day off, because a whole-day entry always has an end
     * copied from its start.
     */
    fun clearEndDate() = viewModelScope.launch {
        _endDate.emit(null)
        _isFullDay.emit(false)
    }

    /**
     * Dates are checked only for timed entries that have an end; whole-day entries and open-ended
     * entries go straight to save.
     */
    fun saveHistoryItem(isEdit: Boolean) = viewModelScope.launch {
        if (!isFullDay.value) {
            if (endDate.first() != null) {
                if (!checkTimeDifference()) {
                    _showTimeDifferenceError.send(Any())
                    return@launch
                }
                setTimeDifference()
            }
        }
        save(isEdit)
    }

    private suspend fun save(isEdit: Boolean) {
        when {
            isEdit -> updateAttendanceHistory()
            else -> createAttendanceHistoryItem()
        }
    }

    /**
     * True when the end lies after the start; an entry with no end date set passes.
     */
    private suspend fun checkTimeDifference(): Boolean {
        // Comparison is strict, so equal start and end instants fail, e.g. 10:00 to 10:00 returns
        // false.
        val endDate = endDate.first() ?: return true
        val startDate = startDate.first()

        return endDate.compareTo(startDate) > 0
    }

    private suspend fun setTimeDifference() {
        val startDate = startDate.first()
        val endDate = endDate.first()

        // Only when start and end are the same instant is the end pushed one second later, e.g.
        // 10:00:00 becomes 10:00:01.
        if (startDate != endDate) return

        val cal = Calendar.getInstance()
        cal.time = endDate
        cal.add(Calendar.SECOND, 1)
        val newDate = cal.time
        _endDate.emit(newDate)
    }

    private suspend fun createAttendanceHistoryItem() {
        showProgressLiveData.value = true

        // A whole-day start is floored to local midnight (00:00:00.000) before conversion, so the
        // UTC string carries the local offset.
        val startStamp = if (isFullDay.value) {
            val cal = Calendar.getInstance()
            cal.time = startDate.first()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            cal.time.toUTCTimeStampString()
        } else {
            startDate.first()?.toUTCTimeStampString()
        }

        // A whole-day end is raised to 23:59:59.000 local on its day. A null end stays null in
        // both branches and is sent as no end.
        val endStamp = if (!isFullDay.value) {
            endDate.first()?.toUTCTimeStampString()
        } else {
            val timestamp = endDate.first()?.let {
                val cal = Calendar.getInstance()
                cal.time = endDate.first()
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 0)
                val timestamp = cal.time.toUTCTimeStampString()

                timestamp
            }
            timestamp
        }

        val attendances = attendanceItem.first()

        // startStamp!! requires a start date and throws if none is set.
        createAttendanceHistoryRecord.execute(
            CreateAttendanceHistoryRecordUseCase.Params(
                attendances.classId,
                attendances.nameOfTheClass,
                attendances.pupilId,
                attendances.pupilMasterDataId,
                attendances.pupilFirstName,
                attendances.pupilLastName,
                startStamp!!,
                endStamp,
                isFullDay.value,
                notes.value
            )
        ).catch {
            showProgressLiveData.value = false
            // The 400 case re-runs the local date check to tell a bad range apart from other bad
            // requests.
            it.parseHttpError { code, _ ->
                when (code) {
                    400 -> if (!checkTimeDifference()) {
                        _showTimeDifferenceError.send(Any())
                    } else {
                        showErrorMessage(it)
                    }

                    500 -> when {
                        // A 500 error whose message contains "already exist" is shown as an
                        // overlap with another entry. Any other 500 falls through to the generic
                        // message.
                        it.message?.contains("already exist") == true -> {
                            _showOverlapError.send(Any())
                        }
                        else -> {
                            showErrorMessage(it)
                        }
                    }

                    403 -> _showNoAccessError.send(Any())

                    404 -> _showNotFoundError.send(Any())

                    else -> showErrorMessage(it)
                }
            }
        }.collect { response ->
            showProgressLiveData.value = false

            // The result event is sent before the close event, and each send waits for its
            // collector, so the previous screen can refresh before this one closes.
            response.onSuccess {
                _addFragmentResult.send(Any())
                closeCurrentScreen()
            }
            // A failure carried inside an emitted response also goes to the generic error message.
            response.onFailure {
                showErrorMessage(it)
            }
        }
    }

    /**
     * Builds its timestamps exactly as createAttendanceHistoryItem does, and sends only the entry
     * id with the new values instead of the pupil and class fields.
     */
    private suspend fun updateAttendanceHistory() {
        showProgressLiveData.value = true

        val startStamp = if (isFullDay.value) {
            val cal = Calendar.getInstance()
            cal.time = startDate.first()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            cal.time.toUTCTimeStampString()
        } else {
            startDate.first()?.toUTCTimeStampString()
        }

        val endStamp = if (!isFullDay.value) {
            endDate.first()?.toUTCTimeStampString()
        } else {
            val timestamp = endDate.first()?.let {
                val cal = Calendar.getInstance()
                cal.time = endDate.first()
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 0)
                val timestamp = cal.time.toUTCTimeStampString()

                timestamp
            }
            timestamp
        }

        // The edited entry is the first entry of the loaded item's date list, the same one that
        // seeded the fields.
        val id = attendanceItem.first().dateInfoList.first().id

        editAttendanceHistoryRecordUseCase.execute(
            EditAttendanceHistoryRecordUseCase.Params(
                id,
                startStamp!!,
                endStamp,
                isFullDay.value,
                notes.value
            )
        ).catch {
            showProgressLiveData.value = false
            it.parseHttpError { code, _ ->
                when (code) {
                    // Unlike creation, editing has no 500 overlap case, so a server overlap error
                    // shows the generic message.
                    400 -> if (!checkTimeDifference()) {
                        _showTimeDifferenceError.send(Any())
                    } else {
                        showErrorMessage(it)
                    }

                    403 -> _showNoAccessError.send(Any())

                    404 -> _showNotFoundError.send(Any())

                    else -> showErrorMessage(it)
                }
            }
        }.collect { response ->
            showProgressLiveData.value = false

            response.onSuccess {
                _addFragmentResult.send(Any())
                closeCurrentScreen()
            }
            response.onFailure {
                showErrorMessage(it)
            }
        }
    }

    /**
     * Deleting takes two steps: this only asks the UI to confirm, and nothing is removed until
     * approveDeleteConfirmation runs.
     */
    fun deleteCurrentAttendanceItem() = viewModelScope.launch {
        _showDeleteConfirmation.send(Any())
    }

    fun approveDeleteConfirmation() = viewModelScope.launch {
        deleteAttendanceHistoryItem()
    }

    /**
     * Deletion targets the same first date-list entry, and every thrown error shows the generic
     * message without any mapping by code.
     */
    private suspend fun deleteAttendanceHistoryItem() {
        val id = attendanceItem.first().dateInfoList.first().id

        showProgressLiveData.value = true

        deleteAttendanceUseCase.execute(
            DeleteAttendanceUseCase.Params(id)
        ).catch {
            showProgressLiveData.value = false
            showErrorMessage(it)
        }.collect { response ->
            showProgressLiveData.value = false

            response.onSuccess {
                _addFragmentResult.send(Any())
                closeCurrentScreen()
            }
            response.onFailure {
                showErrorMessage(it)
            }
        }
    }

    /**
     * Suspends until the UI collects the close event.
     */
    internal suspend fun closeCurrentScreen() {
        _closeCurrentScreen.send(Any())
    }

    /**
     * Tells onDateChanged which picker produced the date.
     */
    enum class AbsenceDates {
        START,
        END
    }
}
