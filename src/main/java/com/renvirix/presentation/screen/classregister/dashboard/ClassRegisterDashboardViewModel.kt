package com.renvirix.presentation.screen.classregister.dashboard

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.enums.Status
import com.renvirix.data.model.attendance.AttendanceStatus
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.domain.attendance.GetClassRegisterAttendancesForClassUseCase
import com.renvirix.domain.classregister.GetAttendanceStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterFeatureStatusUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.SetCurrentClassTimetableUseCase
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.timetable.TimetableItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class ClassRegisterDashboardViewModel(
        private val setCurrentClassTimetableUseCase: SetCurrentClassTimetableUseCase,
        private val getTimetableItemsUseCase: GetTimetableItemsUseCase,
        private val getClassRegisterAttendancesForClassUseCase: GetClassRegisterAttendancesForClassUseCase,
        private val getAttendanceStatusUseCase: GetAttendanceStatusUseCase,
        private val getClassRegisterFeatureStatusUseCase: GetClassRegisterFeatureStatusUseCase,
        private val getSchoolProhibitedPropertiesByIdUseCase: GetSchoolProhibitedPropertiesByIdUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Emits the [ClassRegisterFeature] screen to open together with its argument.
     */
    private val _openFeatureScreen = Channel<Pair<ClassRegisterFeature, String>>()
    val openFeatureScreen = _openFeatureScreen.receiveAsFlow()

    private val _isAttendanceEnabled = MutableStateFlow(false)
    val isAttendanceEnabled = _isAttendanceEnabled.asStateFlow()

    private val _attendanceStatus = MutableSharedFlow<AttendanceStatus>()
    val attendanceStatus = _attendanceStatus.asSharedFlow()

    /**
     * Starts true so the screen reads as checking until the first load settles, on success or
     * failure.
     */
    private val _isCheckingStatus = MutableStateFlow(true)
    val isCheckingStatus = _isCheckingStatus.asStateFlow()

    private val _isClassRegisterFeatureEnabled = MutableStateFlow(true)
    val isClassRegisterFeatureEnabled = _isClassRegisterFeatureEnabled.asStateFlow()

    private val _isTimeTableFeatureEnabled = MutableStateFlow(true)
    val isTimeTableFeatureEnabled = _isTimeTableFeatureEnabled.asStateFlow()

    private val _attendances = MutableStateFlow<List<ClassRegisterAttendances>>(emptyList())

    /**
     * Emits only after a status has been emitted, since the shared flow has no replay. The pair is
     * (number of attendances, number whose inclusive startAt..endAt range contains the status
     * startAt). For example, three attendances with one covering the status start give 3 to 1.
     */
    val attendanceLabel: Flow<Pair<Int, Int>> = _attendanceStatus.combine(_attendances) { status, attendances ->

        if (attendances.isEmpty()) {
            // No attendances gives 0 to 0 rather than counting against an empty list.
            return@combine 0 to 0
        }

        attendances.size to attendances.count { status.startAt in it.startAt..it.endAt }
    }

    /**
     * True when any attendance lists a pupil in both takenFor and absent. Re-evaluated on every
     * new status as well as every attendance list.
     */
    val pupilsIsAbsent: Flow<Boolean> = _attendanceStatus.combine(_attendances) { _, attendances ->
        var isAbsent = false

        attendances.forEach {
            it.takenFor.forEach { pupilId ->
                if (pupilId in it.absent) {
                    isAbsent = true
                    return@forEach
                }
            }

            if (isAbsent) {
                return@forEach
            }
        }

        isAbsent
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.setValue(true)

        viewModelScope.launch {
            getClassRegisterFeatureStatusUseCase.execute(GetClassRegisterFeatureStatusUseCase.Params())
                    .catch {
                        showProgressLiveData.setValue(false)
                        _isCheckingStatus.value = false
                    }
                    .collectLatest { status ->
                        status ?: return@collectLatest

                        // Launches its own collector and returns at once, so it never delays the
                        // attendance check.
                        loadProhibitedProperties(withSync)

                        // Attendance status is requested only when both features are granted.
                        // Otherwise checking ends here, because no later step would clear it.
                        if (status.attendanceFeature == Status.ACCESS && status.timetableFeature == Status.ACCESS) {
                            loadAttendanceStatus(withSync)
                        } else {
                            showProgressLiveData.setValue(false)
                            _isCheckingStatus.value = false
                        }

                        // Set after loadAttendanceStatus suspends, so these flags change only once
                        // that check returns.
                        _isClassRegisterFeatureEnabled.value = status.attendanceFeature == Status.ACCESS
                        _isTimeTableFeatureEnabled.value = status.timetableFeature == Status.ACCESS
                    }
        }
    }

    private fun getAttendances(type: String, withSync: Boolean) {
        viewModelScope.launch {
            // Goes to the remote source whenever internet is available.
            getClassRegisterAttendancesForClassUseCase.execute(GetClassRegisterAttendancesForClassUseCase.Params(classId = activeUser.classId, type = type, forceRemote = isInternetAvailable()))
                    .collect { attendances ->
                        if (attendances !is Result.Success) {
                            if (attendances is Result.Failure) {
                                fetchResponse(this, attendances)

                                // Network and service failures retry the status load once after
                                // one second. The retry passes withSync = false, so it cannot
                                // retry again.
                                when (attendances) {
                                    is Result.Failure.MobileServiceError, is Result.Failure.UnknownHostError -> {
                                        delay(1000)

                                        if (withSync) {
                                            loadAttendanceStatus(false)
                                        }
                                    }
                                }
                            }

                            // Results that are neither Success nor Failure are skipped without
                            // hiding progress.
                            return@collect
                        }

                        getValueOrNull(attendances)?.let { list ->
                            _attendances.value = list.reversed()
                        }

                        _isCheckingStatus.value = false
                        showProgressLiveData.setValue(false)
                    }
        }
    }

    /**
     * Turns progress on. Every caller must turn it off.
     */
    private suspend fun checkEnabledAttendance(): Result<AttendanceStatus> {
        showProgressLiveData.setValue(true)
        return getAttendanceStatusUseCase(GetAttendanceStatusUseCase.Params())
    }

    private fun onAttendanceClicked() {
        viewModelScope.launch {
            val result = checkEnabledAttendance()
            showProgressLiveData.setValue(false)

            if (result is Result.Success) {
                _openFeatureScreen.send(ClassRegisterFeature.ATTENDANCE to "")
                return@launch
            }

            if (result is Result.Failure) {
                // A 403 from the service means attendance tracking is deactivated for this class.
                if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                    showErrorActionLiveData.setValue(DialogInfo(
                            messageId = R.string.attendance_tracking_is_deactivated,
                            buttonTitleId = R.string.attendance_tracking_not_available
                    ))

                    return@launch
                }

                showErrorActionLiveData.setValue(DialogInfo(messageId = R.string.server_error_message))
            }
        }
    }

    fun onFeatureClicked(feature: ClassRegisterFeature) {
        viewModelScope.launch {
            when (feature) {
                ClassRegisterFeature.ATTENDANCE -> onAttendanceClicked()
                ClassRegisterFeature.TIMETABLE -> checkAvailableTimetableForClass()
                else -> _openFeatureScreen.send(feature to schoolId)
            }
        }
    }

    private fun checkAvailableTimetableForClass() {
        viewModelScope.launch {
            showProgressLiveData.setValue(true)

            setCurrentClassTimetableUseCase.invoke(
                    scope = viewModelScope,
                    params = SetCurrentClassTimetableUseCase.Params(),
                    callbackResult = {
                        val item = getValueOrNull(it)

                        if (item == null) {
                            // A missing current timetable shows the same dialog as a timetable
                            // with no detail items.
                            showNoTimetableError()
                            return@invoke
                        }

                        loadTimetable(item, schoolId)
                    }
            )
        }
    }

    private fun showNoTimetableError() {
        showProgressLiveData.setValue(false)
        showErrorActionLiveData.setValue(DialogInfo(
                messageId = R.string.no_timetable_for_this_class,
                buttonTitleId = R.string.timetable_not_available
        ))
    }

    private fun loadTimetable(item: CurrentTimetable, schoolId: String) {
        viewModelScope.launch {
            val timetableItemsResult =
                    getTimetableItemsUseCase(
                            GetTimetableItemsUseCase.Params(
                                    null,
                                    item.itemId,
                                    item.timetableType,
                                    isInternetAvailable(),
                                    false
                            )
                    )

            // The timetable opens only if the first list of the result holds at least one Details
            // item.
            val timetableItems = getValueOrNull(timetableItemsResult)?.let {
                it.first.firstOrNull { item -> item is TimetableItem.Details }
            }

            if (timetableItems != null) {
                showProgressLiveData.setValue(false)
                _openFeatureScreen.send(ClassRegisterFeature.TIMETABLE to schoolId)
                return@launch
            }

            showNoTimetableError()
        }
    }


    /**
     * Returns as soon as the collector is launched. Identical consecutive results are handled
     * once. A network or service failure retries once with withSync = false.
     */
    private suspend fun loadProhibitedProperties(withSync: Boolean) {
        viewModelScope.launch {
            getSchoolProhibitedPropertiesByIdUseCase.invoke(GetSchoolProhibitedPropertiesByIdUseCase.Params())
                    .distinctUntilChanged()
                    .collect {
                        if (it is Result.Failure) {
                            fetchResponse(viewModelScope, it)

                            if (withSync && (it is Result.Failure.UnknownHostError || it is Result.Failure.MobileServiceError)) {
                                loadProhibitedProperties(false)
                            }
                        }
                    }
        }
    }

    private suspend fun loadAttendanceStatus(withSync: Boolean) {
        val result = checkEnabledAttendance()

        if (result !is Result.Success) {

            if (result is Result.Failure) {
                _isCheckingStatus.value = false
                showProgressLiveData.setValue(false)

                // Only a 403 marks attendance disabled. Other failures keep the previous flag.
                if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                    _isAttendanceEnabled.value = false
                }
            }
            return
        }

        _isAttendanceEnabled.value = true

        // Emitting the status feeds attendanceLabel and pupilsIsAbsent, which stay silent until
        // the first status arrives.
        getValueOrNull(result)?.let { status ->
            _attendanceStatus.emit(status)

            // AttendanceType.NULL means there are no records to fetch, so checking ends here.
            if (status.attendanceRecordsType != AttendanceType.NULL) {
                status.attendanceRecordsType.value?.let { type ->
                    getAttendances(type, withSync)
                }
            } else {
                _isCheckingStatus.value = false
                showProgressLiveData.setValue(false)
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // A refresh never leaves the progress indicator shown.
        showProgressLiveData.setValue(false)
    }
}
