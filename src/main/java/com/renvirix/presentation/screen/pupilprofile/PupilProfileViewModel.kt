/*
 * Backs a two-page pupil profile screen, pupil info and pupil access, where teachers can edit a
 * pupil's details and parents can only view them. On creation, onPreLoad resolves the pupil id,
 * loads the pupil into the private per-field LiveData holders, then loads the connected parents.
 * Edits from the view write into those same holders, and derived LiveData such as the per-field
 * checks and isSaveActionEnabled recompute from them. onSaveClicked reads the current values,
 * sends one update and then posts sticky reload events. The base class's isParent drives read-only
 * mode, and it forces isBlockCallerId to false for parents.
 */
package com.renvirix.presentation.screen.pupilprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.fromDDMMYYYYwithSlashes
import com.renvirix.common.extension.toDDMMYYYYwithSlashes
import com.renvirix.data.entities.Countries
import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.events.ReloadClassOrChildFragmentEvent
import com.renvirix.data.events.ReloadInventoryEvent
import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.parents.ConnectedParentItem
import com.renvirix.tracking.TrackingEvent
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PupilProfileViewModel(
    private val pupilId: String?,
    pupilName: String?,
    getCountryByNameUseCase: GetCountryByNameUseCase,
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val updatePupilUseCase: UpdatePupilUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getPupilUseCase: GetPupilUseCase,
    private val getPupilParentsUseCase: GetPupilParentsUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Re-runs whenever isParent changes. A parent always gets false. A teacher gets the flag from
     * the current teacher-to-class record, and any result that is not Result.Success.Value also
     * gives false.
     */
    private val isBlockCallerIdLiveData: LiveData<Boolean> = isParent.switchMap { isParentUser ->
        liveData {
            if (isParentUser) {
                emit(false)
            } else {
                emit(
                    (getCurrentTeacherToClassUseCase(
                        GetCurrentTeacherToClassUseCase.Params()
                    ) as? Result.Success.Value)?.value?.isBlockCallerId ?: false
                )
            }
        }
    }

    private val selectCountryActionLiveData = ActionLiveData<String>()
    private val showBlockCallerSettingsActionLiveData = ActionLiveData<String>()

    private val firstNameLiveData = MutableLiveData<String>()
    private val lastNameLiveData = MutableLiveData<String>()
    private val birthdayLiveData = MutableLiveData<Date?>()
    private val genderLiveData = MutableLiveData<String>()
    private val addressLiveData = MutableLiveData<String?>()
    private val zipCodeLiveData = MutableLiveData<String>()
    private val placeLiveData = MutableLiveData<String>()
    /**
     * A StateFlow rather than LiveData so it can feed the flow pipelines behind country and
     * isCountryValid. It starts at null, and assigning a value equal to the current one emits
     * nothing.
     */
    private val countryNameLiveData = MutableStateFlow<String?>(null)
    private val notesLiveData = MutableLiveData<String>()
    private val emergencyNotesLiveData = MutableLiveData<String>()
    /**
     * Starts from the name passed in, or "" if that is null, so a name can show before loading.
     * onGetPupilSuccess later replaces it with the loaded full name.
     */
    private val fullNameLiveData = MutableLiveData(pupilName ?: "")
    private val parentsLiveData = MutableLiveData<List<ParentUser>>()
    private val showDatePickerActionLiveData = ActionLiveData<Date>()

    val isBlockCallerId: LiveData<Boolean>
        get() = isBlockCallerIdLiveData

    val fullName: LiveData<String>
        get() = fullNameLiveData

    val firstName: LiveData<String>
        get() = firstNameLiveData

    val lastName: LiveData<String>
        get() = lastNameLiveData

    val birthday: LiveData<Date?>
        get() = birthdayLiveData


    val gender: LiveData<String>
        get() = genderLiveData


    val address: LiveData<String?>
        get() = addressLiveData

    val zipCode: LiveData<String>
        get() = zipCodeLiveData

    val place: LiveData<String>
        get() = placeLiveData


    val notes: LiveData<String>
        get() = notesLiveData

    val emergencyNotes: LiveData<String>
        get() = emergencyNotesLiveData

    val isEditEnabled = isParent.map { !it }

    /**
     * Emits nothing until the first name has been set once, either by loading or by typing.
     * Whitespace-only text counts as invalid.
     */
    val isFirstNameValid = firstNameLiveData.map { it.isNotBlank() }
    val isLastNameValid = lastNameLiveData.map { it.isNotBlank() }

    // Parents with the relation "Other" are listed last
    val parents: LiveData<List<ConnectedParentItem>> = CombinedLiveData(
        parentsLiveData,
        isBlockCallerIdLiveData,
        isParent
    ) { data ->
        val parentUsers = data[0] as List<ParentUser>
        // The indexes follow the order of the sources passed to CombinedLiveData above, so
        // reordering those sources means changing these casts.
        val isBlockCallerIdValue = data[1] as Boolean
        val isParentUser = data[2] as Boolean
        // Sorting on a Boolean puts false before true, and sortedBy is stable. For example, [Other
        // A, Mother B, Father C] becomes [Mother B, Father C, Other A].
        parentUsers.sortedBy { it.relation == "Other" }
            .map { ConnectedParentItem(it.user, it.relation, isBlockCallerIdValue, isParentUser, it.isCurrentUser) }
    }

    /**
     * Resolves the stored country name to a Countries entity on each change. A null or blank name,
     * or a failed lookup, emits nothing, so country keeps its last resolved value.
     */
    val country: LiveData<Countries> = countryNameLiveData.mapNotNull {
        if (it.isNullOrBlank()) {
            null
        } else {
            (getCountryByNameUseCase(GetCountryByNameUseCase.Params(it)) as? Result.Success.Value)?.value
        }
    }.asLiveData()

    val selectCountryAction: LiveData<String>
        get() = selectCountryActionLiveData

    val showBlockCallerSettingsAction: LiveData<String>
        get() = showBlockCallerSettingsActionLiveData

    /**
     * A zip code is needed only once an address is entered. For example, address "" with zip ""
     * gives true, but address "Main St" with zip "" gives false. isPlaceValid below follows the
     * same rule for place.
     */
    val isZipCodeValid: LiveData<Boolean> = CombinedLiveData(addressLiveData, zipCodeLiveData) { data ->
        val address = data[0] as String?
        val zipCode = data[1] as String
        address.isNullOrBlank() || zipCode.isNotBlank()
    }

    val isPlaceValid: LiveData<Boolean> = CombinedLiveData(addressLiveData, placeLiveData) { data ->
        val address = data[0] as String?
        val place = data[1] as String
        address.isNullOrBlank() || place.isNotBlank()
    }

    /**
     * combine emits only after both flows have emitted. The country StateFlow emits null at once,
     * but the address flow waits until an address has been set.
     */
    val isCountryValid: LiveData<Boolean> = combine(
        countryNameLiveData,
        addressLiveData.asFlow()
    ) { countryName, address ->
        address.isNullOrBlank() || countryName.isNullOrBlank().not()
    }.asLiveData()

    // Only teachers can save, on either page: the access page has their emergency notes.
    val isSaveActionVisible: LiveData<Boolean> = isEditEnabled
    /**
     * Every one of the five checks must be true. For example, a last name of "  " makes
     * isLastNameValid false and disables saving.
     */
    val isSaveActionEnabled: LiveData<Boolean> = CombinedLiveData(
        isFirstNameValid,
        isLastNameValid,
        isZipCodeValid,
        isPlaceValid,
        isCountryValid
    ) { validations ->
        validations.map { it as Boolean }.all { it }
    }

    val showDatePickerAction: LiveData<Date>
        get() = showDatePickerActionLiveData

    init {
        // Starts loading as soon as the ViewModel exists. The coroutine is tied to viewModelScope,
        // so it is cancelled with the ViewModel.
        onPreLoad(pupilId)
    }

    /**
     * Position 0 is tracked as the info screen and 1 as the access screen. Any other position
     * tracks nothing, but the keyboard is hidden on every page change.
     */
    fun onPageSelected(position: Int) {
        when (position) {
            0 -> trackingClient.trackEvent(TrackingEvent.Screen.PupilInfo)
            1 -> trackingClient.trackEvent(TrackingEvent.Screen.PupilAccess)
            else -> Unit
        }
        hideKeyboardActionLiveData.value = Any()
    }

    fun onSaveClicked(): Job =
        viewModelScope.launch {
            // Saving needs a connection. Offline, nothing is read or sent.
            if (isInternetAvailable().not()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }

            // Without an explicit id, the current user's pupilId is used. If neither exists, the
            // save ends silently with no progress shown.
            val targetPupilId = pupilId
                ?: (getCurrentUserInfoUseCase(Any()) as? Result.Success.Value)?.value?.pupilId
                ?: return@launch

            // A null name means the field was never loaded or edited, and the save is abandoned
            // without feedback.
            val firstName = firstNameLiveData.value ?: return@launch

            val lastName = lastNameLiveData.value ?: return@launch

            val gender = genderLiveData.value
            val birthday = birthdayLiveData.value
            val country = countryNameLiveData.value
            // Optional text fields are sent as empty strings. Gender, birthday and country may be
            // sent as null.
            val address = addressLiveData.value.orEmpty()
            val city = placeLiveData.value.orEmpty()
            val emergencyComments = emergencyNotesLiveData.value.orEmpty()
            val postCode = zipCodeLiveData.value.orEmpty()
            val pupilComments = notesLiveData.value.orEmpty()

            val params = UpdatePupilUseCase.Params(
                pupilId = targetPupilId,
                firstName = firstName,
                lastName = lastName,
                gender = gender,
                birthday = birthday,
                address = address,
                postCode = postCode,
                city = city,
                country = country,
                pupilComments = pupilComments,
                emergencyComments = emergencyComments
            )

            showProgressLiveData.value = true

            val result = updatePupilUseCase(params)

            // Any other Result kind neither closes the screen nor shows an error.
            if (result is Result.Success) {
                popActionLiveData.value = true
            } else if (result is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.save_dialog_error_message)
            }

            showProgressLiveData.value = false

            // Posted after every attempt, whether it succeeded or failed. Sticky posting lets
            // subscribers that register later still receive them.
            SchoolFoxApplication_.getEventBus().postSticky(ReloadInventoryEvent())
            SchoolFoxApplication_.getEventBus().postSticky(ReloadClassOrChildFragmentEvent(targetPupilId))
        }

    private fun onPreLoad(pupilId: String?): Job =
        viewModelScope.launch {

            // Loading continues offline. isOnline is passed to the use cases, which decide how to
            // fetch.
            val isOnline = isInternetAvailable()

            if (isOnline.not()) {
                showNoInternetConnectionActionLiveData.value = Any()
            }

            showProgressLiveData.value = true

            // Hides the progress shown just above before stopping, so the screen is not left
            // spinning when no pupil id can be found.
            val targetPupilId = pupilId
                ?: (getCurrentUserInfoUseCase(Any()) as? Result.Success.Value)?.value?.pupilId
                ?: run {
                    showProgressLiveData.value = false
                    return@launch
                }
            val pupil = getPupilUseCase(GetPupilUseCase.Params(targetPupilId, isOnline))

            // A result that is neither Success.Value nor Failure leaves the fields as they are,
            // and loading moves on to the parents.
            when (pupil) {
                is Result.Success.Value -> onGetPupilSuccess(pupil.value)
                is Result.Failure -> {
                    // A pupil load failure stops before the parents are requested, so the parents
                    // list stays unset.
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false)
                    showProgressLiveData.value = false
                    return@launch
                }
                else -> Unit
            }

            val parents = getPupilParentsUseCase(GetPupilParentsUseCase.Params(targetPupilId, isOnline))

            when (parents) {
                is Result.Success.Value -> parentsLiveData.value = parents.value
                is Result.Failure -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false)
                    showProgressLiveData.value = false
                    return@launch
                }
                else -> Unit
            }

            showProgressLiveData.value = false
        }

    /**
     * Overwrites every editable field, so any edits made before loading finished are lost. Setting
     * the country name triggers the country lookup.
     */
    private fun onGetPupilSuccess(pupil: Pupils) {
        firstNameLiveData.value = pupil.firstName
        lastNameLiveData.value = pupil.lastName
        birthdayLiveData.value = pupil.birthday
        genderLiveData.value = pupil.gender
        addressLiveData.value = pupil.address
        zipCodeLiveData.value = pupil.postCode
        placeLiveData.value = pupil.city
        notesLiveData.value = pupil.pupilComments
        emergencyNotesLiveData.value = pupil.emergencyComments
        countryNameLiveData.value = pupil.country
        fullNameLiveData.value = pupil.fullName
    }

    fun onFirstNameChanged(text: String) {
        firstNameLiveData.value = text
    }

    fun onLastNameChanged(text: String) {
        lastNameLiveData.value = text
    }

    /**
     * Parses leniently, then requires the date to format back to exactly the typed text. With the
     * dd/mm/yyyy form in the helper names, "32/01/2020" would roll over to 01/02/2020 and fail the
     * round trip. Text that does not match, or cannot be parsed at all, sets birthday to null,
     * which clears it.
     */
    fun onBirthdayTextChanged(text: String) {
        try {
            val birthday = text.fromDDMMYYYYwithSlashes { isLenient = true }
            if (birthday.toDDMMYYYYwithSlashes() == text) {
                birthdayLiveData.value = birthday
            } else {
                birthdayLiveData.value = null
            }
        } catch (exception: Exception) {
            birthdayLiveData.value = null
        }
    }

    fun onAddressChanged(text: String) {
        addressLiveData.value = text
    }

    fun onZipCodeChanged(text: String) {
        zipCodeLiveData.value = text
    }

    fun onPlaceChanged(text: String) {
        placeLiveData.value = text
    }

    fun onNotesChanged(text: String) {
        notesLiveData.value = text
    }

    fun onGenderSelected(text: String?) {
        genderLiveData.value = text
    }

    /**
     * Values from the date picker are stored directly, without the round-trip check used for typed
     * text.
     */
    fun onBirthdayDateChanged(date: Date?) {
        birthdayLiveData.value = date
    }

    fun onEmergencyNotesChanged(text: String) {
        emergencyNotesLiveData.value = text
    }

    /**
     * Goes into the StateFlow, so both the country lookup and isCountryValid re-run.
     */
    fun onCountryChanged(text: String?) {
        countryNameLiveData.value = text
    }

    fun onSelectCountryClicked() {
        // Sends the name of the currently resolved country, or "" if none has resolved yet.
        selectCountryActionLiveData.value = country.value?.name.orEmpty()
    }

    /**
     * Uses the callback form of the use case within viewModelScope. Only a successful result opens
     * the settings, passing the school class id. A failure does nothing.
     */
    fun onBlockCallerIdClicked() {
        getCurrentUserInfoUseCase(
            viewModelScope,
            Any()
        ) { result ->
            if (result is Result.Success.Value) {
                showBlockCallerSettingsActionLiveData.value = result.value.schoolClassId
            }
        }
    }

    fun onDateClicked() {
        // Opens the picker at the current birthday, which may be null if none is set or the typed
        // text was invalid.
        showDatePickerActionLiveData.value = birthdayLiveData.value
    }
}
