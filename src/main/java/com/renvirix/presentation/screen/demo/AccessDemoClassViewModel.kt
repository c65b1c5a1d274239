/*
 * Drives the demo-access flow: the step starts at GET_INVITATION_CODE, moves to ENTER_DEMO_EMAIL
 * on a create click, and moves to DEMO_SENT once createDemoClassUseCase succeeds with a valid
 * email. The id that call returns is kept for onResendDemoEmailClicked, so resending needs a prior
 * successful create. Both requests check connectivity first, show progress while running, and
 * route failures through handleError to an error dialog.
 */
package com.renvirix.presentation.screen.demo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.domain.model.Result
import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.Validator

class AccessDemoClassViewModel(
    private val createDemoClassUseCase: CreateDemoClassUseCase,
    private val resendDemoClassEmailUseCase: ResendDemoClassEmailUseCase
) : BaseViewModel() {
    enum class Step {
        GET_INVITATION_CODE, ENTER_DEMO_EMAIL, DEMO_SENT
    }

    /**
     * Null until a create succeeds; resend returns early while it is null.
     */
    private var demoClassId: String? = null

    private val stepLiveData = MutableLiveData(Step.GET_INVITATION_CODE)
    private val emailLiveData = MutableLiveData<String>()
    private val isAgreementAcceptedLiveData = MutableLiveData<Boolean>()
    private val showLoginScreenActionLiveData = ActionLiveData<Any>()
    private val showEmailSuccessfullySentLiveData = MutableLiveData<Boolean>()
    private val isEmailValidLiveData = MutableLiveData<Boolean>()

    /**
     * Emits only after the first text change, e.g. "  " gives false and "a" gives true.
     */
    val showAgreement: LiveData<Boolean> = emailLiveData.map { !it.isNullOrBlank() }
    val step: LiveData<Step> get() = stepLiveData
    val email: LiveData<String> get() = emailLiveData
    val isAgreementAccepted: LiveData<Boolean> get() = isAgreementAcceptedLiveData
    val showLoginScreenAction: LiveData<Any> get() = showLoginScreenActionLiveData
    val showEmailSuccessfullySent: LiveData<Boolean> get() = showEmailSuccessfullySentLiveData
    val isEmailValid: LiveData<Boolean> get() = isEmailValidLiveData

    fun onBackPressed() {
        // Back is ignored while a request runs, so the step cannot move before its callback
        // arrives.
        if (showProgressLiveData.value == true) return

        // A null step counts as the first step.
        when (stepLiveData.value ?: Step.GET_INVITATION_CODE) {
            Step.GET_INVITATION_CODE -> popActionLiveData.value = false
            Step.ENTER_DEMO_EMAIL -> stepLiveData.value = Step.GET_INVITATION_CODE
            Step.DEMO_SENT -> showLoginScreenActionLiveData.value = Any()
        }
    }

    fun onCreateDemoClassClicked() {
        stepLiveData.value = Step.ENTER_DEMO_EMAIL
    }

    fun onAgreementCheckChanged(checked: Boolean) {
        isAgreementAcceptedLiveData.value = checked
    }

    fun onEmailTextChanged(email: String) {
        emailLiveData.value = email
    }

    fun onSendDemoAccessClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        // With no text entered yet, the click does nothing and no validation result is published.
        val email = emailLiveData.value ?: return

        // The result is published before returning, so the view can flag an invalid address.
        isEmailValidLiveData.value = Validator.validateEmail(email)
        if (!Validator.validateEmail(email)) return

        showProgressLiveData.value = true
        // Progress is switched on before the call and off first thing in the callback, whatever
        // the result.
        createDemoClassUseCase.invoke(
            viewModelScope,
            CreateDemoClassUseCase.Params(email)
        ) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    stepLiveData.value = Step.DEMO_SENT
                    demoClassId = result.value
                }
                is Result.Failure -> handleError(result)
            }
        }
    }

    fun onResendDemoEmailClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        val demoClassId = this.demoClassId ?: return

        showProgressLiveData.value = true
        // Cleared first so a success shown by an earlier resend does not stay visible during this
        // one.
        showEmailSuccessfullySentLiveData.value = false
        resendDemoClassEmailUseCase.invoke(
            viewModelScope,
            ResendDemoClassEmailUseCase.Params(demoClassId)
        ) { result ->
            showProgressLiveData.value = false
            // The MobileServiceError branch must come before the general Failure branch, since
            // when takes the first match.
            when (result) {
                is Result.Success -> {
                    showEmailSuccessfullySentLiveData.value = true
                }
                is Result.Failure.MobileServiceError -> {
                    // On resend a 404 gets its own message; other service codes use the shared
                    // mapping.
                    when (result.errorCode) {
                        404 -> showErrorActionLiveData.value = DialogInfo(R.string.couldnt_resend_email)
                        else -> handleError(result)
                    }
                }
                is Result.Failure -> handleError(result)
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false

        when (failure) {
            is Result.Failure.MobileServiceError -> {

                // For example, 400 and 500 both show the server error message; a code not listed,
                // such as 409, shows no dialog.
                when (failure.errorCode) {
                    0, 500, 400 -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    401 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized)
                    403 -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    404 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_not_found)
                }
            }
            else -> {
                // Every failure other than a service error gets the generic server message.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }
}
