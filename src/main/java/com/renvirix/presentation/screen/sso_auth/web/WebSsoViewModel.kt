/*
 * Holds the state of the web sign-on flow: progress follows page start and finish, and loaded URLs
 * are checked for result markers. Results go out either as popAction values or as one-shot channel
 * events. A flag, set by a duplicate marker or a load error, changes back press from popping with
 * false to sending a close event.
 */
package com.renvirix.presentation.screen.sso_auth.web

import androidx.lifecycle.viewModelScope
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WebSsoViewModel() : BaseViewModel() {

    /**
     * Channel() has no buffer, so send suspends until a collector takes the event; that is why
     * each send is launched in viewModelScope.
     */
    private val _setFailedConnectResultEvent = Channel<Any>()
    val setFailedConnectResultEvent = _setFailedConnectResultEvent.receiveAsFlow()

    private val _closeScreenEvent = Channel<Any>()
    val closeScreenEvent = _closeScreenEvent.receiveAsFlow()

    private var isSsoConnectionHasSpecialResult = false

    init {
        // Progress is on from creation, before the first onPageStarted.
        showProgressLiveData.value = true
    }

    fun onBackPressed() {
        if (isSsoConnectionHasSpecialResult) {
            viewModelScope.launch { _closeScreenEvent.send(Any()) }
        } else {
            popActionLiveData.value = false
        }
    }

    fun onPageStarted() {
        showProgressLiveData.value = true
    }

    fun onPageFinished() {
        showProgressLiveData.value = false
    }

    fun onUrlLoading(url: String) {
        when {
            // The cases are checked in order, so a URL that contains both "sso-success" and a
            // duplicate marker counts as a success.
            url.contains("sso-success") -> {
                popActionLiveData.value = true
            }
            (url.contains("sso_already_connected") || url.contains("sso_duplicate")) -> {
                viewModelScope.launch { _setFailedConnectResultEvent.send(Any()) }
                // The flag is set right away, while the event send may still be waiting for a
                // collector.
                isSsoConnectionHasSpecialResult = true
            }
        }
    }

    fun setSsoConnectionHasSpecialResult() {
        isSsoConnectionHasSpecialResult = true
    }
}
