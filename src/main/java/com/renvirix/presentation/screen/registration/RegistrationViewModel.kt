/*
 * Moves through the registration steps by setting stepLiveData: code check, organization info,
 * relations for short codes, then email and password, then names. After the names, setUserData
 * hands this view model to CompleteRegistration. SSO takes another path: a random id is stored as
 * the token and the SSO URL is sent through a channel; registerSsoCompleted then passes the
 * provider's data to CheckRegistrationData. Both helpers receive this view model, whose public
 * fields hold the entered data. One-shot ActionLiveData events tell the view to open other
 * screens, and handleError maps failures to a no-connection event or a server error.
 */
package com.renvirix.presentation.screen.registration

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.renvirix.R
import com.renvirix.data.model.registration.OrganizationInfo
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.auth.RegisterWithSsoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.registration.CheckInvitationCodeUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Shared by RegistrationActivity and its step fragments: holds the entered data, the current step
 * and the SSO registration, and registers the parent or teacher through the use cases.
 */
class RegistrationViewModel(
    private val isAddCode: Boolean,
    val registerParentUseCase: RegisterParentUseCase,
    val registerTeacherUseCase: RegisterTeacherUseCase,
    private val registerWithSsoUseCase: RegisterWithSsoUseCase,
    private val loginUseCase: LoginUseCase,
    private val checkInvitationCodeUseCase: CheckInvitationCodeUseCase,
) : BaseViewModel() {

    enum class Step {
        ENTER_CODE,
        ORGANIZATION_INFO,
        RELATIONS,
        ENTER_EMAIL_PASSWORD,
        ENTER_SSO_EMAIL,
        CONFIRM_EMAIL,
        ENTER_NAME_SURNAME,
        GO_STUDENT_LEAD_DESCRIPTION,
        GO_STUDENT_LEAD_CREATION,
        GO_STUDENT_SUCCESS,
        GO_STUDENT_NO_TRIAL,
        GO_STUDENT_ERROR,
    }

    /**
     * Text resources plus the package of the app that a code belongs to, for a dialog that offers
     * to open that app.
     */
    data class InvitationCodeError(
        @StringRes val errorTextResId: Int,
        @StringRes val openButtonTextResId: Int,
        val packageName: String,
    )

    val stepLiveData = MutableLiveData(Step.ENTER_CODE)
    val step: LiveData<Step>
        get() = stepLiveData

    private val isAddCodeLiveData = MutableLiveData(isAddCode)
    fun isAddCode(): LiveData<Boolean> = isAddCodeLiveData

    /**
     * The trimmed code from the last check; its length decides whether the relations step is
     * shown, both going forward and going back.
     */
    var code: String = ""
    val organizationInfo = MutableLiveData<OrganizationInfo?>()
    fun getOrganizationInfo(): LiveData<OrganizationInfo?> = organizationInfo

    val relationship = MutableLiveData<String?>()
    var relationshipConfirmed = false
    var userEmail: String = ""
    var userPassword: String = ""
    var userTitle: String? = null
    val userFirstNameLiveData = MutableLiveData<String?>()
    val userLastNameLiveData = MutableLiveData<String?>()
    val userPhoneNumberLiveData = MutableLiveData<String?>()
    val ssoTokenLiveData = MutableLiveData<String?>()
    val userIdLiveData = MutableLiveData<String>()

    internal val _isEmailPresented = MutableStateFlow(false)
    /**
     * The email and name flows are what setUserData copies from: the names go into the LiveData
     * fields, and the email goes into userEmail when it is set.
     */
    internal val _email = MutableStateFlow<String?>(null)
    internal val _firstName = MutableStateFlow<String?>(null)
    val firstName: Flow<String?> = _firstName
    internal val _surname = MutableStateFlow<String?>(null)
    val surname: Flow<String?> = _surname

    private val openSsoScreenLiveData = ActionLiveData<OrganizationInfo>()
    val openSsoScreen: LiveData<OrganizationInfo>
        get() = openSsoScreenLiveData

    /**
     * The send suspends until the view collects, so each URL is delivered once and is not replayed
     * to a later collector.
     */
    private val _ssoUrl = Channel<String>()
    val ssoUrl: Flow<String> = _ssoUrl.receiveAsFlow()

    private val loggedInActionLiveData = ActionLiveData<Any>()
    val loggedInAction: LiveData<Any>
        get() = loggedInActionLiveData

    private val showLoginScreenActionLiveData = ActionLiveData<Any>()
    val showLoginScreenAction: LiveData<Any>
        get() = showLoginScreenActionLiveData

    private val showNoInvitationCodeScreenActionLiveData = ActionLiveData<Any>()
    val showNoInvitationCodeScreenAction: LiveData<Any>
        get() = showNoInvitationCodeScreenActionLiveData

    private val showEmailConfirmationActionLiveData = ActionLiveData<String>()
    val showEmailConfirmationAction: LiveData<String>
        get() = showEmailConfirmationActionLiveData

    private val showInvitationCodeErrorActionLiveData = ActionLiveData<InvitationCodeError>()
    val showInvitationCodeErrorAction: LiveData<InvitationCodeError>
        get() = showInvitationCodeErrorActionLiveData

    /**
     * Back goes one step back; from the first step it leaves registration for the login screen.
     */
    fun onBackPressed() {
        stepLiveData.value = when (stepLiveData.value) {
            Step.ORGANIZATION_INFO -> Step.ENTER_CODE
            Step.RELATIONS -> Step.ORGANIZATION_INFO
            Step.ENTER_EMAIL_PASSWORD ->
                if (code.length <= 6) Step.RELATIONS else Step.ORGANIZATION_INFO
            Step.ENTER_SSO_EMAIL, Step.CONFIRM_EMAIL, Step.ENTER_NAME_SURNAME -> Step.ENTER_EMAIL_PASSWORD
            else -> {
                // Reached from ENTER_CODE and from each GO_STUDENT step; the return means the step
                // itself stays unchanged.
                showLoginScreenActionLiveData.value = Any()
                return
            }
        }
    }

    /**
     * A valid code shows its organization; an unknown one stays on the code step with an error.
     */
    fun onCodeEntered(enteredCode: String) {
        // A blank entry counts as not found without a server call.
        if (enteredCode.isBlank()) {
            showErrorActionLiveData.value = DialogInfo(R.string.error_alert_not_found)
            return
        }
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // The server check and the later length checks use the trimmed code.
        code = enteredCode.trim()
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = checkInvitationCodeUseCase(CheckInvitationCodeUseCase.Params(code))
            showProgressLiveData.value = false
            // The MobileServiceError branch must stay before the general Failure branch, since
            // when takes the first match. Code 404 shows not found; other codes first try the
            // other-app dialog and fall back to the generic error.
            when (result) {
                is Result.Success -> {
                    organizationInfo.value = result.value
                    stepLiveData.value = Step.ORGANIZATION_INFO
                }
                is Result.Failure.MobileServiceError ->
                    if (result.errorCode == 404) showErrorActionLiveData.value = DialogInfo(R.string.error_alert_not_found)
                    else if (handleParentError(result).not()) handleError(result)
                is Result.Failure -> handleError(result)
            }
        }
    }

    fun onNoInvitationCodeClicked() {
        showNoInvitationCodeScreenActionLiveData.value = Any()
    }

    fun onRelationshipEntered(relationship: String, confirmed: Boolean) {
        this.relationship.value = relationship
        relationshipConfirmed = confirmed
        // Always moves on to email and password, whether or not the relationship was confirmed.
        stepLiveData.value = Step.ENTER_EMAIL_PASSWORD
    }

    fun onBookTrialLessonClicked() {
        stepLiveData.value = Step.GO_STUDENT_LEAD_CREATION
    }

    fun onOrganizationInfoContinueClicked() {
        // Example: a six-character code goes to RELATIONS, while a seven-character one goes
        // straight to ENTER_EMAIL_PASSWORD.
        stepLiveData.value = if (code.length <= 6) Step.RELATIONS else Step.ENTER_EMAIL_PASSWORD
    }

    fun loginWithSso() {
        // Nothing opens if no organization info has loaded.
        organizationInfo.value?.let { openSsoScreenLiveData.value = it }
    }

    fun updateFirstName(name: String) {
        _firstName.value = name
    }

    fun updateSurname(name: String) {
        _surname.value = name
    }

    /**
     * Emits again whenever either name changes; both must hold non-blank text, so a null name
     * keeps the button off.
     */
    fun isConfirmBtnEnabled(): Flow<Boolean> = combine(_firstName, _surname) { first, last ->
        !first.isNullOrBlank() && !last.isNullOrBlank()
    }

    /**
     * Takes the names from the SSO data or the name step and completes the registration with the
     * entered code.
     */
    fun setUserData() {
        userFirstNameLiveData.value = _firstName.value
        userLastNameLiveData.value = _surname.value
        // When the email flow is null, the userEmail typed in the email step stays.
        _email.value?.let { userEmail = it }
        showProgressLiveData.value = true
        // CompleteRegistration gets the code and this view model and runs in the view model's
        // scope, so it is cancelled along with it.
        viewModelScope.launch { CompleteRegistration(code, this@RegistrationViewModel).run() }
    }

    fun onEmailPasswordEntered(email: String, password: String) {
        userEmail = email
        userPassword = password
        // The names are asked next; the registration itself waits for onNameEntered.
        stepLiveData.value = Step.ENTER_NAME_SURNAME
    }

    /**
     * The name step's result: the names, phone and title go with the registration.
     */
    fun onNameEntered(firstName: String, lastName: String, phoneNumber: String, title: String?) {
        _firstName.value = firstName
        _surname.value = lastName
        userPhoneNumberLiveData.value = phoneNumber
        userTitle = title
        // The name flows are set first because setUserData reads them.
        setUserData()
    }

    fun startLogin() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // Uses the email and password kept from the registration steps.
            val result = loginUseCase(LoginUseCase.Params(userEmail, userPassword))
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> loggedInActionLiveData.value = Any()
                // An account that is not confirmed yet cannot log in: the email confirmation opens.
                is Result.Failure.MobileServiceError ->
                    if (result.errorCode == 403) showEmailConfirmationActionLiveData.value = userEmail
                    else handleError(result)
                is Result.Failure -> handleError(result)
            }
        }
    }

    /**
     * Each entry point differs only in the URL string resource it passes on.
     */
    fun registerUntis() = startSsoRegistration(R.string.api_url_with_sso)
    fun registerBildungsportal() = startSsoRegistration(R.string.api_url_login_with_sso_bildungsportal)
    fun registerUnivention() = startSsoRegistration(R.string.api_url_with_sso)
    fun registerMeinWienService() = startSsoRegistration(R.string.api_url_login_with_sso_meinwien)
    fun registerStdPortalService() = startSsoRegistration(R.string.api_url_login_with_sso_stdportal)

    /**
     * The SSO page signs the user in under a fresh id; registerSsoCompleted then fetches the data
     * that the provider gave for that id, and the id goes with the registration as its SSO token.
     */
    private fun startSsoRegistration(@StringRes urlResId: Int) {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Each attempt gets a fresh id; a later attempt replaces the token, so
        // registerSsoCompleted asks for the newest one.
        val id = UUID.randomUUID().toString()
        ssoTokenLiveData.value = id
        viewModelScope.launch {
            // The resource is a format string: its first placeholder takes the id and its second a
            // fixed name, and the result is appended to a fixed host.
            _ssoUrl.send("https://api.edu-portal.example" + String.format(context.getString(urlResId), id, "SchoolFox"))
        }
    }

    fun registerSsoCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Without a started SSO attempt there is no token, and nothing is sent.
        val id = ssoTokenLiveData.value ?: return
        showProgressLiveData.value = true
        viewModelScope.launch {
            // Only a success with a value goes on to CheckRegistrationData, and the progress is
            // not hidden in that branch; a success without a value just hides it.
            when (val result = registerWithSsoUseCase(RegisterWithSsoUseCase.Params(id))) {
                is Result.Success.Value -> CheckRegistrationData(result.value, this@RegistrationViewModel).run()
                is Result.Failure -> {
                    showProgressLiveData.value = false
                    handleError(result)
                }
                else -> showProgressLiveData.value = false
            }
        }
    }

    /**
     * A code of another app comes back with that app's package; the user is offered to open it.
     */
    fun handleParentError(result: Result.Failure.MobileServiceError): Boolean {
        // The error body is read as a JSON object of strings; for example, a body with packageName
        // set to x.y shows the dialog for x.y. Bad JSON, a body that is not an object, or a
        // missing or null packageName all return false, so the caller falls back to the generic
        // error.
        val packageName = runCatching {
            Gson().fromJson<Map<String, String?>>(result.errorMsg, InvitationCodeErrorType().type)
                ?.get("packageName")
        }.getOrNull() ?: return false
        showInvitationCodeErrorActionLiveData.value =
            InvitationCodeError(R.string.error_code_forbidden, R.string.ok, packageName)
        return true
    }

    fun handleError(result: Result.Failure) {
        // A network failure raises the no-connection event; every other failure, service errors
        // included, gets the generic server message.
        if (result is Result.Failure.NetworkError) {
            showNoInternetConnectionActionLiveData.value = Any()
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
