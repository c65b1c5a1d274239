/*
 * Loads one appointment for the details tab and translates its consultation info on request.
 * onLoad collects the appointment flow into a replaying shared flow, and translate later reads the
 * latest pair from it with first(), so a translation waits until at least one appointment has
 * arrived. initTranslation acts as a toggle: clearing a shown translation, or else either sending
 * a permission prompt or translating at once. onTranslationAccepted and onTranslationDeclined both
 * end in translate. One-off UI events (permission prompt, unsupported language, 403, 404) go
 * through channels, so each value is received once.
 */
package com.renvirix.presentation.screen.consultation_appointment.details

import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.Languages
import com.renvirix.data.helpers.TranslateContentHelper
import com.renvirix.data.model.consultations.ConsultationAppointment
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.IsTranslatePermissionNeededUseCase
import com.renvirix.domain.common.SetTranslatePermissionNotNeededUseCase
import com.renvirix.domain.consultations.GetAppointmentByIdUseCase
import com.renvirix.domain.consultations.TranslateConsultationInfoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * An appointment's details and the translation of its consultation info. appointmentInfo pairs
 * whether the host line is shown (for parents) with the appointment.
 */
class AppointmentDetailsViewModel(
    private val appointmentId: String?,
    private val isParent: Boolean,
    private val getAppointmentByIdUseCase: GetAppointmentByIdUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val isTranslatePermissionNeededUseCase: IsTranslatePermissionNeededUseCase,
    private val setTranslatePermissionNotNeededUseCase: SetTranslatePermissionNotNeededUseCase,
    private val translateConsultationInfoUseCase: TranslateConsultationInfoUseCase,
    private val translateContentHelper: TranslateContentHelper
) : BaseViewModel() {

    /**
     * replay = 1 keeps the latest pair for late collectors and for translate's first(), which
     * suspends until onLoad has emitted.
     */
    private val _appointmentInfo = MutableSharedFlow<Pair<Boolean, ConsultationAppointment>>(replay = 1)
    val appointmentInfo = _appointmentInfo.asSharedFlow()

    /**
     * Null means the original text is shown; initTranslation uses null against non-null as its
     * toggle state.
     */
    private val _translatedDescription = MutableStateFlow<String?>(null)
    val translatedDescription = _translatedDescription.asStateFlow()

    /**
     * Carries the res value of the translation service for the permission prompt.
     */
    private val _isTranslationPermissionNeeded = Channel<Int>()
    val isTranslationPermissionNeeded = _isTranslationPermissionNeeded.receiveAsFlow()

    private val _showTranslationNotSupportedLanguageDialog = Channel<String>()
    val showTranslationNotSupportedLanguageDialog = _showTranslationNotSupportedLanguageDialog.receiveAsFlow()

    private val _forbiddenAppointmentError = Channel<Any>()
    val forbiddenAppointmentError = _forbiddenAppointmentError.receiveAsFlow()

    private val _notFoundAppointmentError = Channel<Any>()
    val notFoundAppointmentError = _notFoundAppointmentError.receiveAsFlow()

    init {
        // Connectivity at creation becomes withSync, so starting offline requests the appointment
        // without sync.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Hidden again on every collected appointment or in catch; if the flow yields only results
        // without a value, it stays shown.
        showProgressLiveData.value = true
        viewModelScope.launch {
            // A null id is sent as an empty string, and results without a value are dropped by
            // mapNotNull.
            getAppointmentByIdUseCase.execute(GetAppointmentByIdUseCase.Params(appointmentId.orEmpty(), withSync))
                .mapNotNull { it.getValueOrNull() }
                .catch { error ->
                    showProgressLiveData.value = false
                    // Only HTTP 403 and 404 raise an event; any other error, HTTP or not, only
                    // hides the progress, and catch ends the collection, so no later updates
                    // arrive.
                    when ((error as? HttpException)?.code()) {
                        403 -> _forbiddenAppointmentError.send(Any())
                        404 -> _notFoundAppointmentError.send(Any())
                    }
                }
                .collect { appointment ->
                    _appointmentInfo.emit(isParent to appointment)
                    showProgressLiveData.value = false
                }
        }
    }

    /**
     * A shown translation is switched back to the original; otherwise the user is asked first
     * unless they chose not to be asked again.
     */
    fun initTranslation() {
        viewModelScope.launch {
            // A second tap while a translation is shown restores the original without any service
            // call.
            if (_translatedDescription.value != null) {
                _translatedDescription.value = null
                return@launch
            }
            // When the use case yields no value, the user is asked, as if permission were needed.
            val isPermissionNeeded = isTranslatePermissionNeededUseCase(IsTranslatePermissionNeededUseCase.Params())
                .first().getValueOrNull() ?: true
            if (isPermissionNeeded) {
                _isTranslationPermissionNeeded.send(translateContentHelper.getTranslationService().res)
            } else translate()
        }
    }

    fun onTranslationAccepted() {
        // The choice is not stored, so the prompt appears again on the next translation.
        viewModelScope.launch { translate() }
    }

    /**
     * "Don't ask again": translates and stores that no permission is asked next time.
     */
    fun onTranslationDeclined() {
        viewModelScope.launch {
            // Stored before translate runs, so the choice is kept even when translate returns
            // early without internet.
            setTranslatePermissionNotNeededUseCase(SetTranslatePermissionNotNeededUseCase.Params())
            translate()
        }
    }

    private suspend fun translate() {
        // Checked before reading the appointment, so no progress is shown when offline.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Suspends until onLoad has emitted and uses the most recent appointment.
        val appointment = _appointmentInfo.first().second
        showProgressLiveData.value = true
        val result = translateConsultationInfoUseCase(
            TranslateConsultationInfoUseCase.Params(appointment.consultationId, isParent)
        )
        // Hidden before the result is inspected, for every outcome.
        showProgressLiveData.value = false
        // Only success and HTTP 400 change anything; other failures and status codes leave the
        // original text.
        when (result) {
            is Result.Success.Value -> _translatedDescription.value = result.value
            // The translation service answers 400 for a language it does not support.
            is Result.Failure.HttpError -> if (result.statusCode == 400) {
                // With no current user the code is empty, and that empty code is what is passed to
                // the language lookup.
                val language = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).firstOrNull()?.appLanguageCode.orEmpty()
                _showTranslationNotSupportedLanguageDialog.send(Languages.getTranslationLanguageByCode(context, language))
            }
            else -> {}
        }
    }
}
