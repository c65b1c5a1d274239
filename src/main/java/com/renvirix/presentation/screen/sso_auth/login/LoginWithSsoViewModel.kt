/*
 * Drives single sign-on screens that hand the user a provider login page and then finish the
 * sign-in. Each login*Service or connectTo*Service call builds a URL from a string resource
 * template and sends it through that provider's channel for the screen to open. Login flows store
 * a fresh random id in idLiveData first; the matching login*Completed later reads that id back and
 * passes it to LoginWithSsoUseCase. Connect flows use urlParams instead of an id, and they end
 * with connectToSsoServiceCompleted or connectToSsoServiceFailed, which reload the profile and
 * close the screen. Every entry point checks connectivity first and reports offline state through
 * the inherited LiveData.
 */
package com.renvirix.presentation.screen.sso_auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.ReloadUserProfileEvent
import com.renvirix.data.model.sso.SsoSchoolInfo
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * urlParams goes only into connect URLs, always as their first format argument; the login URLs
 * never use it.
 */
class LoginWithSsoViewModel(
    private val urlParams: String,
    private val loginWithSsoUseCase: LoginWithSsoUseCase
) : BaseViewModel() {
    /**
     * A Channel built with no capacity suspends send until a collector takes the value, so a URL
     * waits here until the screen collects. receiveAsFlow hands each URL to only one collector, so
     * a URL is opened once and not replayed.
     */
    private val _ssoUntisUrl = Channel<String>()
    val ssoUntisUrl: Flow<String> = _ssoUntisUrl.receiveAsFlow()

    private val _ssoBildungsportalUrl = Channel<String>()
    val ssoBildungsportalUrl: Flow<String> = _ssoBildungsportalUrl.receiveAsFlow()

    private val _ssoMeinWienUrl = Channel<String>()
    val ssoMeinWienUrl: Flow<String> = _ssoMeinWienUrl.receiveAsFlow()

    private val _ssoStadtWienStdPortalUrl = Channel<String>()
    val ssoStadtWienStdPortalUrl: Flow<String> = _ssoStadtWienStdPortalUrl.receiveAsFlow()

    private val _ssoUniventionUrl = Channel<String>()
    val ssoUniventionUrl: Flow<String> = _ssoUniventionUrl.receiveAsFlow()

    /**
     * Holds the id from the most recent login*Service call. All five login*Completed methods read
     * this single value, so the id from whichever login flow started last is the one sent to the
     * use case.
     */
    private val idLiveData =
        MutableLiveData<String>()

    /**
     * Each successful login*Completed sets a new Any(), so the value only signals success and
     * carries no data.
     */
    private val loginWithSsoActionLiveData = ActionLiveData<Any>()
    val loginWithSsoAction: LiveData<Any>
        get() = loginWithSsoActionLiveData

    /**
     * The screen closes when it collects this flow. The same rendezvous rules as the URL channels
     * apply: the sender waits until the screen receives.
     */
    private val _closeScreenEvent = Channel<Any>()
    val closeScreenEvent = _closeScreenEvent.receiveAsFlow()

    /**
     * Connectivity is checked twice: once to show the offline signal and once for the flag passed
     * to onLoad.
     */
    init {
        if (isInternetAvailable().not())
            showNoInternetConnectionActionLiveData.value = true
        onLoad(isInternetAvailable())
    }

    /**
     * Finishes a login started by loginUntisService. It shows progress, calls the use case with
     * the stored id, hides progress, and then maps the Result to either the success action or an
     * error dialog.
     */
    fun loginUntisCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            // If no login*Service ran first, no id is stored, and an empty string is sent to the
            // use case instead of null.
            val untisLoginId = idLiveData.value ?: ""
            val result = loginWithSsoUseCase(
                LoginWithSsoUseCase.Params(id = untisLoginId)
            )
            // Progress is hidden before the branch, so both success and failure clear it.
            showProgressLiveData.value = false
            // Result variants other than Success and Failure fall into the empty else branch and
            // change no state, so the screen only sees progress turn off.
            when (result) {
                is Result.Success -> {
                    loginWithSsoActionLiveData.value = Any()
                }
                is Result.Failure -> {
                    // Only a MobileServiceError with code 403 gets the confirm-email dialog. For
                    // example, code 403 shows untis_confirm_email_error, while code 500 or any
                    // other Failure subtype shows server_error_message.
                    if (result is Result.Failure.MobileServiceError &&
                        result.errorCode == 403
                    ) {
                        showErrorActionLiveData.value = DialogInfo(R.string.untis_confirm_email_error)
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Same flow as loginUntisCompleted, including the same error dialogs. Only the local variable
     * name differs, and the id again comes from idLiveData.
     */
    fun loginBildungsportalCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            val bildungsportalLoginId = idLiveData.value ?: ""
            val result = loginWithSsoUseCase(
                LoginWithSsoUseCase.Params(id = bildungsportalLoginId)
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    loginWithSsoActionLiveData.value = Any()
                }
                is Result.Failure -> {
                    if (result is Result.Failure.MobileServiceError && result.errorCode == 403
                    ) {
                        showErrorActionLiveData.value = DialogInfo(R.string.untis_confirm_email_error)
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Same steps as loginUntisCompleted, using the shared stored id.
     */
    fun loginMeinWienCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            val meinWienLoginId = idLiveData.value ?: ""
            val result = loginWithSsoUseCase(
                LoginWithSsoUseCase.Params(id = meinWienLoginId)
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    loginWithSsoActionLiveData.value = Any()
                }
                is Result.Failure -> {
                    if (result is Result.Failure.MobileServiceError && result.errorCode == 403
                    ) {
                        showErrorActionLiveData.value = DialogInfo(R.string.untis_confirm_email_error)
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Same steps as loginUntisCompleted, using the shared stored id.
     */
    fun loginStadtWienStdPortalCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            val stadtWienStdPortalLoginId = idLiveData.value ?: ""
            val result = loginWithSsoUseCase(
                LoginWithSsoUseCase.Params(id = stadtWienStdPortalLoginId)
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    loginWithSsoActionLiveData.value = Any()
                }
                is Result.Failure -> {
                    if (result is Result.Failure.MobileServiceError && result.errorCode == 403
                    ) {
                        showErrorActionLiveData.value = DialogInfo(R.string.untis_confirm_email_error)
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Ends a connect flow. It posts a sticky ReloadUserProfileEvent on the application event bus
     * and then asks the screen to close. When offline it returns before either step, so the screen
     * stays open.
     */
    fun connectToSsoServiceCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        SchoolFoxApplication.getEventBus().postSticky(ReloadUserProfileEvent())
        viewModelScope.launch {
            _closeScreenEvent.send(Any())
        }
    }

    /**
     * Unlike the completed path, this has no connectivity check, so the profile reload is posted
     * and the screen closes even when offline.
     */
    fun connectToSsoServiceFailed() {
        SchoolFoxApplication.getEventBus().postSticky(ReloadUserProfileEvent())
        viewModelScope.launch {
            _closeScreenEvent.send(Any())
        }
    }

    /**
     * Same steps as loginUntisCompleted, using the shared stored id.
     */
    fun loginUniventionCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            val univentionLoginId = idLiveData.value ?: ""
            val result = loginWithSsoUseCase(
                LoginWithSsoUseCase.Params(id = univentionLoginId)
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    loginWithSsoActionLiveData.value = Any()
                }
                is Result.Failure -> {
                    if (result is Result.Failure.MobileServiceError && result.errorCode == 403
                    ) {
                        showErrorActionLiveData.value = DialogInfo(R.string.untis_confirm_email_error)
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The id is stored in idLiveData before the URL is sent, so loginUntisCompleted can read the
     * same id once the external login returns. The format arguments go in order: id, untisName,
     * tenantId, then the fixed label, which must match the placeholders in the resource template.
     */
    fun loginUntisService(untisSchool: SsoSchoolInfo.UntisSchoolInfo) {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            // A random UUID string, for example 36 characters with hyphens, so each login attempt
            // gets a new id that replaces the previous one.
            val generateLoginId = UUID.randomUUID().toString()
            idLiveData.value = generateLoginId
            val loginUrl = String.format(
                context.getString(R.string.api_url_with_untis_login),
                generateLoginId,
                untisSchool.untisName,
                untisSchool.tenantId,
                "SchoolFox"
            )
            // The host string is concatenated directly, so the formatted template must begin with
            // its own path separator.
            _ssoUntisUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * The connect variant leaves idLiveData unchanged. It fills the template with urlParams,
     * schoolId and the label, in that order.
     */
    fun connectToUntisService(untisSchool: SsoSchoolInfo.UntisSchoolInfo) {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val loginUrl = String.format(
                context.getString(R.string.api_url_connect_with_sso_untis),
                urlParams,
                untisSchool.schoolId,
                "SchoolFox"
            )
            _ssoUntisUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Login variant: it stores a new id, formats the template with that id and the label, and
     * sends the URL to the Bildungsportal channel.
     */
    fun loginBildungsportalService() {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val generateLoginId = UUID.randomUUID().toString()
            idLiveData.value = generateLoginId
            val loginUrl = String.format(
                context.getString(R.string.api_url_login_with_sso_bildungsportal),
                generateLoginId,
                "SchoolFox"
            )
            _ssoBildungsportalUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Connect variant: it formats the template with urlParams and the label, and stores no id.
     */
    fun connectToBildungsportalService() {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val loginUrl = String.format(
                context.getString(R.string.api_url_connect_with_sso_bildungsportal),
                urlParams,
                "SchoolFox"
            )
            _ssoBildungsportalUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * This login template takes three arguments, with idpHint last, after the label.
     */
    fun loginUniventionService(univentionSchool: SsoSchoolInfo.UniventionSchoolInfo) {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val generateLoginId = UUID.randomUUID().toString()
            // idpHint is read from the school info and passed through unchanged as the final
            // format argument.
            val idpHint = univentionSchool.idpHint
            idLiveData.value = generateLoginId
            val loginUrl = String.format(
                context.getString(R.string.api_url_login_with_sso_univention),
                generateLoginId,
                "SchoolFox",
                idpHint
            )
            _ssoUniventionUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Uses urlParams, the school's schoolId and the label. The URL goes to the same channel as the
     * Univention login URL.
     */
    fun connectToUniventionService(univentionSchool: SsoSchoolInfo.UniventionSchoolInfo) {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val loginUrl = String.format(
                context.getString(R.string.api_url_connect_with_sso_univention),
                urlParams,
                univentionSchool.schoolId,
                "SchoolFox"
            )
            _ssoUniventionUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Login variant for MeinWien: it stores a new id and then sends the URL built from that id and
     * the label.
     */
    fun loginMeinWienService() {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }

            val generateLoginId = UUID.randomUUID().toString()
            idLiveData.value = generateLoginId
            val loginUrl = String.format(
                context.getString(R.string.api_url_login_with_sso_meinwien),
                generateLoginId,
                "SchoolFox"
            )
            _ssoMeinWienUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Connect variant for MeinWien: it formats with urlParams and the label, and stores no id.
     */
    fun connectToMeinWienService() {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val loginUrl = String.format(
                context.getString(R.string.api_url_connect_with_sso_meinwien),
                urlParams,
                "SchoolFox"
            )
            _ssoMeinWienUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * The login result is sent to the StadtWienStdPortal channel. loginStadtWienStdPortalCompleted
     * later reads the id stored here.
     */
    fun loginStdPortalService() {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }

            val generateLoginId = UUID.randomUUID().toString()
            idLiveData.value = generateLoginId
            val loginUrl = String.format(
                context.getString(R.string.api_url_login_with_sso_stdportal),
                generateLoginId,
                "SchoolFox"
            )
            _ssoStadtWienStdPortalUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Connect variant: it formats with urlParams and the label, and sends to the same
     * StadtWienStdPortal channel.
     */
    fun connectToStdPortalService() {
        viewModelScope.launch {
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            val loginUrl = String.format(
                context.getString(R.string.api_url_connect_with_sso_stdportal),
                urlParams,
                "SchoolFox"
            )
            _ssoStadtWienStdPortalUrl.send("https://api.edu-portal.example" + loginUrl)
        }
    }

    /**
     * Only sets popActionLiveData to false. It does not touch idLiveData or any coroutine still
     * waiting on a channel send.
     */
    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
