/*
 * Drives a screen that turns an SSO connection on or off, depending on whether an SSO service name
 * was supplied. The screen calls setSsoServiceName first, which fixes the mode. Password edits are
 * held in a state flow, and the continue button then runs the matching use case. Progress and
 * generic errors go through the base class's live data, while one-shot navigation and
 * wrong-password signals go through rendezvous channels exposed as flows.
 */
package com.renvirix.presentation.screen.sso_auth.login

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.ReloadUserProfileEvent
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.domain.auth.ActivateSsoConnectionUseCase
import com.renvirix.domain.auth.DeactivateSsoConnectionUseCase
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ActivateOrDeactivateSsoConnectionViewModel(
    private val activateSsoConnectionUseCase: ActivateSsoConnectionUseCase,
    private val deactivateSsoConnectionUseCase: DeactivateSsoConnectionUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Null until setSsoServiceName runs; while it is null, the continue button does nothing.
     */
    private val _isSsoActivated = MutableStateFlow<Boolean?>(null)
    val isSsoActivated: StateFlow<Boolean?> = _isSsoActivated.asStateFlow()

    private val _password = MutableStateFlow<String?>(null)
    val password: StateFlow<String?> = _password.asStateFlow()

    /**
     * A rendezvous channel has no buffer, so send suspends until a collector receives, and each
     * event reaches one collector once instead of being replayed.
     */
    private val _openChooseSsoServiceScreenEvent = Channel<String>(Channel.RENDEZVOUS)
    val openChooseSsoServiceScreenEvent: Flow<String> = _openChooseSsoServiceScreenEvent.receiveAsFlow()
    private val _showWrongPasswordDialogEvent = Channel<Any>(Channel.RENDEZVOUS)
    val showWrongPasswordDialogEvent: Flow<Any> = _showWrongPasswordDialogEvent.receiveAsFlow()

    fun setSsoServiceName(ssoServiceName: String) {
        // A non-empty name means SSO is already connected, so continue will deactivate; an empty
        // name gives false, which means activate.
        _isSsoActivated.value = ssoServiceName.isNotEmpty()
    }

    fun onPasswordTextChanged(text: String) {
        _password.value = text
    }

    fun onContinueButtonClicked() {
        when (_isSsoActivated.value) {
            true -> deactivateSsoConnection()
            false -> activateSsoConnection()
            null -> Unit
        }
    }

    private fun deactivateSsoConnection() {
        showProgressLiveData.value = true
        viewModelScope.launch {
            deactivateSsoConnectionUseCase
                .execute(DeactivateSsoConnectionUseCase.Params())
                .catch {
                    // Progress is cleared in both catch and collect, so the spinner stops whether
                    // the flow fails or emits.
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
                .collectLatest {
                    showProgressLiveData.value = false
                    // Posted sticky so that a subscriber registering later still receives the
                    // profile reload request.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadUserProfileEvent())
                }
        }
    }

    private fun activateSsoConnection() {
        // With no password typed yet, the click is ignored and no progress is shown.
        val password = _password.value ?: return
        showProgressLiveData.value = true
        viewModelScope.launch {
            activateSsoConnectionUseCase
                .execute(ActivateSsoConnectionUseCase.Params(password))
                .catch { error ->
                    showProgressLiveData.value = false
                    // A 403 from the remote facade is treated as a wrong password; every other
                    // failure shows the generic server error dialog.
                    if (error is RemoteFacadeException && error.code == 403) {
                        _showWrongPasswordDialogEvent.send(Any())
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                .collectLatest { response ->
                    showProgressLiveData.value = false
                    // Passes the response's sync token to the service chooser; this send suspends
                    // until the screen collects it.
                    _openChooseSsoServiceScreenEvent.send(response.syncToken)
                }
        }
    }

}
