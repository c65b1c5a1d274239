/*
 * Holds the class's attendance list for one day and a name filter over it, and starts and ends
 * records. Loading needs the attendance status from the base class. onRefresh reloads the status,
 * the view observes it and calls reloadAttendances, and loadAttendances reads the status's replay
 * cache for the record type before querying the selected day. Start and end failures map HTTP
 * codes to separate one-shot channels, each of which the screen must collect.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.domain.attendance.EndAttendanceUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendancesUseCase
import com.renvirix.domain.attendance.StartAttendanceUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.attendance.base.AttendanceAbstractBaseViewModel
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The pupils of the current class with their attendance records of one day, filtered by a name
 * query, and the start and end of running records.
 */
class SearchAttendancesViewModel(
    private val getClassRegisterAttendancesUseCase: GetClassRegisterAttendancesUseCase,
    private val startAttendanceUseCase: StartAttendanceUseCase,
    private val endAttendanceUseCase: EndAttendanceUseCase
) : AttendanceAbstractBaseViewModel() {

    /**
     * Null before the first load; visibleAttendances treats that as an empty list.
     */
    private val attendances = MutableStateFlow<List<ClassRegisterAttendances>?>(null)
    private val query = MutableStateFlow("")
    private val selectedDay = MutableStateFlow(Date())
    /**
     * Copied from the latest status on each load.
     */
    private var attendanceType = AttendanceType.NULL
    /**
     * Only the latest load runs. A new load cancels the previous collection, so a late answer for
     * an old day cannot overwrite the new day's list.
     */
    private var loadJob: Job? = null

    /**
     * Pupils whose first or last name contains the query, ignoring case; a blank query keeps all.
     */
    val visibleAttendances = attendances.combine(query) { list, query ->
        list.orEmpty().filter {
            // Example: the query "an" keeps Anna and Brian. A query of only spaces counts as blank
            // and keeps everyone.
            query.isBlank() ||
                it.pupilFirstName.orEmpty().contains(query, ignoreCase = true) ||
                it.pupilLastName.orEmpty().contains(query, ignoreCase = true)
        }
    }

    /**
     * A rendezvous channel: send suspends until a collector receives. Each event goes to one
     * collector and is never replayed.
     */
    private val _emptyState = Channel<Any>()

    /**
     * Sent when a load finds no pupil at all, so there is nothing to search in.
     */
    val emptyState = _emptyState.receiveAsFlow()

    private val _showOverlapError = Channel<Any>()
    val showOverlapError = _showOverlapError.receiveAsFlow()

    private val _showOverlapWithIdError = Channel<String?>()

    /**
     * Carries the id of the pupil's record that the refused start would overlap.
     */
    val showOverlapWithIdError = _showOverlapWithIdError.receiveAsFlow()

    private val _showNoAccessError = Channel<Any>()
    val showNoAccessError = _showNoAccessError.receiveAsFlow()

    private val _showNotFoundError = Channel<Any>()
    val showNotFoundError = _showNotFoundError.receiveAsFlow()

    private val _showStartTimeShouldBePriorError = Channel<Any>()
    val showStartTimeShouldBePriorError = _showStartTimeShouldBePriorError.receiveAsFlow()

    private val _showClosedAlreadyError = Channel<Any>()
    val showClosedAlreadyError = _showClosedAlreadyError.receiveAsFlow()

    /**
     * Reloads the attendance status; its observer then reloads the list.
     */
    override fun onRefresh() {
        reloadAttendanceStatus()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        loadAttendances(withSync)
    }

    fun reloadAttendances() {
        // Syncs only when the network is available.
        onLoad(isInternetAvailable())
    }

    fun onSearchQueryChanged(query: String) {
        this.query.value = query
    }

    /**
     * Shows the records of another day; the pupils list follows the day picker of the main screen.
     */
    fun onDaySelected(date: Date) {
        // Date equality is to the millisecond, so picking the same day at another time still
        // reloads.
        if (selectedDay.value == date) return
        selectedDay.value = date
        reloadAttendances()
    }

    private fun loadAttendances(withSync: Boolean) {
        // Returns early while no status has been emitted; the status observer later calls
        // reloadAttendances.
        val status = attendanceStatus.replayCache.lastOrNull() ?: return
        attendanceType = status.attendanceRecordsType
        showProgressLiveData.value = true
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            getClassRegisterAttendancesUseCase(
                GetClassRegisterAttendancesUseCase.Params(attendanceType, selectedDay.value, withSync)
            ).catch {
                // catch handles only failures of the use case flow. The list keeps its last value
                // and only the error dialog shows.
                showProgressLiveData.value = false
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }.collect { list ->
                showProgressLiveData.value = false
                attendances.value = list
                // send suspends inside collect until the event is taken, so later list updates
                // wait for a collector of emptyState.
                if (list.isEmpty()) _emptyState.send(Any())
            }
        }
    }

    /**
     * The type comes from the caller; a null type value is sent as an empty string.
     */
    fun startNewAttendance(type: AttendanceType, attendance: ClassRegisterAttendances) {
        showProgressLiveData.value = true
        startAttendanceUseCase(
            viewModelScope,
            StartAttendanceUseCase.Params(type.value.orEmpty(), attendance)
        ) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> reloadAttendances()
                is Result.Failure -> viewModelScope.launch {
                    // Channel sends suspend, which is why failures are handled in a launched
                    // coroutine.
                    when (result.errorCode()) {
                        403 -> _showNoAccessError.send(Any())
                        404 -> _showNotFoundError.send(Any())
                        // Both 400 and 409 count as an overlap when starting.
                        400, 409 -> {
                            // A record of the pupil that already covers now is opened for editing.
                            val now = Date()
                            val overlapping = attendance.dateInfoList.firstOrNull {
                                // Both ends of the range are inclusive. Example: a record from
                                // 8:00 to 12:00 with now at 10:00 matches, and its id opens the
                                // edit screen. With no record covering now, the plain overlap
                                // dialog shows.
                                now in it.startDate..it.endDate
                            }
                            if (overlapping != null) {
                                _showOverlapWithIdError.send(overlapping.id)
                            } else {
                                _showOverlapError.send(Any())
                            }
                        }
                        else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
            }
        }
    }

    fun endCurrentAttendance(id: String) {
        showProgressLiveData.value = true
        endAttendanceUseCase(viewModelScope, EndAttendanceUseCase.Params(id)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> reloadAttendances()
                is Result.Failure -> viewModelScope.launch {
                    // For ending a record, 400 means the start is not before the end and 409 means
                    // the record was already closed.
                    when (result.errorCode()) {
                        403 -> _showNoAccessError.send(Any())
                        404 -> _showNotFoundError.send(Any())
                        400 -> _showStartTimeShouldBePriorError.send(Any())
                        409 -> _showClosedAlreadyError.send(Any())
                        else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
            }
        }
    }

    /**
     * Only these two failure kinds carry a code; any other failure falls through to the general
     * server error.
     */
    private fun Result.Failure.errorCode(): Int? = when (this) {
        is Result.Failure.MobileServiceError -> errorCode
        is Result.Failure.HttpError -> statusCode
        else -> null
    }
}
