/*
 * Loads a consultation's details and, for the host view, pages through the host's slots one week
 * at a time. onLoad emits details into a replaying flow. For teacher details outside the parent
 * view, it also sets the visible week start once and calls updateSlots, which fetches seven days
 * from that Monday and emits header-plus-slot rows. The button states and the week pair are
 * derived from the week start and the details. Row taps arrive at openHostInfo, onCalendarClicked
 * and onCreateAppointmentClicked, which answer through channels. Calendar export takes two calls:
 * onCalendarClicked stores the event and asks for permission, and addEventToCalendar then sends
 * it.
 */
package com.renvirix.presentation.screen.consultation_details.appointments

import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.common.extension.getWeekNumberInYearByDateISO8601
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.data.model.consultations.ConsultationSlotItem
import com.renvirix.data.model.consultations.toConsultationSlotItem
import com.renvirix.data.model.message.EventCalendarParams
import com.renvirix.domain.consultations.GetConsultationDetailsUseCase
import com.renvirix.domain.consultations.GetHostSlotsByIdUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.utils.DateTimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * A consultation's appointments: the host sees one week of their slots at a time, a parent sees
 * their pupils' hosts with the booked appointments.
 */
class ConsultationAppointmentsViewModel(
    private val consultationId: String?,
    private val isParent: Boolean,
    private val getConsultationDetailsUseCase: GetConsultationDetailsUseCase,
    private val getHostSlotsByIdUseCase: GetHostSlotsByIdUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase
) : BaseViewModel() {

    /**
     * replay = 1 feeds the combines below and lets onCalendarClicked read the title with first(),
     * which suspends until details arrive.
     */
    private val _consultationDetails = MutableSharedFlow<ConsultationByUserRole>(replay = 1)
    val consultationDetails = _consultationDetails.asSharedFlow()

    /**
     * Monday 00:00 of the week shown to the host; null until the details are loaded.
     */
    private val _visibleWeekStart = MutableStateFlow<Date?>(null)
    /**
     * Week number last emitted by visibleWeekPeriod; it starts at 0, so the first pair is (0,
     * week).
     */
    private var previousWeek = 0

    /**
     * The calendar weeks shown before and after the last change, so the screen can flip between
     * them.
     */
    val visibleWeekPeriod = _visibleWeekStart.filterNotNull().map { weekStart ->
        val week = getWeekNumberInYearByDateISO8601(weekStart)
        (previousWeek to week).also { previousWeek = week }
    }

    /**
     * Enabled only when the visible Monday lies strictly after the consultation start; e.g. a
     * consultation starting Wednesday of the shown week disables it.
     */
    val isPreviousBtnEnabled = combine(_visibleWeekStart.filterNotNull(), consultationDetails) { week, details ->
        week.after(details.start)
    }

    /**
     * Enabled while the next Monday is before the end; e.g. a consultation ending Friday of the
     * shown week disables it.
     */
    val isNextBtnEnabled = combine(_visibleWeekStart.filterNotNull(), consultationDetails) { week, details ->
        addDays(week, 7).before(details.end)
    }

    /**
     * replay = 1 keeps the last list for showEmptyState and for views created later.
     */
    private val _hostSlots = MutableSharedFlow<List<ConsultationSlotItem>>(replay = 1)
    val hostSlots = _hostSlots.asSharedFlow()

    /**
     * Empty when every row is a date header, which includes an empty list.
     */
    val showEmptyState = hostSlots.map { slots -> slots.none { it !is ConsultationSlotItem.DateInfo } }

    /**
     * Pairs the consultation id with the host row to book with.
     */
    private val _openBookAppointmentView = Channel<Pair<String, ConsultationSlotItem.HostInfo>>()
    val openBookAppointmentView = _openBookAppointmentView.receiveAsFlow()

    private val _openAppointmentDetailsView = Channel<String>()
    val openAppointmentDetailsView = _openAppointmentDetailsView.receiveAsFlow()

    /**
     * Pair<formatted bookingStart, formatted bookingDeadline>
     */
    private val _showDeadlineDialog = Channel<Pair<String, String>>()
    val showDeadlineDialog = _showDeadlineDialog.receiveAsFlow()

    private val _onFeatureDisabled = Channel<FeatureForClassData.Disabled>()
    val onFeatureDisabled = _onFeatureDisabled.receiveAsFlow()

    private val _checkPermission = Channel<EventCalendarParams>()
    val checkPermission = _checkPermission.receiveAsFlow()

    private val _addEventToCalendar = Channel<EventCalendarParams>()
    val addEventToCalendar = _addEventToCalendar.receiveAsFlow()
    /**
     * Holds the event between the permission request and the grant; each calendar tap overwrites
     * it, and nothing clears it.
     */
    private var pendingCalendarEvent: EventCalendarParams? = null

    private val _forbiddenConsultationError = Channel<Any>()
    val forbiddenConsultationError = _forbiddenConsultationError.receiveAsFlow()

    private val _notFoundConsultationError = Channel<Any>()
    val notFoundConsultationError = _notFoundConsultationError.receiveAsFlow()

    /**
     * Carries the tapped free slot's time in epoch milliseconds.
     */
    private val _openCreateAppointmentScreenEvent = Channel<Long>()
    val openCreateAppointmentScreenEvent = _openCreateAppointmentScreenEvent.receiveAsFlow()

    /**
     * true moves one week forward, false one week back.
     */
    private val _showAnotherWeek = Channel<Boolean>()
    val showAnotherWeek = _showAnotherWeek.receiveAsFlow()

    init {
        // Called without an argument, so withSync takes the base class's default.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        viewModelScope.launch {
            // Null details are dropped, so progress stays shown until a non-null value or an error
            // arrives.
            getConsultationDetailsUseCase(GetConsultationDetailsUseCase.Params(consultationId.orEmpty()))
                .filterNotNull()
                .catch { error ->
                    showProgressLiveData.value = false
                    // Other errors only hide the progress, and catch ends the collection.
                    when ((error as? HttpException)?.code()) {
                        403 -> _forbiddenConsultationError.send(Any())
                        404 -> _notFoundConsultationError.send(Any())
                    }
                }
                .collect { details ->
                    _consultationDetails.emit(details)
                    showProgressLiveData.value = false
                    // The parent view and non-teacher details stop after emitting details, with no
                    // week and no slots; each further teacher emission reloads the slots.
                    if (details is ConsultationByUserRole.ConsultationTeacherDetails && !isParent) {
                        // The week of today, or the consultation's first week when it starts later.
                        if (_visibleWeekStart.value == null) {
                            // For example, today Thursday with a consultation that started earlier
                            // gives this week's Monday at 00:00.
                            _visibleWeekStart.value = weekStart(maxOf(Date(), details.start))
                        }
                        updateSlots()
                    }
                }
        }
    }

    fun showPreviousWeek() {
        // Before a week start exists nothing moves, and updateSlots then reloads the details
        // instead.
        _visibleWeekStart.value?.let { _visibleWeekStart.value = addDays(it, -7) }
        updateSlots()
    }

    fun showNextWeek() {
        _visibleWeekStart.value?.let { _visibleWeekStart.value = addDays(it, 7) }
        updateSlots()
    }

    /**
     * The host's slots of the visible week, each day under its date. An empty week moves on to
     * the next one while the consultation has later slots. A parent's list (no week) loads again.
     */
    fun updateSlots(): Job = viewModelScope.launch {
        // Without a week start (parent view, or details not loaded yet) the whole details load
        // runs again.
        val weekStart = _visibleWeekStart.value ?: return@launch onLoad()
        showProgressLiveData.value = true
        // Always queried as the host, for seven days from the visible Monday.
        val preview = getHostSlotsByIdUseCase(
            GetHostSlotsByIdUseCase.Params(
                consultationId = consultationId.orEmpty(),
                from = weekStart.toUTCTimeStampString(),
                days = 7,
                isParent = false
            )
        ).first().getValueOrNull()
        showProgressLiveData.value = false
        // A failed fetch or one without a value keeps the previous list on screen.
        preview ?: return@launch
        // groupBy keeps days in first-seen order, e.g. Mon 9:00, Mon 9:15, Tue 10:00 give Mon
        // header, 9:00, 9:15, Tue header, 10:00.
        val items = preview.slots.groupBy { getDayStartTime(it.start) }.flatMap { (day, slots) ->
            listOf(day.toConsultationSlotItem()) + slots.map { it.toConsultationSlotItem() }
        }
        _hostSlots.emit(items)
        // Only an empty week whose next slot lies after the following Monday asks the screen to
        // move forward; the week itself is not changed here.
        if (items.isEmpty() && preview.nextDate?.after(addDays(weekStart, 7)) == true) {
            _showAnotherWeek.send(true)
        }
    }

    /**
     * A booked appointment opens its details; otherwise a parent may book with the host while the
     * booking window is open.
     */
    fun openHostInfo(item: ConsultationSlotItem) {
        viewModelScope.launch {
            // Date headers, pupil headers and free slots fall into the empty branch; free slots
            // are handled by onCreateAppointmentClicked.
            when (item) {
                is ConsultationSlotItem.PupilSlot -> _openAppointmentDetailsView.send(item.appointmentId)
                is ConsultationSlotItem.HostInfo -> {
                    // Copied to a local so the null check holds for the send below.
                    val appointmentId = item.appointmentId
                    if (appointmentId != null) {
                        _openAppointmentDetailsView.send(appointmentId)
                    } else if (isBookingOpen(item.bookingStart, item.bookingDeadline)) {
                        // Both window bounds are inclusive, and a missing bound counts as open.
                        _openBookAppointmentView.send(consultationId.orEmpty() to item)
                    } else {
                        // A missing bound is shown as an empty string.
                        _showDeadlineDialog.send(
                            item.bookingStart?.toDDMMYYYY_COMMA_HHMM().orEmpty() to
                                    item.bookingDeadline?.toDDMMYYYY_COMMA_HHMM().orEmpty()
                        )
                    }
                }
                else -> {}
            }
        }
    }

    fun onCalendarClicked(item: ConsultationSlotItem) {
        viewModelScope.launch {
            // Suspends until details have loaded; the consultation title becomes the event title.
            val title = _consultationDetails.first().title
            val event = when (item) {
                is ConsultationSlotItem.HostInfo -> item.appointmentDate?.let { start ->
                    EventCalendarParams(start, null, addMinutes(start, item.appointmentDurationMinutes ?: 0), title, null, item.hostName)
                }
                is ConsultationSlotItem.PupilSlot ->
                    EventCalendarParams(item.slotTime, null, addMinutes(item.slotTime, item.durationMinutes), title, null, item.pupilName)
                else -> null
            } ?: return@launch
            // Rows without a time return before this point. The end is start plus duration, e.g. a
            // 10:00 slot of 15 minutes ends at 10:15, and a host row with no duration ends at its
            // start.
            pendingCalendarEvent = event
            _checkPermission.send(event)
        }
    }

    /**
     * Called once the calendar permission is granted: adds the event the user asked for.
     */
    fun addEventToCalendar() {
        // Without a stored event, nothing is sent.
        val event = pendingCalendarEvent ?: return
        viewModelScope.launch { _addEventToCalendar.send(event) }
    }

    fun onCreateAppointmentClicked(item: ConsultationSlotItem) {
        // Taps on any other row type are ignored.
        val slot = item as? ConsultationSlotItem.Empty ?: return
        viewModelScope.launch {
            // When the check yields no value, the result is not Disabled, so the create screen
            // opens.
            val feature = checkIsFeatureEnabledForClassUseCase(
                CheckIsFeatureEnabledForClassUseCase.Params(needToCheckRestrictions = true)
            ).getValueOrNull()
            if (feature is FeatureForClassData.Disabled) {
                _onFeatureDisabled.send(feature)
            } else {
                _openCreateAppointmentScreenEvent.send(slot.time.time)
            }
        }
    }

    private fun isBookingOpen(bookingStart: Date?, bookingDeadline: Date?): Boolean {
        val today = DateTimeUtils.getTodayTime()
        // Compared with DateTimeUtils' today time, with both bounds inclusive.
        return (bookingStart == null || today >= bookingStart) && (bookingDeadline == null || today <= bookingDeadline)
    }

    /**
     * The start of the date's day is moved to that week's Monday; firstDayOfWeek is set first so
     * weeks run Monday to Sunday in any locale, e.g. a Wednesday gives the Monday two days earlier
     * at 00:00.
     */
    private fun weekStart(date: Date): Date = Calendar.getInstance().apply {
        time = getDayStartTime(date)
        firstDayOfWeek = Calendar.MONDAY
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    }.time

    /**
     * Calendar day arithmetic carries over month and year ends, unlike adding a fixed number of
     * milliseconds.
     */
    private fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DATE, days) }.time

    /**
     * Adds fixed milliseconds, e.g. 15 minutes adds 900000.
     */
    private fun addMinutes(date: Date, minutes: Int): Date = Date(date.time + minutes * 60_000L)
}
