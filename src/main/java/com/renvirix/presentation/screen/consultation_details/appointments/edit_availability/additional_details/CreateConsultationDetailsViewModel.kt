/*
 * Backs the screen where a consultation day's extra details are edited: the booking window, the
 * online flag and a note for invitees, plus the final create-and-save step. Editable values live
 * in separate MutableStateFlows exposed read-only, and one-off UI events go through Channels
 * exposed with receiveAsFlow. setConsultationInfo must run first, because date picking, creation
 * and saving all return early while the stored ConsultationInfo is null. Saving takes two steps:
 * createConsultationDayUseCase returns an id, then saveAppointment sends the host availabilities
 * under that id, posts refresh events and closes the screen.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.additional_details

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.data.model.consultations.ConsultationAdditionalInfo
import com.renvirix.data.model.consultations.ConsultationInfo
import com.renvirix.domain.consultations.CreateConsultationDayUseCase
import com.renvirix.domain.consultations.SetHostAvailabilitiesUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.FeatureUnitsType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date

class CreateConsultationDetailsViewModel(
    private val consultationId: String?,
    private val getRemainingFeatureUnitsUseCase: GetRemainingFeatureUnitsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val createConsultationDayUseCase: CreateConsultationDayUseCase,
    private val setHostAvailabilitiesUseCase: SetHostAvailabilitiesUseCase,
) : BaseViewModel() {
    /**
     * True when a non-empty id is passed in, and only then. After a successful save it stops the
     * new consultation's details screen from opening.
     */
    internal val isEditConsultation = consultationId.isNullOrEmpty().not()

    /**
     * Filled by the inventory collector in init and stays empty until the first successful
     * inventory arrives. onMoreInfosClicked reads whatever value it holds at click time.
     */
    internal val _schoolId = MutableStateFlow("")
    /**
     * Null until setConsultationInfo runs. It keeps the consultation's start, end, host and
     * availabilities, while the additional-info fields are edited in the flows below.
     */
    private val _consultationInfo = MutableStateFlow<ConsultationInfo?>(null)

    private val _isConsultationOnline = MutableStateFlow(false)
    val isConsultationOnline = _isConsultationOnline.asStateFlow()

    /**
     * Tells the view to flip the online switch back off when the unit check finds no remaining
     * video-call units.
     */
    private val _uncheckedOnlineSwitcher = Channel<Any>()
    val uncheckedOnlineSwitcher = _uncheckedOnlineSwitcher.receiveAsFlow()

    private val _isRemainingUnitsEnabled = MutableStateFlow(false)
    val isRemainingUnitsEnabled = _isRemainingUnitsEnabled.asStateFlow()

    private val _featureRemainingUnits = MutableStateFlow(0)
    val featureRemainingUnits = _featureRemainingUnits.asStateFlow()

    private val _showUpsellingDialog = Channel<Any>()
    val showUpsellingDialog = _showUpsellingDialog.receiveAsFlow()

    private val _openWebPriceCalculator = Channel<Pair<String, Boolean>>()
    val openWebPriceCalculator = _openWebPriceCalculator.receiveAsFlow()

    private val _showContactAdminPopUp = Channel<Any>()
    val showContactAdminPopUp = _showContactAdminPopUp.receiveAsFlow()

    private val _showDatePickerDialog = Channel<BookingDeadlineInfo>()
    val showDatePickerDialog = _showDatePickerDialog.receiveAsFlow()

    internal val _closeScreen = Channel<Any>()
    val closeScreen = _closeScreen.receiveAsFlow()

    private val _showPreviousScreen = Channel<ConsultationAdditionalInfo>()
    val showPreviousScreen = _showPreviousScreen.receiveAsFlow()

    internal val _openConsultationDetailsScreen = Channel<String>()
    val openConsultationDetailsScreen = _openConsultationDetailsScreen.receiveAsFlow()

    private val _bookingStartDate = MutableStateFlow<Date?>(null)
    val bookingStartDate = _bookingStartDate.asStateFlow()

    private val _bookingDeadLine = MutableStateFlow<Date?>(null)
    val bookingDeadLine = _bookingDeadLine.asStateFlow()

    private val _inviteesInfo = MutableStateFlow("")
    val inviteesInfo = _inviteesInfo.asStateFlow()

    /**
     * Set false while creation and saving run so the menu action can't start a second request, and
     * set back to true on failure paths.
     */
    internal val _isMenuEnabledDuringProgress = MutableStateFlow(true)
    /**
     * Flags a booking start that falls after the consultation start. For example, a consultation
     * at 10:00 with booking opening at 10:30 gives true, and a null booking start always gives
     * false.
     */
    val isBookFromInvalid: Flow<Boolean> =
        _consultationInfo.combine(_bookingStartDate) { consultationInfo, bookingStartDate ->
            return@combine bookingStartDate != null &&
                    bookingStartDate.compareTo(consultationInfo?.start) > 0
        }

    /**
     * Compares with a strict greater-than, so a start equal to the deadline still counts as valid.
     * A start on 9 May with a deadline of 8 May gives true, and a missing date on either side
     * gives false.
     */
    val isBookUntilInvalid: Flow<Boolean> =
        _bookingStartDate.combine(_bookingDeadLine) { bookingStartDate, bookingDeadline ->
            return@combine bookingStartDate != null &&
                    bookingDeadline != null &&
                    bookingStartDate > bookingDeadline
        }

    /**
     * The menu is enabled only when no request is in flight and neither booking date check fails.
     * It recomputes whenever any of the three inputs emits.
     */
    val isMenuEnabled: Flow<Boolean> = combine(
        _isMenuEnabledDuringProgress,
        isBookFromInvalid,
        isBookUntilInvalid
    ) { isMenuEnabled, isBookFromInvalid, isBookUntilInvalid ->
        return@combine isMenuEnabled && isBookFromInvalid.not() && isBookUntilInvalid.not()
    }

    /**
     * Collects for the whole life of viewModelScope, so each later successful inventory overwrites
     * the school id. A missing schoolId becomes an empty string, and failures are ignored.
     */
    init {
        viewModelScope.launch {
            currentInventoryFlowUseCase(
                CurrentInventoryFlowUseCase.Params()
            ).collect { inventoryResult ->
                if (inventoryResult is Result.Success) {
                    inventoryResult.value?.let { inventory ->
                        _schoolId.value = inventory.schoolId.orEmpty()
                    }
                }
            }
        }
    }

    /**
     * Spreads the additional info into separate flows so the user's edits stay apart from the
     * stored ConsultationInfo. A null invitees text becomes an empty string.
     */
    fun setConsultationInfo(info: ConsultationInfo) {
        viewModelScope.launch {
            _consultationInfo.value = info
            _isConsultationOnline.value = info.additionalInfo.online
            _bookingStartDate.value = info.additionalInfo.bookingStart
            _bookingDeadLine.value = info.additionalInfo.bookingDeadline
            _inviteesInfo.value = info.additionalInfo.inviteesInfo.orEmpty()
        }
    }

    /**
     * Bounds the picker by the consultation's start and end in epoch milliseconds and preselects
     * the date already chosen for that field, which may be null. send suspends until the view
     * collects the event.
     */
    fun onBookingDateClicked(isStartDate: Boolean) {
        viewModelScope.launch {
            val currentConsultationInfo = _consultationInfo.value ?: return@launch
            val initialData = BookingDeadlineInfo(
                isStartDate,
                currentConsultationInfo.start.time,
                currentConsultationInfo.end.time,
                if (isStartDate) _bookingStartDate.value else _bookingDeadLine.value,
            )

            _showDatePickerDialog.send(initialData)
        }
    }

    /**
     * Acts only on a real change. Switching on is not applied right away:
     * checkRemainingUnitsEnabled decides it. Switching off also hides the remaining-units display.
     */
    fun onOnlineCheckChanged(isChecked: Boolean) {
        if (isChecked != _isConsultationOnline.value) {
            if (isChecked) {
                checkRemainingUnitsEnabled()
            } else {
                _isConsultationOnline.value = false
                _isRemainingUnitsEnabled.value = false
            }
        }
    }

    /**
     * Success.Empty is checked first, so it wins over the general Success branch and turns online
     * on without showing a count. A count of 3 turns online on and shows 3. A count of 0 or less
     * reverts the switch and asks for the upsell dialog.
     */
    private fun checkRemainingUnitsEnabled() {
        getRemainingFeatureUnitsUseCase(
            viewModelScope,
            GetRemainingFeatureUnitsUseCase.Params(FeatureUnitsType.VIDEO_CALL)
        ) { result ->
            with(result) {
                when {
                    this is Result.Success.Empty -> {
                        _isConsultationOnline.value = true
                    }

                    this is Result.Success -> {
                        if (value > 0) {
                            _isConsultationOnline.value = true
                            _isRemainingUnitsEnabled.value = true
                            _featureRemainingUnits.value = value
                        } else {
                            _uncheckedOnlineSwitcher.trySend(Any())
                            _isConsultationOnline.value = false
                            _showUpsellingDialog.trySend(Any())
                        }
                    }

                    this is Result.Failure -> handleRemainingFeatureUnitsError(this)
                }
            }
        }
    }

    /**
     * Only a 400 error whose message contains "out_of_units", ignoring case, leads to upselling.
     * Every other failure shows the generic server error dialog.
     */
    private fun handleRemainingFeatureUnitsError(error: Result.Failure) {
        if (error is Result.Failure.MobileServiceError) {
            if (error.errorCode == 400 && error.errorMsg.contains("out_of_units", true)) {
                _showUpsellingDialog.trySend(Any())
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    /**
     * Admins get the web price calculator with the school id and their school-holder flag, and
     * other users get a prompt to contact an admin. A failed role lookup emits nothing.
     */
    fun onMoreInfosClicked() {
        val schoolId = _schoolId.value
        getUserRolesForSchoolUseCase(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId)
        ) { result ->
            if (result is Result.Success) {
                if (result.value.isAdmin) {
                    _openWebPriceCalculator.trySend(schoolId to result.value.isSchoolHolder)
                } else {
                    _showContactAdminPopUp.trySend(Any())
                }
            }
        }
    }

    /**
     * Rebuilds the additional info from the current field values rather than from the stored
     * ConsultationInfo, so unsaved edits are included in the request.
     */
    fun createConsultation() {
        viewModelScope.launch {
            _isMenuEnabledDuringProgress.value = false
            val currentConsultationInfo = _consultationInfo.value ?: return@launch
            val result = createConsultationDayUseCase(
                CreateConsultationDayUseCase.Params(
                    consultationInfo = currentConsultationInfo.copy(
                        additionalInfo = ConsultationAdditionalInfo(
                            _bookingStartDate.value,
                            _bookingDeadLine.value,
                            _isConsultationOnline.value,
                            _inviteesInfo.value,
                        )
                    )
                )
            )

            when (result) {
                is Result.Success -> {
                    // The returned value becomes the consultation id that saveAppointment reads
                    // for both consultationId and titleText.
                    _consultationInfo.value = _consultationInfo.value?.copy(
                        consultationId = result.value
                    )

                    saveAppointment()
                }

                is Result.Failure -> {
                    _isMenuEnabledDuringProgress.value = true
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    /**
     * Reads the updated ConsultationInfo, so it has to run after the id from creation has been
     * stored. Results other than success or failure are ignored. An exception in the flow only
     * re-enables the menu and shows no dialog.
     */
    private suspend fun saveAppointment() {
        val consultationInfo = _consultationInfo.value ?: return
        setHostAvailabilitiesUseCase(
            SetHostAvailabilitiesUseCase.Params(
                hostId = consultationInfo.userId,
                consultationId = consultationInfo.consultationId.orEmpty(),
                durationMinutes = consultationInfo.durationMinutes,
                invitees = consultationInfo.invitees,
                availabilities = consultationInfo.availabilities,
                titleText = consultationInfo.consultationId.orEmpty(),
            )
        ).catch {
            _isMenuEnabledDuringProgress.value = true
        }.collect { result ->
            when (result) {
                is Result.Success -> {
                    // Sticky posts stay on the event bus, so screens that register later still
                    // receive the request to reload meetings and consultation lists.
                    SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent())
                    SchoolFoxApplication.getEventBus().postSticky(RefreshConsultationsListEvent())

                    // send suspends until the close event is collected, and only then is the
                    // details screen requested, and only for a new consultation.
                    _closeScreen.send(Any())
                    if (!isEditConsultation) {
                        _openConsultationDetailsScreen.send(
                            consultationInfo.consultationId.orEmpty()
                        )
                    }
                }

                is Result.Failure -> {
                    _isMenuEnabledDuringProgress.value = true
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }

                else -> Unit
            }
        }
    }

    /**
     * Clearing a date lets the validity flows recompute, which can re-enable the menu.
     */
    fun clearDate(isBookingStartTime: Boolean) {
        if (isBookingStartTime) {
            _bookingStartDate.value = null
        } else {
            _bookingDeadLine.value = null
        }
    }

    /**
     * The date is stored as given, with no range check here. The derived validity flows then
     * decide whether the menu stays enabled.
     */
    fun bookingDateChanged(isBookingStartTime: Boolean, date: Date) {
        if (isBookingStartTime) {
            _bookingStartDate.value = date
        } else {
            _bookingDeadLine.value = date
        }
    }

    fun onInviteesInfoChanged(text: String) {
        _inviteesInfo.value = text
    }

    /**
     * Hands the unsaved edits back to the previous screen rather than dropping them. The
     * consultation itself is not changed here.
     */
    fun onBackPressed() {
        viewModelScope.launch {
            val currentData = ConsultationAdditionalInfo(
                _bookingStartDate.value,
                _bookingDeadLine.value,
                _isConsultationOnline.value,
                _inviteesInfo.value,
            )

            _showPreviousScreen.send(currentData)
        }
    }
}
