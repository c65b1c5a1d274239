/*
 * Holds all state for editing one consultation's availability in state flows: consultation data,
 * invitees, slot duration, availability rows, additional info and the selected class. Every
 * screen's list is derived from these with combine, and edits replace lists instead of mutating
 * them, so each derived flow re-emits. Loading fills the state from the current user for a new
 * consultation, or from the consultation and host details for a saved one. One-shot navigation and
 * error events go through rendezvous channels. proceed either moves on to the details step in the
 * create/edit flow or saves through SetHostAvailabilitiesUseCase and posts refresh events.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import androidx.lifecycle.viewModelScope
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.common.extension.getPeriod
import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.entities.consultations.ConsultationAvailabilities
import com.renvirix.data.entities.consultations.ConsultationInvitees
import com.renvirix.data.entities.consultations.request.ConsultationAvailabilitiesRequest
import com.renvirix.data.entities.consultations.request.SlotPreviewBody
import com.renvirix.data.enums.AppointmentDuration
import com.renvirix.data.model.consultations.ClassAvailabilities
import com.renvirix.data.model.consultations.ConsultationAdditionalInfo
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.model.consultations.ConsultationFrequencyType
import com.renvirix.data.model.consultations.ConsultationInfo
import com.renvirix.data.model.consultations.SlotPreview
import com.renvirix.data.model.consultations.toConsultationAvailabilityItemDetails
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.consultations.GetConsultationDetailsUseCase
import com.renvirix.domain.consultations.GetHostDetailsByIdUseCase
import com.renvirix.domain.consultations.GetSlotsPreviewUseCase
import com.renvirix.domain.consultations.SetHostAvailabilitiesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.data.entities.Pupils
import com.renvirix.data.model.consultations.ConsultationPupils
import com.renvirix.domain.schoolclass.GetTeacherClassesByUserIdUseCase
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.consultations.ConsultationParticipantsInfo
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.Date

/**
 * Shared by the availability editor and its child screens (times, specific dates, participants,
 * details, preview): the host's invitees, slot length and availabilities of one consultation.
 */
class EditAvailabilityViewModel(
    private val consultationId: String?,
    private val isConsultationCreateOrEdit: Boolean,
    consultationData: ConsultationCreateOrEditData,
    private val getHostDetailsByIdUseCase: GetHostDetailsByIdUseCase,
    private val setHostAvailabilitiesUseCase: SetHostAvailabilitiesUseCase,
    private val getSlotsPreviewUseCase: GetSlotsPreviewUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val getTeacherClassesByUserIdUseCase: GetTeacherClassesByUserIdUseCase,
    private val getConsultationDetailsUseCase: GetConsultationDetailsUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase
) : BaseViewModel() {

    /**
     * Seeded from the constructor. It is replaced by applyConsultationDetails outside the
     * create/edit flow, and by setConsultationData inside it.
     */
    private val _consultationData = MutableStateFlow(consultationData)
    /**
     * A plain var, not a flow. Setting it does not re-emit createConsultationInfo; the value is
     * only read when some other input of that flow emits or when first() takes a snapshot.
     */
    private var hostUserId = ""
    private val _hostName = MutableStateFlow<String?>(null)
    private val _invitees = MutableStateFlow<List<ConsultationInvitees>>(emptyList())
    /**
     * One list holds both weekly rows (hasSpecificDateAvailability false) and specific-date rows.
     * Rows shared by all classes carry a null classId.
     */
    private val _availabilities = MutableStateFlow<List<ConsultationAvailabilities>>(emptyList())
    /**
     * Snapshot of the rows loaded from the server, used only by isWarnBannerVisible. It stays null
     * for a consultation that was never loaded.
     */
    private var loadedAvailabilities: List<ConsultationAvailabilities>? = null
    /**
     * True means a single set of weekly rows with classId null applies to every invited class.
     */
    private val _isSameForAll = MutableStateFlow(true)
    /**
     * Set by setSameAvailabilitiesForAll and cleared by saveAvailabilitiesAfterSwitch, so rows are
     * moved once per switch, not on every save.
     */
    private var isSwitchPending = false
    private val _durationMinutes = MutableStateFlow(AppointmentDuration.QUARTER.value)
    private val _additionalInfo = MutableStateFlow(ConsultationAdditionalInfo(null, null, false, null))

    /** Class whose times the time screen edits; null edits the rows shared by all classes. */
    private val _selectedClassId = MutableStateFlow<String?>(null)

    /**
     * Matches the frequency text case-insensitively against the enum values. Text that matches no
     * value falls back to WEEKLY.
     */
    val frequency: Flow<ConsultationFrequencyType> = _consultationData.map { data ->
        ConsultationFrequencyType.values().firstOrNull { it.value.equals(data.frequency, true) }
            ?: ConsultationFrequencyType.WEEKLY
    }

    private val _toolbarSubtitle = MutableStateFlow<String?>(consultationData.title)
    /**
     * The StateFlow drops a value equal to its current one, so resetToolbarInfo re-emits the same
     * title through this channel, merged into toolbarSubtitle.
     */
    private val toolbarReset = Channel<String?>()
    val toolbarSubtitle: Flow<String?> = merge(_toolbarSubtitle, toolbarReset.receiveAsFlow())

    /**
     * Emits nothing until the host name has loaded.
     */
    val hostDetails: Flow<String> = _hostName.filterNotNull()

    /**
     * Example: active invitees for two pupils of 7a and the whole of 7b give "7a, 7b", because
     * names are de-duplicated and joined in invitee order.
     */
    val participants: Flow<String> = _invitees.map { invitees ->
        invitees.filter { it.isActive }.map { it.className }.distinct().joinToString(", ")
    }

    val isParticipantsEmpty: Flow<Boolean> = _invitees.map { invitees -> invitees.none { it.isActive } }

    /**
     * The next action stays disabled until at least one invitee is active.
     */
    val isMenuNextEnabled: Flow<Boolean> = isParticipantsEmpty.map { !it }

    /**
     * Only weekly rows are shown here; specific-date rows have their own screen.
     */
    val availabilitiesSlots: Flow<List<ClassAvailabilities>> =
        combine(_availabilities, _invitees, _isSameForAll, frequency) { availabilities, invitees, sameForAll, frequency ->
            val weekly = availabilities.filter { !it.hasSpecificDateAvailability }
            if (sameForAll) {
                // With one shared set, there is a single block with null class, holding only the
                // rows whose classId is null.
                listOf(ClassAvailabilities(null, null, frequency, weekly.filter { it.classId == null }))
            } else {
                // Otherwise there is one block per active class in invitee order, with duplicates
                // removed by classId. Rows of classes no longer invited stay in the list but are
                // not shown.
                invitees.filter { it.isActive }.distinctBy { it.classId }.map { invitee ->
                    ClassAvailabilities(invitee.classId, invitee.className, frequency, weekly.filter { it.classId == invitee.classId })
                }
            }
        }

    val availabilitiesListForSpecificDates: Flow<List<ConsultationAvailabilities>> = _availabilities

    /**
     * Re-emits whenever any of the five inputs changes. proceed and the preview take one snapshot
     * of it with first().
     */
    val createConsultationInfo: Flow<ConsultationInfo> =
        combine(_consultationData, _invitees, _availabilities, _durationMinutes, _additionalInfo) { data, invitees, availabilities, duration, additionalInfo ->
            toConsultationInfo(data, invitees, availabilities, duration, additionalInfo)
        }

    /**
     * An index into AppointmentDuration.values(), kept apart from the minutes so OTHER can stay
     * selected while the user types any minute count.
     */
    private val _durationPeriod = MutableStateFlow(0)
    val durationPeriod = _durationPeriod.asStateFlow()

    /**
     * loadedAvailabilities is read when this emits. Because the load sets it before the rows, the
     * first loaded list compares equal and the banner stays hidden until the user edits something.
     */
    val isWarnBannerVisible: Flow<Boolean> = _availabilities.map { availabilities ->
        !isConsultationCreateOrEdit && loadedAvailabilities != null && loadedAvailabilities != availabilities
    }

    /** The rows of the time screen: a header per week day (or per date once), then its slots. */
    val timeSlotsItems: Flow<List<ConsultationAvailabilityItem>> =
        combine(_availabilities, _selectedClassId, _consultationData, frequency) { availabilities, classId, data, frequency ->
            getTimeSlotsItems(availabilities.filter { !it.hasSpecificDateAvailability && it.classId == classId }, classId, data, frequency)
        }

    /**
     * The previous result is kept so loadHostSlotsPreview can step from its nextDate or
     * previousDate.
     */
    private val _hostSlotsPreview = MutableStateFlow<SlotPreview?>(null)
    val hostSlotsPreview = _hostSlotsPreview.asStateFlow()

    /**
     * Each event channel here is rendezvous: send suspends until the screen collects, and every
     * event reaches one collector once.
     */
    private val _appointmentDurationError = Channel<Any>()
    val appointmentDurationError = _appointmentDurationError.receiveAsFlow()

    private val _appointmentTimeSlotsEmpty = Channel<Any>()
    val appointmentTimeSlotsEmpty = _appointmentTimeSlotsEmpty.receiveAsFlow()

    private val _openAvailabilityTimeScreen = Channel<Any>()
    val openAvailabilityTimeScreen = _openAvailabilityTimeScreen.receiveAsFlow()

    private val _closeEditScreen = Channel<Any>()
    val closeEditScreen = _closeEditScreen.receiveAsFlow()

    private val _forbiddenConsultationError = Channel<Any>()
    val forbiddenConsultationError = _forbiddenConsultationError.receiveAsFlow()

    private val _notFoundConsultationError = Channel<Any>()
    val notFoundConsultationError = _notFoundConsultationError.receiveAsFlow()

    private val _showChooseParticipantsScreen = Channel<String>()
    /** Carries the host description the participants screen shows. */
    val showChooseParticipantsScreen = _showChooseParticipantsScreen.receiveAsFlow()

    private val _showAdditionalDetailsScreen = Channel<Any>()
    val showAdditionalDetailsScreen = _showAdditionalDetailsScreen.receiveAsFlow()

    private val _showEditSpecificDateAvailabilityScreen = Channel<String?>()
    /**
     * Carries consultationId, which is null for a consultation that has not been saved.
     */
    val showEditSpecificDateAvailabilityScreen = _showEditSpecificDateAvailabilityScreen.receiveAsFlow()

    init {
        loadHostDetails()
    }

    private fun loadHostDetails() {
        // A new consultation: the current user is the host, no progress is shown, and invitees and
        // rows start empty.
        if (consultationId.isNullOrEmpty()) {
            viewModelScope.launch {
                val user = getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params()).first()
                hostUserId = user.id.orEmpty()
                _hostName.value = user.fullName
            }
            return
        }
        // Progress stays on across both calls and is cleared after the host details, or right away
        // when the details call fails.
        showProgressLiveData.value = true
        viewModelScope.launch {
            // A saved consultation brings its booking details; opened from its appointments, the
            // editor gets no day data either, so period and frequency come from it too.
            var failure: Result.Failure? = null
            // catch turns a thrown error into failure, and firstOrNull then gives null. A failed
            // details call therefore stops the load before the host details are requested.
            val details = getConsultationDetailsUseCase(GetConsultationDetailsUseCase.Params(consultationId))
                .catch { failure = Result.Failure.Error(it) }
                .firstOrNull()
            failure?.let {
                showProgressLiveData.value = false
                handleError(it)
                return@launch
            }
            // An empty details flow yields null, and the host details still load.
            details?.let { applyConsultationDetails(it) }
            // Only the first emission is used.
            when (val result = getHostDetailsByIdUseCase(GetHostDetailsByIdUseCase.Params(consultationId = consultationId)).first()) {
                is Result.Success.Value -> {
                    val details = result.value
                    hostUserId = details.userId
                    _hostName.value = details.userName.orEmpty()
                    _invitees.value = details.invitees
                    // The server reports per-class rows; the flag here means the opposite.
                    _isSameForAll.value = !details.perClassAvailabilities
                    // Must be assigned before _availabilities, because isWarnBannerVisible reads
                    // it when the rows emit.
                    loadedAvailabilities = details.availabilities
                    _availabilities.value = details.availabilities
                    // A slot length of 0 or less keeps the default duration.
                    if (details.slotMinutes > 0) setDuration(details.slotMinutes)
                }
                is Result.Failure -> handleError(result)
                else -> Unit
            }
            showProgressLiveData.value = false
        }
    }

    private fun applyConsultationDetails(details: ConsultationByUserRole) {
        // In the create/edit flow the caller's data wins. Otherwise title, period, frequency and
        // week days come from the saved consultation.
        if (!isConsultationCreateOrEdit) {
            _consultationData.value = ConsultationCreateOrEditData(
                consultationId = details.id,
                title = details.title,
                startDay = details.start.time,
                endDay = details.end.time,
                frequency = details.frequency,
                isRecurrent = details.frequency == ConsultationFrequencyType.WEEKLY.value,
                recurrentWeekDays = details.weekDays
            )
            _toolbarSubtitle.value = details.title
        }
        // Always taken from the details. inviteesInfo is only filled for teacher details and is
        // null for any other role.
        _additionalInfo.value = ConsultationAdditionalInfo(
            details.bookingStart,
            details.bookingDeadline,
            details.online,
            (details as? ConsultationByUserRole.ConsultationTeacherDetails)?.inviteesInfo
        )
    }

    private suspend fun handleError(failure: Result.Failure) {
        // Finds an HttpException directly or one level down as the cause. 403 and 404 send their
        // events; every other error sends nothing.
        val http = failure.error as? HttpException ?: failure.error?.cause as? HttpException
        when (http?.code()) {
            403 -> _forbiddenConsultationError.send(Any())
            404 -> _notFoundConsultationError.send(Any())
            else -> Unit
        }
    }

    private fun setDuration(minutes: Int) {
        _durationMinutes.value = minutes
        // A minute count that matches no AppointmentDuration value selects OTHER and keeps the
        // minutes as given.
        val index = AppointmentDuration.values().indexOfFirst { it.value == minutes }
        _durationPeriod.value = if (index >= 0) index else AppointmentDuration.OTHER.ordinal
    }

    /**
     * Only the create/edit flow hands over the day's data; otherwise it comes from the
     * consultation itself.
     */
    fun setConsultationData(data: ConsultationCreateOrEditData) {
        // Ignored outside the create/edit flow, where loadHostDetails fills the data from the
        // server.
        if (!isConsultationCreateOrEdit) return
        _consultationData.value = data
        _toolbarSubtitle.value = data.title
    }

    fun resetToolbarInfo() {
        // trySend does not suspend. On this rendezvous channel it delivers only if the toolbar is
        // collecting at that moment.
        toolbarReset.trySend(_toolbarSubtitle.value)
    }

    fun onClassAvailabilityClicked(item: ClassAvailabilities) {
        // The class is set before the event, so the time screen's timeSlotsItems already filters
        // by it when the screen opens.
        _selectedClassId.value = item.classId
        viewModelScope.launch { _openAvailabilityTimeScreen.send(Any()) }
    }

    fun onParticipantsClicked() {
        // Sends an empty description until the host name has loaded.
        viewModelScope.launch { _showChooseParticipantsScreen.send(_hostName.value.orEmpty()) }
    }

    fun onEditSpecificDateAvailabilityClicked() {
        viewModelScope.launch { _showEditSpecificDateAvailabilityScreen.send(consultationId) }
    }

    fun setSameAvailabilitiesForAll(isChecked: Boolean) {
        // Toggling to the current value does nothing and leaves no pending switch.
        if (_isSameForAll.value == isChecked) return
        isSwitchPending = true
        _isSameForAll.value = isChecked
    }

    /**
     * After a switch the weekly rows move over: shared rows are copied to every class, or the
     * rows of the first class become the shared ones.
     */
    fun saveAvailabilitiesAfterSwitch() {
        if (!isSwitchPending) return
        isSwitchPending = false
        // Specific-date rows are never moved; they are appended unchanged after the moved weekly
        // rows.
        val (weekly, specific) = _availabilities.value.partition { !it.hasSpecificDateAvailability }
        val classes = _invitees.value.filter { it.isActive }.distinctBy { it.classId }
        val moved = if (_isSameForAll.value) {
            // Switching to one shared set keeps only the rows of the first class found in list
            // order, with class fields cleared; the rows of every other class are dropped.
            val firstClassId = weekly.firstOrNull { it.classId != null }?.classId
            weekly.filter { it.classId == firstClassId }.map { it.copy(classId = null, className = null) }
        } else {
            // Switching to per-class copies each shared row to every active class. Example: shared
            // Mon 09:00–10:00 and classes A and B give two rows, one per class, and the shared row
            // itself is dropped.
            classes.flatMap { invitee ->
                weekly.filter { it.classId == null }.map { it.copy(classId = invitee.classId, className = invitee.className) }
            }
        }
        _availabilities.value = moved + specific
    }

    fun selectDurationTime(position: Int) {
        // The position is stored even when it is out of range. OTHER keeps the current minutes
        // until setAppointmentDuration supplies new ones.
        _durationPeriod.value = position
        val duration = AppointmentDuration.values().getOrNull(position) ?: return
        if (duration != AppointmentDuration.OTHER) _durationMinutes.value = duration.value
    }

    fun setAppointmentDuration(text: String) {
        // Text that is not a whole number becomes 0, which setAppointment rejects with
        // appointmentDurationError.
        _durationMinutes.value = text.trim().toIntOrNull() ?: 0
    }

    fun saveAvailabilitiesForSpecificDates(list: List<ConsultationAvailabilities>, isClosed: Boolean) {
        // Closing without saving keeps the current rows. Otherwise every specific-date row is
        // replaced by list, and the weekly rows are kept.
        if (isClosed) return
        _availabilities.value = _availabilities.value.filter { !it.hasSpecificDateAvailability } + list
    }

    /**
     * Shared by the class list and the pupil list; onShowPupils resets it whenever a class is
     * opened.
     */
    private val _participantsQuery = MutableStateFlow("")

    /**
     * The host's classes to invite, filtered by the search text; a class counts as checked while
     * one of its invitees is active.
     */
    val classesForParticipants: Flow<List<ConsultationParticipantsInfo>> = combine(
        getTeacherClassesByUserIdUseCase.execute(GetTeacherClassesByUserIdUseCase.Params(null)),
        _invitees,
        _participantsQuery
    ) { classes, invitees, query ->
        classes.filter { it.classId != null && it.isActive }.distinctBy { it.classId }
            .filter { it.schoolClassName.orEmpty().contains(query, ignoreCase = true) }
            .map { teacherClass ->
                val classInvitees = invitees.filter { it.classId == teacherClass.classId && it.isActive }
                // A class with no invitees counts as entire, so checking it invites everyone.
                // pupilsCount is null rather than 0 when no single pupils are invited.
                ConsultationParticipantsInfo(
                    classId = teacherClass.classId.orEmpty(),
                    className = teacherClass.schoolClassName.orEmpty(),
                    entireClass = classInvitees.isEmpty() || classInvitees.any { it.entireClass },
                    pupilsCount = classInvitees.count { it.pupilId != null }.takeIf { it > 0 },
                    isChecked = classInvitees.isNotEmpty(),
                    pupils = emptyList(),
                    hostDescription = classInvitees.firstOrNull()?.hostDescription,
                    consultationCreatedAsActorType = RoleType.TEACHER.value,
                    userId = teacherClass.teacherUserId
                )
            }
    }

    /**
     * The pupils of the class opened by onShowPupils; empty while loading or after a failed load.
     */
    private val _classPupils = MutableStateFlow<List<Pupils>>(emptyList())
    private val _pupilsClass = MutableStateFlow<ConsultationParticipantsInfo?>(null)

    /**
     * The pupils of the class opened on the participants screen, filtered by the search text; an
     * entirely invited class has every pupil checked.
     */
    val pupilsOfClass: Flow<List<ConsultationPupils>> =
        combine(_classPupils, _pupilsClass, _invitees, _participantsQuery) { pupils, participant, invitees, query ->
            val classInvitees = invitees.filter { it.classId == participant?.classId && it.isActive }
            // Any active entire-class invitee checks every pupil, whatever the pupil-level
            // invitees say.
            val isEntireClass = classInvitees.any { it.entireClass }
            // Filtered by the shared query, then sorted by full name.
            pupils.filter { it.fullName.contains(query, ignoreCase = true) }.sortedBy { it.fullName }.map { pupil ->
                val invitee = classInvitees.firstOrNull { it.pupilId == pupil.id }
                // defaultDuration is read when this emits and is not a combine input, so changing
                // the duration alone does not refresh this list.
                ConsultationPupils(
                    isChecked = isEntireClass || invitee != null,
                    pupilId = pupil.id.orEmpty(),
                    pupilName = pupil.fullName,
                    pupilMasterDataId = pupil.pupilMasterDataId.orEmpty(),
                    slotMinutes = invitee?.slotMinutes,
                    defaultDuration = _durationMinutes.value
                )
            }
        }

    fun onShowPupils(item: ConsultationParticipantsInfo) {
        _pupilsClass.value = item
        _participantsQuery.value = ""
        // Cleared first so the previous class's pupils never show under the new class. A failed
        // load leaves the list empty.
        _classPupils.value = emptyList()
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params(classId = item.classId))
            showProgressLiveData.value = false
            if (result is Result.Success.Value) _classPupils.value = result.value
        }
    }

    /** Picking single pupils replaces the whole-class invitation with one invitee per pupil. */
    fun onPupilChecked(pupil: ConsultationPupils, isChecked: Boolean) {
        val participant = _pupilsClass.value ?: return
        val classInvitees = _invitees.value.filter { it.classId == participant.classId }
        // For an entire class, every loaded pupil counts as chosen. If the pupils have not loaded
        // yet, that set is empty.
        val chosen = if (classInvitees.any { it.entireClass && it.isActive }) {
            _classPupils.value.map { it.id.orEmpty() }.toSet()
        } else {
            classInvitees.filter { it.isActive }.mapNotNull { it.pupilId }.toSet()
        }
        // Example: class invited entirely with pupils p1, p2 and p3; unchecking p2 leaves invitees
        // p1 and p3, each with entireClass false.
        val selected = if (isChecked) chosen + pupil.pupilId else chosen - pupil.pupilId
        setClassPupils(participant, selected, classInvitees)
    }

    fun onPupilDurationChanged(pupil: ConsultationPupils, minutes: Int) {
        _invitees.value = _invitees.value.map {
            // Changes only the invitee of this pupil in the opened class. A pupil who is not
            // invited gets no entry.
            if (it.classId == _pupilsClass.value?.classId && it.pupilId == pupil.pupilId) it.copy(slotMinutes = minutes) else it
        }
    }

    fun onAllPupilsChecked() {
        val participant = _pupilsClass.value ?: return
        // Replaces any per-pupil invitees with one entire-class invitee.
        onClassChecked(participant, true)
    }

    private fun setClassPupils(
        participant: ConsultationParticipantsInfo,
        selected: Set<String>,
        classInvitees: List<ConsultationInvitees>
    ) {
        // Every invitee of this class is dropped, inactive ones included, and rebuilt from the
        // selection.
        val others = _invitees.value.filter { it.classId != participant.classId }
        // Follows the order of the loaded pupils. A pupil's earlier slotMinutes is carried over,
        // and a newly chosen pupil gets null.
        val pupilInvitees = _classPupils.value.filter { it.id in selected }.map { pupil ->
            ConsultationInvitees(
                classId = participant.classId,
                className = participant.className,
                hostDescription = participant.hostDescription,
                entireClass = false,
                pupilId = pupil.id,
                pupilMasterDataId = pupil.pupilMasterDataId,
                pupilName = pupil.fullName,
                slotMinutes = classInvitees.firstOrNull { it.pupilId == pupil.id }?.slotMinutes,
                isActive = true
            )
        }
        _invitees.value = others + pupilInvitees
    }

    fun onParticipantsSearch(query: String) {
        _participantsQuery.value = query
    }

    /** Checking invites the entire class; unchecking removes its invitees. */
    fun onClassChecked(item: ConsultationParticipantsInfo, isChecked: Boolean) {
        // Whether checked or unchecked, all existing invitees of the class are removed first.
        val others = _invitees.value.filter { it.classId != item.classId }
        _invitees.value = if (isChecked) {
            others + ConsultationInvitees(item.classId, item.className, item.hostDescription, entireClass = true, isActive = true)
        } else others
    }

    fun setAdditionalInfo(info: ConsultationAdditionalInfo) {
        _additionalInfo.value = info
    }

    fun setAppointment() {
        viewModelScope.launch {
            // Checked in order: a positive duration first, then at least one available row with
            // both times, weekly or specific-date.
            if (_durationMinutes.value <= 0) {
                _appointmentDurationError.send(Any())
                return@launch
            }
            // When this fails, the screen can call proceedWithoutTime to move on without the
            // check.
            if (_availabilities.value.none { it.isAvailable && it.startTime != null && it.endTime != null }) {
                _appointmentTimeSlotsEmpty.send(Any())
                return@launch
            }
            proceed()
        }
    }

    fun proceedWithoutTime() {
        viewModelScope.launch { proceed() }
    }

    private suspend fun proceed() {
        // In the create/edit flow nothing is saved here; the details step follows.
        if (isConsultationCreateOrEdit) {
            _showAdditionalDetailsScreen.send(Any())
            return
        }
        // A snapshot of the current state; hostUserId must already be loaded, or the host id sent
        // is whatever it holds at this moment.
        val info = createConsultationInfo.first()
        showProgressLiveData.value = true
        val result = setHostAvailabilitiesUseCase(
            SetHostAvailabilitiesUseCase.Params(
                hostId = info.userId,
                consultationId = consultationId.orEmpty(),
                durationMinutes = info.durationMinutes,
                invitees = info.invitees,
                availabilities = info.availabilities,
                titleText = info.title
            )
        ).first()
        showProgressLiveData.value = false
        when (result) {
            is Result.Failure -> handleError(result)
            else -> {
                // Posted sticky so the meetings and consultation lists reload when they are shown
                // again, then the editor closes.
                SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent())
                SchoolFoxApplication.getEventBus().postSticky(RefreshConsultationsListEvent())
                _closeEditScreen.send(Any())
            }
        }
    }

    /** Steps the preview one day: null loads the first day, true the next, false the previous. */
    fun loadHostSlotsPreview(next: Boolean? = null) {
        val current = _hostSlotsPreview.value
        val from = when (next) {
            null -> null
            true -> current?.nextDate
            false -> current?.previousDate
        }
        // Stepping past either end (nextDate or previousDate is null) does nothing. A first load
        // with null always starts from now or from the consultation start, whichever is later.
        if (next != null && from == null) return
        viewModelScope.launch {
            // Built from the unsaved editor state, so the preview reflects edits before they are
            // saved.
            val info = createConsultationInfo.first()
            showProgressLiveData.value = true
            val result = getSlotsPreviewUseCase(
                GetSlotsPreviewUseCase.Params(
                    consultationId,
                    from ?: maxOf(Date(), info.start),
                    SlotPreviewBody(
                        info.durationMinutes,
                        info.availabilities,
                        info.start.toUTCTimeStampString(),
                        info.end.toUTCTimeStampString(),
                        info.additionalInfo.online
                    )
                )
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success.Value -> {
                    // Replacing the value also supplies the dates for the next step.
                    _hostSlotsPreview.value = result.value
                }
                is Result.Failure -> handleError(result)
                else -> Unit
            }
        }
    }

    /**
     * The row is found by its old times, so the edited slot keeps its place in the list.
     */
    fun addTimeSlotStart(time: String, item: ConsultationAvailabilityItem.Details) =
        replaceRow(item, item.toRow(startTime = time, endTime = item.endTime))

    fun addTimeSlotEnd(time: String, item: ConsultationAvailabilityItem.Details) =
        replaceRow(item, item.toRow(startTime = item.startTime, endTime = time))

    /**
     * A placeholder slot from getTimeSlotsItems is not in the list yet. In that case the
     * placeholder is added first and then the new empty row, so both show.
     */
    fun addNextTimeSlot(item: ConsultationAvailabilityItem.Details) {
        val list = _availabilities.value.toMutableList()
        val index = list.indexOfFirst { it.isRowOf(item) }
        val row = item.toRow(startTime = null, endTime = null)
        if (index < 0) list.addAll(listOf(item.toRow(item.startTime, item.endTime), row)) else list.add(index + 1, row)
        _availabilities.value = list
    }

    fun deleteTimeSlot(item: ConsultationAvailabilityItem.Details) {
        // A slot that is not found, such as an untouched placeholder, leaves the list unchanged.
        val index = _availabilities.value.indexOfFirst { it.isRowOf(item) }
        if (index >= 0) _availabilities.value = _availabilities.value.toMutableList().apply { removeAt(index) }
    }

    /** Checked marks the whole day as not available; unchecked frees it for new slots. */
    fun onDayAvailableChange(item: ConsultationAvailabilityItem.DateInfo, isNotAvailable: Boolean) {
        val classId = _selectedClassId.value
        // Null when the shared rows are edited or the class has no invitee.
        val className = _invitees.value.firstOrNull { it.classId == classId }?.className
        // Removes every weekly row of the selected class on that day (same week day and same day
        // start), then adds one not-available row if the day is marked.
        val others = _availabilities.value.filter {
            it.hasSpecificDateAvailability || it.classId != classId || it.dayOfWeek != item.weekDay ||
                it.date?.let(::getDayStartTime) != item.date?.let(::getDayStartTime)
        }
        _availabilities.value = if (isNotAvailable) {
            others + ConsultationAvailabilities(classId, className, item.date, item.weekDay, null, null, false, true, false)
        } else others
    }

    private fun replaceRow(item: ConsultationAvailabilityItem.Details, row: ConsultationAvailabilities) {
        val list = _availabilities.value.toMutableList()
        val index = list.indexOfFirst { it.isRowOf(item) }
        // An unknown slot is appended, so editing a placeholder turns it into a real row.
        if (index < 0) list.add(row) else list[index] = row
        _availabilities.value = list
    }

    /**
     * A slot is identified by all its fields. When two identical slots exist on one day, the first
     * one is edited or removed.
     */
    private fun ConsultationAvailabilities.isRowOf(item: ConsultationAvailabilityItem.Details) =
        !hasSpecificDateAvailability && classId == item.classId && dayOfWeek == item.weekDay && date == item.date &&
            startTime == item.startTime && endTime == item.endTime

    private fun ConsultationAvailabilityItem.Details.toRow(startTime: String?, endTime: String?) =
        ConsultationAvailabilities(
            classId, className, date, weekDay, startTime, endTime, true,
            hasCorrectTimePeriod = startTime == null || endTime == null || startTime < endTime,
            hasSpecificDateAvailability = false
        )

    private fun getTimeSlotsItems(
        rows: List<ConsultationAvailabilities>,
        classId: String?,
        data: ConsultationCreateOrEditData,
        frequency: ConsultationFrequencyType
    ): List<ConsultationAvailabilityItem> {
        val className = _invitees.value.firstOrNull { it.classId == classId }?.className
        // Weekly consultations get one day per recurrent week day with no date. All others get
        // each date getPeriod returns between start and end, with no week day.
        val days: List<Pair<Date?, String?>> = if (frequency == ConsultationFrequencyType.WEEKLY) {
            data.recurrentWeekDays.orEmpty().map { null to it }
        } else {
            getPeriod(Date(data.startDay), Date(data.endDay)).map { it to null }
        }
        return days.flatMap { (date, weekDay) ->
            val dayRows = rows.filter { it.dayOfWeek == weekDay && it.date?.let(::getDayStartTime) == date }
            // A day counts as available when it has no rows or any available row. Otherwise its
            // slots give way to one not-available row.
            val isAvailable = dayRows.isEmpty() || dayRows.any { it.isAvailable }
            val header = ConsultationAvailabilityItem.DateInfo(date, 0, weekDay, isAvailable)
            val slots = when {
                !isAvailable -> listOf(ConsultationAvailabilityItem.NotAvailable(classId, className, date, weekDay))
                // This empty placeholder is not in _availabilities until it is edited or another
                // slot is added after it.
                dayRows.isEmpty() -> listOf(
                    ConsultationAvailabilityItem.Details(classId, className, date, null, null, true, true, true, weekDay = weekDay)
                )
                else -> dayRows.mapIndexed { index, row -> row.toConsultationAvailabilityItemDetails(index == 0) }
            }
            listOf(header) + slots
        }
    }

    /**
     * The id comes from the constructor if it is non-empty, else from the data if non-empty, else
     * null. Only available rows with a start time, plus all not-available rows, are sent, so empty
     * placeholders never reach the server.
     */
    private fun toConsultationInfo(
        data: ConsultationCreateOrEditData,
        invitees: List<ConsultationInvitees>,
        availabilities: List<ConsultationAvailabilities>,
        duration: Int,
        additionalInfo: ConsultationAdditionalInfo
    ) = ConsultationInfo(
        consultationId = consultationId?.takeIf { it.isNotEmpty() } ?: data.consultationId.takeIf { it.isNotEmpty() },
        userId = hostUserId,
        title = data.title,
        start = Date(data.startDay),
        end = Date(data.endDay),
        frequency = data.frequency,
        weekDays = data.recurrentWeekDays,
        durationMinutes = duration,
        invitees = invitees,
        availabilities = availabilities.filter { it.startTime != null || !it.isAvailable }.map {
            // Only class, date as a UTC timestamp string, week day, times and availability are
            // sent. hasCorrectTimePeriod and hasSpecificDateAvailability are left out.
            ConsultationAvailabilitiesRequest(
                it.classId, it.className, it.date?.toUTCTimeStampString(), it.dayOfWeek, it.startTime, it.endTime, it.isAvailable
            )
        },
        additionalInfo = additionalInfo
    )
}
