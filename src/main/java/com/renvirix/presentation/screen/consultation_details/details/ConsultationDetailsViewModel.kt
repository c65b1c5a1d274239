/*
 * Loads one consultation's details and, for parents, handles translating its description. onLoad
 * collects GetConsultationDetailsUseCase into a replaying shared flow. HTTP 403 and 404 become
 * one-shot channel events, errors without an HTTP code raise the no-connection signal, and other
 * codes show a server error. Translation passes three gates in order. checkTranslation, run from
 * init for parents only, fills isTranslationAllowed. onTranslateClick then asks for permission
 * unless the stored choice says not to. Finally translate() writes _translatedDescription, which
 * consultationDescriptionParent prefers over the original. Channel-backed flows hand each event to
 * a single collector once.
 */
package com.renvirix.presentation.screen.consultation_details.details

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.Languages
import com.renvirix.data.helpers.TranslateContentHelper
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.data.model.consultations.ConsultationClassUI
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.IsTranslatePermissionNeededUseCase
import com.renvirix.domain.common.SetTranslatePermissionNotNeededUseCase
import com.renvirix.domain.consultations.GetConsultationDetailsUseCase
import com.renvirix.domain.consultations.TranslateConsultationInfoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * A consultation's participants and descriptions. Parents can translate the description meant for
 * them when the school allows translations.
 */
class ConsultationDetailsViewModel(
    private val consultationId: String?,
    private val isParent: Boolean,
    private val getConsultationDetailsUseCase: GetConsultationDetailsUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val isTranslatePermissionNeededUseCase: IsTranslatePermissionNeededUseCase,
    private val setTranslatePermissionNotNeededUseCase: SetTranslatePermissionNotNeededUseCase,
    private val translateConsultationInfoUseCase: TranslateConsultationInfoUseCase,
    private val translateContentHelper: TranslateContentHelper
) : BaseViewModel() {

    /**
     * replay = 1 lets a collector that starts after the emission, for example after the view is
     * recreated, still get the latest details.
     */
    private val _consultationDetails = MutableSharedFlow<ConsultationByUserRole>(replay = 1)
    val consultationDetails = _consultationDetails.asSharedFlow()

    /**
     * null means the original is shown. translate() sets it, and a second translate tap resets it.
     */
    private val _translatedDescription = MutableStateFlow<String?>(null)

    /**
     * The description for parents: the translation while one is shown, else the original.
     */
    val consultationDescriptionParent: Flow<String?> =
        combine(consultationDetails, _translatedDescription) { details, translated ->
            translated ?: when (details) {
                is ConsultationByUserRole.ConsultationTeacherDetails -> details.inviteesInfo
                is ConsultationByUserRole.ConsultationParentDetails -> details.info
            }
        }

    /**
     * true only while checkTranslation awaits the school setting.
     */
    private val _checkingTranslationStatus = MutableStateFlow(false)
    val checkingTranslationStatus = _checkingTranslationStatus.asStateFlow()

    /**
     * Stays false unless checkTranslation, which runs only for parents, reads true. Until then
     * every onTranslateClick reports school-not-allowed.
     */
    private val _isTranslationAllowed = MutableStateFlow(false)
    val isTranslationAllowed = _isTranslationAllowed.asStateFlow()

    private val _showIsSchoolTranslationNotAllowed = Channel<Any>()
    val showIsSchoolTranslationNotAllowed = _showIsSchoolTranslationNotAllowed.receiveAsFlow()

    private val _showIsClassTranslationNotAllowed = Channel<Any>()
    val showIsClassTranslationNotAllowed = _showIsClassTranslationNotAllowed.receiveAsFlow()

    /**
     * Carries the string resource of the translation service, so the permission dialog can name
     * it.
     */
    private val _isTranslationPermissionNeeded = Channel<Int>()
    val isTranslationPermissionNeeded = _isTranslationPermissionNeeded.receiveAsFlow()

    /**
     * Carries the display name of the user's app language for the unsupported-language dialog.
     */
    private val _showTranslationNotSupportedLanguageDialog = Channel<String>()
    val showTranslationNotSupportedLanguageDialog = _showTranslationNotSupportedLanguageDialog.receiveAsFlow()

    private val _forbiddenConsultationError = Channel<Any>()
    val forbiddenConsultationError = _forbiddenConsultationError.receiveAsFlow()

    private val _notFoundConsultationError = Channel<Any>()
    val notFoundConsultationError = _notFoundConsultationError.receiveAsFlow()

    private val _showPupilsListForClass = Channel<Pair<String, ConsultationClassUI>>()
    val showPupilsListForClass = _showPupilsListForClass.receiveAsFlow()

    /**
     * Both calls only launch coroutines, so the details load and the translation check run side by
     * side.
     */
    init {
        onLoad()
        if (isParent) checkTranslation()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Progress is switched on before launching. It is switched off on the first non-null
        // emission or in catch.
        showProgressLiveData.value = true
        viewModelScope.launch {
            // A null id is sent as an empty string. filterNotNull keeps a null emission from
            // hiding progress or replacing the details.
            getConsultationDetailsUseCase(GetConsultationDetailsUseCase.Params(consultationId.orEmpty()))
                .filterNotNull()
                .catch { error ->
                    showProgressLiveData.value = false
                    // Example: HttpException 403 gives forbidden and 404 gives not found. A
                    // non-HTTP error has no code, so it hits null and shows no connection. A 500
                    // falls to the server error dialog.
                    when ((error as? HttpException)?.code()) {
                        403 -> _forbiddenConsultationError.send(Any())
                        404 -> _notFoundConsultationError.send(Any())
                        null -> showNoInternetConnectionActionLiveData.value = Any()
                        else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                .collect {
                    // Each emission replaces the replayed value.
                    _consultationDetails.emit(it)
                    showProgressLiveData.value = false
                }
        }
    }

    /**
     * withSync = true is passed only to the base onLoad; the use case params carry just the id.
     */
    fun onRefresh() = onLoad(true)

    private fun checkTranslation() = viewModelScope.launch {
        _checkingTranslationStatus.value = true
        // The school setting is read once per view model.
        _isTranslationAllowed.value = translateContentHelper.isTranslationAllowedBySchoolAdmin()
        _checkingTranslationStatus.value = false
    }

    /**
     * A shown translation is switched back to the original; otherwise the user is asked first
     * unless they chose not to be asked again.
     */
    fun onTranslateClick() {
        if (!_isTranslationAllowed.value) {
            // trySend on a rendezvous channel delivers only if a collector is waiting at that
            // moment; otherwise the event is dropped.
            _showIsSchoolTranslationNotAllowed.trySend(Any())
            return
        }
        viewModelScope.launch {
            // A tap while a translation is shown returns to the original with no network call.
            if (_translatedDescription.value != null) {
                _translatedDescription.value = null
                return@launch
            }
            // A missing or failed answer yields null, and ?: true treats that as "ask", so the
            // dialog appears.
            val isPermissionNeeded = isTranslatePermissionNeededUseCase(IsTranslatePermissionNeededUseCase.Params())
                .first().getValueOrNull() ?: true
            if (isPermissionNeeded) {
                // The dialog's answers lead to onContinueTranslationClick or
                // onDontAskAgainTranslationClick; both end in translate().
                _isTranslationPermissionNeeded.send(translateContentHelper.getTranslationService().res)
            } else translate()
        }
    }

    fun onContinueTranslationClick() {
        viewModelScope.launch { translate() }
    }

    fun onDontAskAgainTranslationClick() {
        viewModelScope.launch {
            // The "don't ask" choice is stored before translating, so later taps skip the dialog.
            setTranslatePermissionNotNeededUseCase(SetTranslatePermissionNotNeededUseCase.Params())
            translate()
        }
    }

    fun onConversationParticipantClicked(schoolClass: ConsultationClassUI) {
        // The consultation id is paired with the class so the screen can open that class's pupils
        // without other state.
        viewModelScope.launch { _showPupilsListForClass.send(consultationId.orEmpty() to schoolClass) }
    }

    private suspend fun translate() {
        // Connectivity is checked before progress is shown, so an offline tap raises no spinner.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        val result = translateConsultationInfoUseCase(
            TranslateConsultationInfoUseCase.Params(consultationId.orEmpty(), isParent)
        )
        showProgressLiveData.value = false
        // Only a success or an HTTP 400 produces something visible; any other failure just ends
        // with progress hidden.
        when (result) {
            is Result.Success.Value -> _translatedDescription.value = result.value
            // The translation service answers 400 for a language it does not support.
            is Result.Failure.HttpError -> if (result.statusCode == 400) {
                // The current user's app language code is resolved to a display name for the
                // dialog.
                val language = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).firstOrNull()?.appLanguageCode.orEmpty()
                _showTranslationNotSupportedLanguageDialog.send(Languages.getTranslationLanguageByCode(context, language))
            }
            else -> {}
        }
    }
}
