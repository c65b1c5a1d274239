/*
 * Keeps the state for SSO login. chooseService creates a random id, keeps it in idLiveData and
 * publishes a web login URL built around it. Later, loginSsoCompleted sends that same id to
 * LoginWithSsoUseCase and turns the Result into either a success action or an error dialog. Both
 * calls stop early with the no-connection event when offline. chooseService must run first,
 * otherwise an empty id is sent.
 */
package com.renvirix.presentation.screen.loginsso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch
import java.util.UUID

class LoginWithSsoViewModel(
    private val urlParams: String,
    private val loginWithSsoUseCase: LoginWithSsoUseCase
) : BaseViewModel() {

    private val ssoUrlLiveData = ActionLiveData<String>()
    /**
     * Holds the id between chooseService and loginSsoCompleted, and stays null until the first
     * chooseService call.
     */
    private val idLiveData = MutableLiveData<String>()
    private val loginWithSsoActionLiveData = ActionLiveData<Any>()

    init {
        // Connectivity is checked once here for the warning and again as the argument to onLoad.
        if (!isInternetAvailable()) showNoInternetConnectionActionLiveData.value = true
        onLoad(isInternetAvailable())
    }

    val ssoUrl: LiveData<String>
        get() = ssoUrlLiveData

    val loginWithSsoAction: LiveData<Any>
        get() = loginWithSsoActionLiveData

    fun loginSsoCompleted() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            // If no URL was ever requested, the use case receives an empty id.
            val id = idLiveData.value ?: ""
            val result = loginWithSsoUseCase(LoginWithSsoUseCase.Params(id))
            // Progress is hidden before the result is examined, so both outcomes clear it.
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> loginWithSsoActionLiveData.value = Any()
                is Result.Failure -> {
                    // Only a 403 mobile-service error gets the SSO-specific message, and every
                    // other failure shows the generic server error.
                    if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                        showErrorActionLiveData.value = DialogInfo(R.string.login_sso_error)
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
            }
        }
    }

    fun chooseService() {

        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        // A new id on every call replaces the previous one, so only the latest login attempt can
        // be completed.
        val id = UUID.randomUUID().toString()
        idLiveData.value = id
        // Both branches build the same URL from the formatted resource, the id and a fixed name. A
        // non-empty urlParams is appended unchanged at the end.
        var ssoUrl = if (urlParams.isEmpty()) {
            "https://api.edu-platform.example" + String.format(context.getString(R.string.api_url_with_sso), id, "SchoolFox")
        } else {
            "https://api.edu-platform.example" + String.format(context.getString(R.string.api_url_with_sso), id, "SchoolFox") + urlParams
        }
        ssoUrlLiveData.value = ssoUrl
    }

    fun onBackPressed() {
        // Back only emits on popActionLiveData, and the stored id is left as it was.
        popActionLiveData.value = false
    }

}
