/*
 * Keeps the email, password and confirmation typed on the registration step and checks them before
 * the user can continue. Each text-change handler stores its text in LiveData. Password edits also
 * rebuild a PasswordState in a StateFlow, so the strength rules update as the user types.
 * onContinueClicked runs all three checks, which set their error signals, and calls the callback
 * with the email and password only when every check passes.
 */
package com.renvirix.presentation.screen.registration.steps.emailpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.hasLowercaseLatter
import com.renvirix.common.extension.hasNumberOrSpecialSymbolLatter
import com.renvirix.common.extension.hasUppercaseLatter
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.utils.Validator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EmailPasswordViewModel : BaseViewModel() {

    private val emailLiveData: MutableLiveData<String?> = MutableLiveData()
    private val passwordLiveData: MutableLiveData<String?> = MutableLiveData()
    private val passwordConfirmationLiveData: MutableLiveData<String?> = MutableLiveData()

    private val showEmailErrorLiveData: ActionLiveData<Boolean> = ActionLiveData()
    private val _showPasswordError = MutableSharedFlow<Boolean>()
    private val _showPasswordState = MutableStateFlow(PasswordState())
    private val showPasswordConfirmationErrorLiveData: ActionLiveData<Boolean> = ActionLiveData()

    val email: LiveData<String?> = emailLiveData
    val password: LiveData<String?> = passwordLiveData
    val passwordConfirmation: LiveData<String?> = passwordConfirmationLiveData

    val showEmailError: LiveData<Boolean> = showEmailErrorLiveData
    val showPasswordError: SharedFlow<Boolean> = _showPasswordError.asSharedFlow()
    val showPasswordState: StateFlow<PasswordState> = _showPasswordState.asStateFlow()
    val showPasswordConfirmationError: LiveData<Boolean> = showPasswordConfirmationErrorLiveData

    fun onContinueClicked(callback: (email: String, password: String) -> Unit) {
        // listOf evaluates all three checks before all{} runs, so each check sets its own error
        // flag even when an earlier one fails; an && chain would stop at the first failure and
        // leave the later errors hidden.
        val isSuccess = listOf(
            isEmailValid(),
            showPasswordState.value.isCorrect(),
            isConfirmPasswordValid()
        ).all { it }

        if (isSuccess) {
            // The non-null assertions hold here: a valid email is non-null, and a correct
            // PasswordState can only come from onPasswordTextChanged, which stores a non-null
            // password first.
            callback(emailLiveData.value!!, passwordLiveData.value!!)
        }
    }

    fun isEmailValid(): Boolean {
        val isValid =
            emailLiveData.value != null && Validator.validateEmail(emailLiveData.value)
        // The error flag is the inverse of validity, so a null email (nothing typed yet) shows an
        // error.
        showEmailErrorLiveData.value = !isValid
        return isValid
    }

    fun isPasswordValid() {
        viewModelScope.launch {
            // The result is emitted, not returned, and the SharedFlow has no replay, so a
            // collector that subscribes after this emission does not receive it.
            _showPasswordError.emit(showPasswordState.value.isCorrect().not())
        }
    }

    fun isConfirmPasswordValid(): Boolean {
        // The confirmation must be non-null and equal to the password; for example, "abc" against
        // "abc" passes, while a null password against "abc" fails.
        val isValid = passwordConfirmationLiveData.value != null
                && passwordLiveData.value == passwordConfirmationLiveData.value
        showPasswordConfirmationErrorLiveData.value = !isValid
        return isValid
    }

    fun onEmailTextChanged(text: String) {
        emailLiveData.value = text
    }

    fun onPasswordTextChanged(text: String) {
        passwordLiveData.value = text
        // Length needs at least 9 characters, so "Abcdefgh1" (9) meets that rule and "Abcdefg1"
        // (8) does not.
        _showPasswordState.value = PasswordState(
            isLengthCorrect = text.length >= 9,
            isUppercaseCorrect = text.hasUppercaseLatter(),
            isLowercaseCorrect = text.hasLowercaseLatter(),
            isNumberOrSpecialSymbol = text.hasNumberOrSpecialSymbolLatter()
        )
    }

    fun onPasswordConfirmationTextChanged(text: String) {
        passwordConfirmationLiveData.value = text
    }

    /**
     * Every field defaults to false, so before any password is typed isCorrect() returns false and
     * continuing is blocked.
     */
    data class PasswordState(
        val isLengthCorrect: Boolean = false,
        val isUppercaseCorrect: Boolean = false,
        val isLowercaseCorrect: Boolean = false,
        val isNumberOrSpecialSymbol: Boolean = false,
    ) {
        /**
         * Every one of the four rules must hold at once.
         */
        fun isCorrect(): Boolean = isLengthCorrect
                && isUppercaseCorrect
                && isLowercaseCorrect
                && isNumberOrSpecialSymbol
    }
}
