/*
 * Drives the class register dashboard. It checks whether the class register is activated, then
 * loads the school's prohibited properties and, when activated, the attendance status and the
 * attendance records that cover the present moment. Attendance records are kept in `_attendances`
 * and merged with each emitted status into the label and absence flows. Feature taps either
 * re-check the backing data (attendance, timetable) before sending a screen event or send it
 * straight away with the current `schoolId`. The progress and checking flags are cleared on each
 * path that ends a load, so any new branch must clear them too.
 */
package com.renvirix.presentation.screen.classregister.dashboard

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.AttendanceType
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
import com.renvirix.data.source.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject
import java.util.Date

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
    /**
     * The channel has no buffer, so each `send` suspends until a collector takes the event, and
     * each event reaches only one collector.
     */
    val openFeatureScreen = _openFeatureScreen.receiveAsFlow()

    /**
     * Turns true only after a successful status request, and false again only on a 403 from that
     * request.
     */
    private val _isAttendanceEnabled = MutableStateFlow(false)
    val isAttendanceEnabled = _isAttendanceEnabled.asStateFlow()

    /**
     * With no replay and no buffer, a status emitted while nobody collects is dropped.
     */
    private val _attendanceStatus = MutableSharedFlow<AttendanceStatus>()
    val attendanceStatus = _attendanceStatus.asSharedFlow()

    /**
     * Starts true so the screen shows a check in progress until a load path clears it.
     */
    private val _isCheckingStatus = MutableStateFlow(true)
    val isCheckingStatus = _isCheckingStatus.asStateFlow()

    private val _isClassRegisterFeatureEnabled = MutableStateFlow(true)
    val isClassRegisterFeatureEnabled = _isClassRegisterFeatureEnabled.asStateFlow()

    /**
     * Both feature flags are set from the same `isActivated` value in `onLoad`.
     */
    private val _isTimeTableFeatureEnabled = MutableStateFlow(true)
    val isTimeTableFeatureEnabled = _isTimeTableFeatureEnabled.asStateFlow()

    /**
     * Holds the records returned for the present moment, in reverse of the order the use case
     * returned them.
     */
    private val _attendances = MutableStateFlow<List<ClassRegisterAttendances>>(emptyList())

    /**
     * Emits only after a status has been emitted, since the shared flow has no replay. The pair is
     * (label of the status's record type, number of pupils with a record covering now); a school
     * without attendance tracking gets the not-activated label.
     */
    val attendanceLabel: Flow<Pair<Int, Int>> = _attendanceStatus.combine(_attendances) { status, attendances ->
        val labelRes = when (status.attendanceRecordsType) {
            AttendanceType.ATTENDANCE -> R.string.pupil_attendance
            AttendanceType.ABSENCE -> R.string.pupil_absences
            // A school without tracking always reports 0, whatever records are held.
            AttendanceType.NULL -> return@combine R.string.attendance_tracking_not_activated to 0
        }
        val now = Date()
        // Each record counts once if any of its date ranges contains now, bounds included; three
        // records where only one has a range spanning now give a count of 1.
        labelRes to attendances.count { it.dateInfoList.any { date -> now in date.startDate..date.endDate } }
    }

    /**
     * True when an absence record of any pupil covers now. Re-evaluated on every new status as
     * well as every attendance list.
     */
    val pupilsIsAbsent: Flow<Boolean> = _attendanceStatus.combine(_attendances) { _, attendances ->
        val now = Date()
        // The type check comes first, so date ranges are scanned only for absence records.
        attendances.any { item ->
            item.attendanceType == AttendanceType.ABSENCE &&
                item.dateInfoList.any { now in it.startDate..it.endDate }
        }
    }

    /**
     * Resolved lazily through Koin on first access, which happens in `init`.
     */
    private val settingsRepository: SettingsRepository by inject()

    /**
     * The current school, handed to the timetable and the other feature screens.
     */
    private var schoolId = ""

    init {
        viewModelScope.launch {
            // This collection lives as long as `viewModelScope`; until the first value arrives,
            // `schoolId` stays empty.
            settingsRepository.getCurrentSchoolId().collect { schoolId = it }
        }
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        // Shown here; every path below that ends the load hides it again.
        showProgressLiveData.setValue(true)

        viewModelScope.launch {
            // `collectLatest` cancels the block for a previous status when a new one arrives,
            // including a suspended attendance check.
            getClassRegisterFeatureStatusUseCase.execute(GetClassRegisterFeatureStatusUseCase.Params())
                    .catch {
                        showProgressLiveData.setValue(false)
                        _isCheckingStatus.value = false
                    }
                    .collectLatest { status ->
                        status ?: return@collectLatest

                        // Only launches its own coroutine, so attendance loading goes ahead
                        // without waiting for the properties.
                        loadProhibitedProperties(withSync)

                        // Attendance status is requested only when the class register is
                        // activated; its feature status is the one flag that grants both
                        // features. Otherwise checking ends here, because no later step would
                        // clear it.
                        if (status.isActivated) {
                            loadAttendanceStatus(withSync)
                        } else {
                            showProgressLiveData.setValue(false)
                            _isCheckingStatus.value = false
                        }

                        // Set only after the suspending attendance check has returned.
                        _isClassRegisterFeatureEnabled.value = status.isActivated
                        _isTimeTableFeatureEnabled.value = status.isActivated
                    }
        }
    }

    /**
     * The request always covers the present moment and takes its sync flag from
     * `isInternetAvailable()`; `withSync` only decides whether a failed call retries.
     */
    private fun getAttendances(type: String, withSync: Boolean) {
        viewModelScope.launch {
            getClassRegisterAttendancesForClassUseCase(GetClassRegisterAttendancesForClassUseCase.Params(attendanceType = type, start = Date(), end = Date(), withSync = isInternetAvailable()))
                    .let { attendances ->
                        if (attendances !is Result.Success<*>) {
                            // A failure ends the check and reports it before any retry.
                            if (attendances is Result.Failure) {
                                _isCheckingStatus.value = false
                                showProgressLiveData.setValue(false)
                                fetchResponse(this, attendances)

                                when (attendances) {
                                    is Result.Failure.MobileServiceError, is Result.Failure.UnknownHostError -> {
                                        // After one second the whole status check is repeated with
                                        // `withSync` false, so a failing chain retries at most
                                        // once.
                                        delay(1000)

                                        if (withSync) {
                                            loadAttendanceStatus(false)
                                        }
                                    }
                                    else -> Unit
                                }
                            }

                            // Results that are neither success nor failure return here without
                            // touching the flags.
                            return@let
                        }

                        // A success with no value keeps the previous list but still ends the
                        // check.
                        getValueOrNull(attendances)?.let { list ->
                            _attendances.value = list.reversed()
                        }

                        _isCheckingStatus.value = false
                        showProgressLiveData.setValue(false)
                    }
        }
    }

    /**
     * Shows progress but leaves hiding it to the caller.
     */
    private suspend fun checkEnabledAttendance(): Result<AttendanceStatus> {
        showProgressLiveData.setValue(true)
        return getAttendanceStatusUseCase(GetAttendanceStatusUseCase.Params())
    }

    /**
     * Asks for the status again on each tap instead of reading `isAttendanceEnabled`, so the
     * answer reflects the server at tap time.
     */
    private fun onAttendanceClicked() {
        viewModelScope.launch {
            val result = checkEnabledAttendance()
            showProgressLiveData.setValue(false)

            if (result is Result.Success) {
                _openFeatureScreen.send(ClassRegisterFeature.ATTENDANCE to "")
                return@launch
            }

            if (result is Result.Failure) {
                // A 403 means tracking is switched off for the school and gets its own dialog; any
                // other failure shows the generic server error.
                if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                    showErrorActionLiveData.setValue(DialogInfo(
                            messageResId = R.string.attendance_tracking_is_deactivated,
                            positiveButtonResId = R.string.attendance_tracking_not_available
                    ))

                    return@launch
                }

                showErrorActionLiveData.setValue(DialogInfo(messageResId = R.string.server_error_message))
            }
        }
    }

    /**
     * Attendance and timetable are checked first; any other feature opens at once with the current
     * `schoolId`, which is empty if settings have not emitted yet.
     */
    fun onFeatureClicked(feature: ClassRegisterFeature) {
        viewModelScope.launch {
            when (feature) {
                ClassRegisterFeature.ATTENDANCE -> onAttendanceClicked()
                ClassRegisterFeature.TIMETABLE -> checkAvailableTimetableForClass()
                else -> _openFeatureScreen.send(feature to schoolId)
            }
        }
    }

    /**
     * The use case reports through `onResult`; a null timetable ends with the no-timetable dialog,
     * otherwise the items are loaded.
     */
    private fun checkAvailableTimetableForClass() {
        viewModelScope.launch {
            showProgressLiveData.setValue(true)

            setCurrentClassTimetableUseCase.invoke(
                    scope = viewModelScope,
                    params = SetCurrentClassTimetableUseCase.Params(),
                    onResult = {
                        val item = getValueOrNull(it)

                        if (item == null) {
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
                messageResId = R.string.no_timetable_for_this_class,
                positiveButtonResId = R.string.timetable_not_available
        ))
    }

    /**
     * Opens the timetable only if the first list of the result holds at least one
     * `TimetableItem.Details`; a failure, a null value or a list without details shows the
     * no-timetable dialog.
     */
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

            val timetableItems = getValueOrNull(timetableItemsResult)?.let {
                // The inner `item` is the list element, not the `CurrentTimetable` parameter.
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
     * Returns as soon as the coroutine is launched, and only failures are acted on here.
     */
    private suspend fun loadProhibitedProperties(withSync: Boolean) {
        viewModelScope.launch {
            getSchoolProhibitedPropertiesByIdUseCase.invoke(GetSchoolProhibitedPropertiesByIdUseCase.Params())
                    .distinctUntilChanged()
                    .collect {
                        if (it is Result.Failure) {
                            fetchResponse(viewModelScope, it)

                            if (withSync && (it is Result.Failure.UnknownHostError || it is Result.Failure.MobileServiceError)) {
                                // The retry starts a second collector with `withSync` false, which
                                // never retries again.
                                loadProhibitedProperties(false)
                            }
                        }
                    }
        }
    }

    /**
     * Success enables attendance, emits the status, and then either loads the records of its type
     * or ends the check when the school has no tracking.
     */
    private suspend fun loadAttendanceStatus(withSync: Boolean) {
        val result = checkEnabledAttendance()

        if (result !is Result.Success) {

            if (result is Result.Failure) {
                _isCheckingStatus.value = false
                showProgressLiveData.setValue(false)

                if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                    // Other failures leave the flag as it was.
                    _isAttendanceEnabled.value = false
                }
            }
            return
        }

        _isAttendanceEnabled.value = true

        getValueOrNull(result)?.let { status ->
            _attendanceStatus.emit(status)

            if (status.attendanceRecordsType != AttendanceType.NULL) {
                // The type's string value is what `getAttendances` sends to the use case.
                status.attendanceRecordsType.value?.let { type ->
                    getAttendances(type, withSync)
                }
            } else {
                // Without tracking no records are requested, so the check has to end here.
                _isCheckingStatus.value = false
                showProgressLiveData.setValue(false)
            }
        }
    }

    /**
     * Tells the user about a failed load: the no-internet notice for network failures, otherwise
     * the server error dialog.
     */
    private fun fetchResponse(scope: CoroutineScope, failure: Result.Failure) {
        // Launched in the caller's scope; `getAttendances` passes its own launch scope, a child of
        // `viewModelScope`.
        scope.launch {
            if (failure is Result.Failure.NetworkError) {
                // The notice carries no data, so a new object serves as the event.
                showNoInternetConnectionActionLiveData.value = Any()
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Progress is hidden after the base refresh has run.
        showProgressLiveData.setValue(false)
    }
}
