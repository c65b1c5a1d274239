/*
 * Holds the state of the account-deletion flow and runs its server calls. onDeleteReasonSelected
 * turns a list position into a reason, stores its text in deleteReason, and emits whether the
 * free-text field should show and which position is selected. Callers write deleteNotes.
 * sendRequestToDelete sends the login, the password and both stored strings, then maps the result
 * to a removal flag, a wrong-data or wrong-authorisation event, or the inherited error dialog.
 * logOut reads the push token and clears stored user info, reporting through the base class's live
 * data.
 */
package com.renvirix.presentation.screen.accountDeletion

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.RequestDeleteAccountUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.tracking.TrackingEvent
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val clearUserInfoUseCase: ClearUserInfoUseCase,
    private val getFcmTokenFlowUseCase: GetFcmTokenFlowUseCase,
    private val requestDeleteAccountUseCase: RequestDeleteAccountUseCase
) : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes after an emission still receives the last
     * visibility value.
     */
    private val _isSpecifyVisible = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * -1 means no reason is selected yet; because a StateFlow drops equal values, selecting the
     * same position again emits nothing new.
     */
    private val _currentSelectionPosition = MutableStateFlow(-1)
    /**
     * With no replay or buffer, a result emitted while nothing collects is lost.
     */
    private val _isRemovalScheduled = MutableSharedFlow<Boolean>()

    /**
     * These are signal-only events; the emitted Any carries no data.
     */
    private val _wrongAuthorisation = MutableSharedFlow<Any>()
    private val _wrongData = MutableSharedFlow<Any>()

    val isSpecifyVisible = _isSpecifyVisible.asSharedFlow()
    val currentSelectionPosition = _currentSelectionPosition.asStateFlow()
    val isRemovalScheduled = _isRemovalScheduled.asSharedFlow()

    val wrongAuthorisation = _wrongAuthorisation.asSharedFlow()
    val wrongData = _wrongData.asSharedFlow()

    var deleteReason = ""
    var deleteNotes = ""

    fun onDeleteReasonSelected(position: Int) {
        viewModelScope.launch {
            // Any position outside the enum, including -1, returns without changing state; for
            // example, position 9 maps to TENTH_REASON.
            val selectedReason = Reason.values().getOrNull(position) ?: return@launch

            deleteReason = selectedReason.value
            _isSpecifyVisible.emit(selectedReason == Reason.SIXTH_REASON || selectedReason == Reason.TENTH_REASON)
            _currentSelectionPosition.emit(position)
        }
    }

    fun logOut(){
        // This starts its own coroutine, which turns progress on; the logout below does not wait
        // for it.
        unRegistrationPushes()
        viewModelScope.launch {
            trackingClient.blockingTrackEvent(
                TrackingEvent.Action.Logout,
            )

            val result = clearUserInfoUseCase(ClearUserInfoUseCase.Params())

            // Turns off the progress that unRegistrationPushes turned on.
            showProgressLiveData.value = false

            when(result) {
                is Result.Success -> {
                    logOutActionLiveData.value = true
                }
                is Result.Failure -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    fun sendRequestToDelete(
        login: String,
        password: String
    ) = viewModelScope.launch {
        // Progress stays visible for the whole request and is hidden after every outcome.
        showProgressLiveData.value = true

        val parameters = RequestDeleteAccountUseCase.Params(
            login,
            password,
            deleteReason,
            deleteNotes,
        )

        when (val result = requestDeleteAccountUseCase(parameters)) {
            is Result.Success -> {
                // result.value becomes the scheduled-removal flag.
                _isRemovalScheduled.emit(result.value)
            }
            is Result.Failure.MobileServiceError -> {
                // Only 400 and 401 emit an event. Other mobile-service codes show the server error
                // dialog.
                when (result.errorCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> _wrongData.emit(Any())
                    HttpURLConnection.HTTP_UNAUTHORIZED -> _wrongAuthorisation.emit(Any())
                    else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
            else -> {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
        showProgressLiveData.value = false
    }

    private fun unRegistrationPushes() = viewModelScope.launch {
        showProgressLiveData.value = true

        val tokenFcm = getFcmTokenFlowUseCase(GetFcmTokenFlowUseCase.Params()).firstOrNull()

        // An empty string is posted when the token flow ends without emitting.
        unRegistrationPushesServiceActionLiveData.value = tokenFcm ?: ""
    }

    /**
     * Declaration order matters, because onDeleteReasonSelected looks up reasons by position and
     * sends value as the deletion reason text.
     */
    enum class Reason(val value: String) {
        FIRST_REASON("Leaving the school"),
        SECOND_REASON("The school is closed"),
        THIRD_REASON("It's too expensive"),
        FORTH_REASON("It was difficult to use"),
        FIFTH_REASON("It lacks core functionalities"),
        SIXTH_REASON("I use other tools"),
        SEVENTH_REASON("I have another RenviRix account"),
        EIGHT_REASON("This was a test account"),
        NINTH_REASON("GDPR concerns"),
        TENTH_REASON("Other")
    }
}
