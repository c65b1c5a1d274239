/*
 * Backs an appointment detail screen: it loads one consultation appointment and the current user
 * into replaying shared flows, and derives the parent role, title, online flag and
 * translate-button visibility from them. One-shot UI events (navigation, dialogs, errors) go out
 * through channels exposed as flows. The init block starts collecting the user and loading the
 * appointment, and the progress indicator is cleared on the first appointment or on an error.
 * Edit, cancel and booking read the latest appointment with first(), so they suspend until one has
 * been emitted.
 */
package com.renvirix.presentation.screen.consultation_appointment.pager

import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.data.entities.Users
import com.renvirix.data.helpers.TranslateContentHelper
import com.renvirix.data.model.consultations.ConsultationAppointment
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.consultations.CancelAppointmentUseCase
import com.renvirix.domain.consultations.GetAppointmentByIdUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ConsultationAppointmentBaseViewModel(
    private val appointmentId: String?,
    private val isParentAppointment: Boolean,
    private val getAppointmentByIdUseCase: GetAppointmentByIdUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val cancelAppointmentUseCase: CancelAppointmentUseCase,
    private val translateContentHelper: TranslateContentHelper
): BaseViewModel() {
    /**
     * replay = 1 lets late collectors and first() calls see the latest user without a new load.
     */
    private val _currentUser = MutableSharedFlow<Users>(replay = 1)
    val currentUser = _currentUser.asSharedFlow()

    private val _appointment = MutableSharedFlow<ConsultationAppointment>(replay = 1)
    val appointment = _appointment.asSharedFlow()
    /**
     * Emits only after both the user and the appointment have a value; for example, user id "a"
     * with hostId "b" gives true, and a matching id still gives true when isParentAppointment is
     * set.
     */
    val isParent = currentUser.combine(appointment) { user, appointment ->
        user.id != appointment.hostId || isParentAppointment
    }

    val appointmentTitle = appointment.map { it.title.orEmpty() }

    val isOnlineAppointment = _appointment.map { it.isOnline }

    /**
     * Carries the appointment plus the isParent flag; send suspends until the screen receives, so
     * each event is delivered once.
     */
    private val _openBookAppointmentView = Channel<Pair<ConsultationAppointment, Boolean>>()
    val openBookAppointmentView = _openBookAppointmentView.receiveAsFlow()

    /**
     * Pair<formatted bookingStart, formatted bookingDeadline>
     */
    private val _showDeadlineDialog = Channel<Pair<String, String>>()
    val showDeadlineDialog = _showDeadlineDialog.receiveAsFlow()

    private val _backToPreviousScreen = Channel<Any>()
    val backToPreviousScreen = _backToPreviousScreen.receiveAsFlow()

    private val _showIsSchoolTranslationNotAllowed = Channel<Any>()
    val showIsSchoolTranslationNotAllowed = _showIsSchoolTranslationNotAllowed.receiveAsFlow()

    private val _showIsClassTranslationNotAllowed = Channel<Any>()
    val showIsClassTranslationNotAllowed = _showIsClassTranslationNotAllowed.receiveAsFlow()

    private val _translateContent = Channel<Any>()
    val translateContent = _translateContent.receiveAsFlow()

    private val _checkingTranslationStatus = MutableStateFlow(false)
    val checkingTranslationStatus = _checkingTranslationStatus.asStateFlow()

    private val _forbiddenAppointmentError  = Channel<Any>()
    val forbiddenAppointmentError = _forbiddenAppointmentError.receiveAsFlow()

    private  val _notFoundAppointmentError = Channel<Any>()
    val notFoundAppointmentError = _notFoundAppointmentError.receiveAsFlow()

    private val _isSchoolTranslationAllowed = MutableStateFlow<Boolean>(false)
    val isTranslationAllowed = _isSchoolTranslationAllowed.asStateFlow()

    private val _isTranslateButtonVisible = MutableStateFlow<Boolean>(false)
    /**
     * The button shows only for a parent once an appointment has loaded, because the inner flag
     * stays false until then.
     */
    val isTranslateButtonVisible = isParent.combine(_isTranslateButtonVisible) { isParent, isVisible ->
        isParent && isVisible
    }

    init {
        showProgressLiveData.value = true
        viewModelScope.launch {
            getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params())
                .collect { user -> _currentUser.emit(user) }
        }
        loadAppointment()
    }

    fun loadAppointment() {
        viewModelScope.launch {
            // A null appointmentId is sent as an empty string, and mapNotNull drops results
            // without a value, so progress stays visible until a real appointment arrives.
            getAppointmentByIdUseCase
                .execute(GetAppointmentByIdUseCase.Params(appointmentId.orEmpty(), isInternetAvailable()))
                .mapNotNull { it.getValueOrNull() }
                .catch { error ->
                    showProgressLiveData.value = false
                    // Only 403 and 404 raise an error event; any other failure just hides the
                    // progress indicator.
                    when ((error as? HttpException)?.code()) {
                        403 -> _forbiddenAppointmentError.send(Any())
                        404 -> _notFoundAppointmentError.send(Any())
                    }
                }
                .collect { appointment ->
                    _appointment.emit(appointment)
                    // Set on every emitted appointment, so reloading keeps the button enabled.
                    _isTranslateButtonVisible.value = true
                    showProgressLiveData.value = false
                }
        }
    }

    /**
     * The status flag stays true while the helper call runs and is cleared in getTranslationStatus
     * after the result is stored.
     */
    fun checkTranslation() = viewModelScope.launch {
        _checkingTranslationStatus.value = true
        getTranslationStatus()
    }

    private suspend fun getTranslationStatus() {
        _isSchoolTranslationAllowed.value = translateContentHelper.isTranslationAllowedBySchoolAdmin()
        _checkingTranslationStatus.value = false
    }

    fun cancelAppointmentConfirmation() = viewModelScope.launch {
        // Both first() calls suspend until an appointment and a user have been emitted; each
        // emitted cancel result sends one back-navigation event, and a failure only hides
        // progress.
        cancelAppointmentUseCase
            .execute(CancelAppointmentUseCase.Params(_appointment.first().consultationId, appointmentId.orEmpty(), isParent.first()))
            .catch { showProgressLiveData.value = false }
            .collect { _backToPreviousScreen.send(Any()) }
    }

    fun onEditClick() = viewModelScope.launch {
        // A non-parent opens the booking view directly, while a parent must pass the
        // booking-window check first.
        if (isParent.first().not()) {
            openBookAppointmentView(isParent = false)
        } else {
            checkBookingDeadline(_appointment.first())
        }
    }

    fun onTranslateClick() {
        // Reads the last stored value, which stays false until checkTranslation has finished at
        // least once.
        if (_isSchoolTranslationAllowed.value.not()) {
            _showIsSchoolTranslationNotAllowed.trySend(Any())
        } else {
            _translateContent.trySend(Any())
        }
    }

    private fun openBookAppointmentView(isParent: Boolean) = viewModelScope.launch {
        _openBookAppointmentView.send(_appointment.first() to isParent)
    }

    private fun checkBookingDeadline(appointment: ConsultationAppointment) {
        val today = DateTimeUtils.getTodayTime()
        val bookingStart = appointment.bookingStart
        val bookingDeadline = appointment.bookingDeadline

        // Booking is open when today lies within the optional start/deadline bounds
        val canOpenBooking = when {
            // Both bounds are inclusive: with start 10:00, deadline 12:00 and today 13:00, the
            // result is false and the deadline dialog is shown instead.
            bookingStart != null && bookingDeadline != null -> today >= bookingStart && today <= bookingDeadline
            bookingStart != null -> today >= bookingStart
            bookingDeadline != null -> today <= bookingDeadline
            else -> true
        }

        if (canOpenBooking) {
            openBookAppointmentView(isParent = true)
        } else {
            // A missing bound becomes an empty string in the pair, so the dialog always gets two
            // strings.
            _showDeadlineDialog.trySend((bookingStart?.toDDMMYYYY_COMMA_HHMM().orEmpty() to bookingDeadline?.toDDMMYYYY_COMMA_HHMM().orEmpty()))
        }
    }
}
