/*
 * Runs a screen where the user enters an email address to have a confirmation email or a password
 * reminder resent, with problemType choosing which. setEmile stores the typed address and clears
 * the already-validated error. onClickButtonResendEmailPassword checks the address format and the
 * connection, then calls resendEmailPassword. That method runs the matching use case in
 * viewModelScope and sends the result to the success LiveData or through handleError to one of
 * three error outputs. Progress is switched on before the launch and off after the result is
 * handled.
 */
package com.renvirix.presentation.screen.resendemailpassword.resend

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.model.Result
import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.resendemailpassword.ProblemWithLoginViewModel
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword.EMAIL
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword.PASSWORD
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.CommonUtils
import kotlinx.coroutines.launch

/**
 * problemType picks both the screen event tracked in init and the use case that
 * resendEmailPassword calls, while startEmail seeds the email field.
 */
class ResendEmailPasswordViewModel(
    private val problemType: ResourcesForResendEmailPassword,
    startEmail: String,
    private val confirmEmailUseCase: ConfirmEmailUseCase,
    private val remindThePasswordUseCase: RemindThePasswordUseCase
) : ProblemWithLoginViewModel() {

    /**
     * Emits problemType on success so observers know which flow finished.
     */
    private val showSuccessfulCompletionDialogLiveData =
        ActionLiveData<ResourcesForResendEmailPassword>()
    private val emailLiveData = MutableLiveData(startEmail)
    private val typeLiveData = MutableLiveData(problemType)
    /**
     * Set to true when the server says the address is already validated, and reset to false by
     * every setEmile call.
     */
    private val showErrorAlreadyValidatedLiveData = MutableLiveData<Boolean>()
    private val showCustomErrorDialogActionLiveData =
        ActionLiveData<ResourcesForResendEmailPassword>()
    private val backPressedLiveData = ActionLiveData<Any>()
    /**
     * Holds the result of the latest format check, which is updated on every button click, even
     * when offline.
     */
    private val isValidEmailLiveData = MutableLiveData<Boolean>()

    val type: LiveData<ResourcesForResendEmailPassword> get() = typeLiveData
    val showSuccessfulCompletionDialog: LiveData<ResourcesForResendEmailPassword> get() = showSuccessfulCompletionDialogLiveData
    val email: LiveData<String> get() = emailLiveData
    val showErrorAlreadyValidated: LiveData<Boolean> get() = showErrorAlreadyValidatedLiveData
    val showCustomErrorDialogAction: LiveData<ResourcesForResendEmailPassword> get() = showCustomErrorDialogActionLiveData
    val backPressed: LiveData<Any> get() = backPressedLiveData
    val isValidEmail: LiveData<Boolean> get() = isValidEmailLiveData

    init {
        // Only EMAIL and PASSWORD record a screen event, so any other value tracks nothing.
        when (problemType) {
            EMAIL -> trackingClient.trackEvent(TrackingEvent.Screen.ForgotConfirmEmail)
            PASSWORD -> trackingClient.trackEvent(TrackingEvent.Screen.ForgotMyPassword)
            else -> Unit
        }
    }

    fun onClickButtonResendEmailPassword() {
        isValidEmailLiveData.value = Patterns.EMAIL_ADDRESS.matcher(emailLiveData.value.toString()).matches()
        when {
            // The format check above runs first, so isValidEmail is updated even when no request
            // can be sent.
            !isInternetAvailable() -> showNoInternetConnectionActionLiveData.value = Any()
            else -> {
                hideKeyboardActionLiveData.value = true
                // A badly formed address only hides the keyboard and sends no request, which
                // leaves isValidEmail false for the UI.
                if (true == isValidEmailLiveData.value)
                    resendEmailPassword()
            }
        }
    }

    fun setEmile(email: String) {
        emailLiveData.value = email
        // Clearing the flag on each edit removes a stale already-validated error as soon as the
        // user changes the address.
        skipErrorAlreadyValidatedState()
    }

    fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()
        backPressedLiveData.value = Any()
    }

    private fun resendEmailPassword() {
        showProgressLiveData.value = true
        viewModelScope.launch {
            // Any type other than EMAIL goes to the password reminder, which also sends the
            // language code of the current locale.
            val getResult = if (problemType != EMAIL) {
                remindThePasswordUseCase(
                    RemindThePasswordUseCase.Params(
                        email = emailLiveData.value.orEmpty(),
                        lang = CommonUtils.getLocale().language
                    )
                )
            } else {
                confirmEmailUseCase(ConfirmEmailUseCase.Params(email = emailLiveData.value.orEmpty()))
            }

            // A Success opens the completion dialog and a Failure goes to handleError, while any
            // other Result does neither.
            if (getResult is Result.Success<*>)
                showSuccessfulCompletionDialogLiveData.value = problemType
            else if (getResult is Result.Failure) {

                handleError(getResult)
            }

            // Progress is hidden after either outcome, as long as the use case returns normally.
            showProgressLiveData.value = false
        }
    }

    private fun handleError(failure: Result.Failure) {
        // Failures that are not MobileServiceError always show the generic server error dialog.
        if (failure !is Result.Failure.MobileServiceError) {
            showErrorActionLiveData.value =
                DialogInfo(R.string.server_error_message)
            return
        } else {
            val errorMsg = failure.errorMsg
            when {
                // The message is searched for the localized resource text before the code is
                // checked, so a 404 whose message contains that text still shows the
                // already-validated error.
                errorMsg.contains(context.getString(R.string.error_already_validated)) -> showErrorAlreadyValidatedLiveData.value =
                    true
                // A 404 without that text opens the custom dialog for the current problemType.
                failure.errorCode == 404 -> showCustomErrorDialogActionLiveData.value =
                    problemType
                else -> showErrorActionLiveData.value =
                    DialogInfo(R.string.server_error_message)
            }

        }
    }

    private fun skipErrorAlreadyValidatedState() {
        showErrorAlreadyValidatedLiveData.value = false
    }
}
