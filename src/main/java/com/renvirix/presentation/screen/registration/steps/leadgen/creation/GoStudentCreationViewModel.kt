/*
 * Backs a lead-creation form. Input callbacks write into private MutableStateFlows, and combined
 * flows derive whether booking is enabled. Validation results and navigation events go out through
 * Channels read as flows, so each event reaches one collector. Submitting sends the current field
 * values to the create-lead use case and toggles the base progress flag. On failure it calls the
 * reject use case, then parses the exception message as JSON to choose between a conflict screen
 * and a generic error screen.
 */
package com.renvirix.presentation.screen.registration.steps.leadgen.creation

import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.isValidPhoneNumber
import com.renvirix.data.enums.LeadSubject
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.domain.registration.gostudentlead.CreateLeadUseCase
import com.renvirix.domain.registration.gostudentlead.GetLeadSubjectsUseCase
import com.renvirix.domain.registration.gostudentlead.RejectGoStudentUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.utils.Validator
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

class GoStudentCreationViewModel(
    getLeadSubjectsUseCase: GetLeadSubjectsUseCase,
    private val createLeadUseCase: CreateLeadUseCase,
    private val rejectGoStudentUseCase: RejectGoStudentUseCase,
) : BaseViewModel() {
    private val _firstName = MutableStateFlow("")
    val firstName: StateFlow<String> = _firstName.asStateFlow()
    private val _lastName = MutableStateFlow("")
    val lastName: StateFlow<String> = _lastName.asStateFlow()
    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()
    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber: StateFlow<String> = _phoneNumber.asStateFlow()
    private val _subject = MutableStateFlow("")
    /**
     * Holds the chosen subject's value rather than its list position, and is read only when
     * building the lead params.
     */
    private val subject: StateFlow<String> = _subject.asStateFlow()
    private val _subjectPosition = MutableStateFlow<Int?>(null)
    val subjectPosition: StateFlow<Int?> = _subjectPosition.asStateFlow()
    /**
     * Has no public view: onConfirmCheckChanged writes it and isBookTrialEnabled reads it.
     */
    private val _confirmationChecked = MutableStateFlow(false)

    private val _showEmailError = Channel<Boolean>()
    val showEmailError: Flow<Boolean> = _showEmailError.receiveAsFlow()
    /**
     * The pair is (invalid, current length), so "12345" sends (true, 5) and the UI can word the
     * error by length.
     */
    private val _showPhoneError = Channel<Pair<Boolean, Int>>()
    val showPhoneError: Flow<Pair<Boolean, Int>> = _showPhoneError.receiveAsFlow()
    /**
     * The Any payload carries nothing; the send is the signal. Internal visibility lets other code
     * in the module send it.
     */
    internal val _openSuccessScreen = Channel<Any>()
    val openSuccessScreen = _openSuccessScreen.receiveAsFlow()

    private val _openNoTrialPossibleScreen = Channel<Any>()
    val openNoTrialPossibleScreen = _openNoTrialPossibleScreen.receiveAsFlow()

    private val _openOtherErrorScreen = Channel<Any>()
    val openOtherErrorScreen = _openOtherErrorScreen.receiveAsFlow()

    /**
     * Also read by onSubjectItemSelected, which indexes into this flow's first emitted list.
     */
    val leadSubjects: Flow<List<LeadSubject>> =
        getLeadSubjectsUseCase.execute(GetLeadSubjectsUseCase.Params())

    private val isAllFieldsFilled = combine(
        _firstName,
        _lastName,
        _email,
        _phoneNumber,
        _subject
    ) { firstName, lastName, email, phoneNumber, subject ->
        firstName.isNotBlank() &&
                lastName.isNotBlank() &&
                email.isNotBlank() &&
                phoneNumber.isNotBlank() &&
                subject.isNotBlank()
    }

    /**
     * The email and phone checks read current values rather than combine inputs, but both fields
     * already feed isAllFieldsFilled, so editing them recomputes this result.
     */
    private val isBookTrialEnabled: Flow<Boolean> = combine(
        isAllFieldsFilled,
        _confirmationChecked
    ) { isAllFieldsFilled, isConfirmationChecked ->
        isAllFieldsFilled &&
                isConfirmationChecked &&
                isEmailValid() &&
                isPhoneNumberValid()
    }

    fun isBookTrialEnabled(): Flow<Boolean> = isBookTrialEnabled
    fun onFirstNameTextChanged(name: String) {
        _firstName.value = name
    }

    fun onLastNameTextChanged(name: String) {
        _lastName.value = name
    }

    fun onEmailTextChanged(email: String) {
        _email.value = email
    }

    /**
     * The Channel has no buffer, so send suspends in viewModelScope until a collector takes the
     * value.
     */
    fun validateEmail() = viewModelScope.launch {
        _showEmailError.send(isEmailValid()
            .not())
    }

    /**
     * The empty check runs first, so an empty email fails without calling the Validator.
     */
    private fun isEmailValid() =
        _email.value != "" &&
                Validator.validateEmail(_email.value)

    fun validatePhoneNumber() = viewModelScope.launch {
        _showPhoneError.send((isPhoneNumberValid().not() to _phoneNumber.value.length))
    }

    /**
     * The length range is inclusive: a 6-digit number fails before isValidPhoneNumber runs, and 20
     * characters still passes.
     */
    private fun isPhoneNumberValid() =
        _phoneNumber.value.length in 7..20 &&
                _phoneNumber.value.isValidPhoneNumber()

    fun onPhoneNumberTextChanged(number: String) {
        _phoneNumber.value = number
    }

    /**
     * first() waits for the subject list to emit. An out-of-range position throws. The subject
     * value is set before its position.
     */
    fun onSubjectItemSelected(position: Int) = viewModelScope.launch {
        _subject.emit(leadSubjects.first()[position].value)
        _subjectPosition.emit(position)
    }

    fun onConfirmCheckChanged(isChecked: Boolean) {
        _confirmationChecked.value = isChecked
    }

    fun bootTrial() = viewModelScope.launch {
        createLead()
    }

    private suspend fun createLead() {
        // Progress turns on before the request, and each outcome branch below turns it off.
        showProgressLiveData.value = true
        createLeadUseCase.execute(
            CreateLeadUseCase.Params(
                email = email.value,
                firstName = firstName.value,
                lastName = lastName.value,
                phoneNumber = phoneNumber.value,
                subject = subject.value,
                actorType = ActorType.PARENT.userRole
            )
        )
            .catch {
                // On failure, reject the lead and show the matching error screen
                rejectGoStudentUseCase(RejectGoStudentUseCase.Params())
                // A message of {"message":"CONFLICT"} opens the no-trial screen. A non-JSON
                // message makes extractErrorMessage return null, which leads to the generic error
                // screen.
                if (it is RemoteFacadeException && (it.message?.let { it1 -> extractErrorMessage(it1) }
                            == "CONFLICT")
                ) {
                    _openNoTrialPossibleScreen.send(Any())
                    showProgressLiveData.value = false
                } else {
                    _openOtherErrorScreen.send(Any())
                    showProgressLiveData.value = false
                }
            }
            .collect {
                // Runs once per emission of the use-case flow, sending one success event each
                // time.
                _openSuccessScreen.send(Any())
                showProgressLiveData.value = false
            }
    }

    /**
     * Returns null and prints the stack trace when the text is not a JSON object or has no
     * "message" key.
     */
    fun extractErrorMessage(jsonResponse: String): String? {
        return try {
            val jsonObject = JSONObject(jsonResponse)
            jsonObject.getString("message")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * userRole is the string passed as actorType; createLead uses only PARENT.
     */
    enum class ActorType(val userRole: String) {
        PARENT("Parent"),
        PUPIL("Pupil")
    }
}
