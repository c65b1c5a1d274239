/*
 * Holds the registration form's first name, last name, phone number and chosen title, which the
 * screen pushes in through the text-changed and item-selected callbacks. onButtonClicked runs all
 * three validators, each publishing its own error flag, and only when every one passes emits the
 * first name, last name and phone as a one-off Triple; the title is not part of that result.
 */
package com.renvirix.presentation.screen.registration.steps.entername

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvirix.common.extension.isValidPhoneNumber
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class EnterNameViewModel : BaseViewModel() {

    private val firstNameLiveData = MutableLiveData<String>()
    private val lastNameLiveData = MutableLiveData<String>()
    private val phoneNumberLiveData = MutableLiveData<String>()
    /**
     * Starts at NONE so a title value exists before any item is selected.
     */
    private val selectedTitleLiveData = MutableLiveData(Title.NONE)

    private val showFirstNameErrorLiveData = ActionLiveData<Boolean>()
    private val showLastNameErrorLiveData = ActionLiveData<Boolean>()
    private val showPhoneNumberErrorLiveData = ActionLiveData<Boolean>()

    private val onNameEnteredLiveData = ActionLiveData<Triple<String, String, String>>()

    val firstName: LiveData<String> get() = firstNameLiveData
    val lastName: LiveData<String> get() = lastNameLiveData
    val selectedTitle: LiveData<Title> get() = selectedTitleLiveData
    val phoneNumber: LiveData<String> get() = phoneNumberLiveData

    val showFirstNameError: LiveData<Boolean> get() = showFirstNameErrorLiveData
    val showLastNameError: LiveData<Boolean> get() = showLastNameErrorLiveData
    val showPhoneNumberError: LiveData<Boolean> get() = showPhoneNumberErrorLiveData

    val onNameEntered: LiveData<Triple<String, String, String>> get()= onNameEnteredLiveData

    fun onFirstNameTextChanged(text: String) {
        firstNameLiveData.value = text
    }

    fun onPhoneNumberTextChanged(phoneNumber: String) {
        phoneNumberLiveData.value = phoneNumber
    }

    fun onLastNameTextChanged(text: String) {
        lastNameLiveData.value = text
    }

    fun onTitleItemSelected(position: Int) {
        // An out-of-range position returns early and keeps the previous title; for example,
        // position 5 with three entries gives null and nothing is written.
        selectedTitleLiveData.value = Title.values().getOrNull(position) ?: return
    }

    fun onButtonClicked() {
        // The checks are collected into an array rather than chained with &&, so all three run and
        // every error flag is refreshed on one click.
        val result = arrayOf(isFirstNameValid(), isLastNameValid(), isPhoneValid())
        if (result.all { it }) {
            // Both names are non-null here because their checks just rejected null or blank
            // values; a phone that was never entered is sent as an empty string.
            onNameEnteredLiveData.value = Triple(
                firstNameLiveData.value!!,
                lastNameLiveData.value!!,
                phoneNumberLiveData.value ?: ""
            )
        }
    }

    fun isFirstNameValid(): Boolean {
        val error = firstName.value.isNullOrBlank()
        showFirstNameErrorLiveData.value = error
        return !error
    }

    fun isLastNameValid(): Boolean {
        val error = lastName.value.isNullOrBlank()
        showLastNameErrorLiveData.value = error
        return !error
    }

    fun isPhoneValid(): Boolean {
        // A phone field that was never touched (null value) counts as valid, so the phone is
        // optional until some text is entered.
        val isValidPhone = phoneNumberLiveData.value?.isValidPhoneNumber() ?: true
        showPhoneNumberErrorLiveData.value = !isValidPhone
        return isValidPhone
    }

    enum class Title(val value: String) {
        MR("Mr"),
        MS("Mrs"),
        NONE("")
    }
}
