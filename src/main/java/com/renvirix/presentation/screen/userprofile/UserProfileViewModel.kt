/*
 * Holds the signed-in user's profile for editing. loadStoredUser reads the current user once,
 * keeps that row as storedUser and publishes a copy in userLiveData. Every field, validity flag
 * and isSaveEnabled is mapped from that copy. Each change handler replaces the LiveData value with
 * an edited copy through edit, so storedUser stays as loaded and the inequality check in
 * isSaveEnabled can see the difference. saveUserProfile sends the edited copy, and on success the
 * reload resets both. Taps that lead to other screens fire one-shot ActionLiveData events, while
 * the SSO request goes through a buffered channel read as a flow.
 */
package com.renvirix.presentation.screen.userprofile

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.Languages
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.UpdateUserUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.DateTimeUtils
import com.renvirix.utils.Validator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The profile of the signed-in user: the edits are kept on a copy of the stored user and saved
 * together; notification, language and account actions go to their screens.
 */
class UserProfileViewModel(
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val getSupportLoginCodeUseCase: GetSupportLoginCodeUseCase,
    private val checkTokenUseCase: CheckTokenUseCase
) : BaseSchoolClassViewModel() {

    /**
     * The baseline that isSaveEnabled compares against; edits never touch it. It is null only
     * until the first load finishes, and userLiveData has no value during that time either, so no
     * mapping runs against null.
     */
    private var storedUser: Users? = null
    private val userLiveData = MutableLiveData<Users>()

    /**
     * Each projection recomputes whenever loadStoredUser or edit sets a new copy. Nullable text
     * fields become empty strings so the bound views always get text.
     */
    val title: LiveData<String?> = userLiveData.map { it.title }
    val firstName: LiveData<String> = userLiveData.map { it.firstName.orEmpty() }
    val lastName: LiveData<String> = userLiveData.map { it.lastName.orEmpty() }
    val email: LiveData<String> = userLiveData.map { it.email.orEmpty() }
    val phoneNumber1: LiveData<String> = userLiveData.map { it.phoneNumber1.orEmpty() }
    val phoneNumber2: LiveData<String> = userLiveData.map { it.phoneNumber2.orEmpty() }
    val isQuietOnWeekends: LiveData<Boolean> = userLiveData.map { it.isQuietOnWeekends }
    val isQuietHoursEnabled: LiveData<Boolean> = userLiveData.map { it.isQuietHoursEnabled }
    val quietHoursFrom: LiveData<String?> = userLiveData.map { it.quietHoursFromUtc }
    val quietHoursTo: LiveData<String?> = userLiveData.map { it.quietHoursToUtc }
    val isDemoAccount: LiveData<Boolean> = userLiveData.map { it.isDemoAccount }
    val isEmailNotificationsEnabled: LiveData<Boolean> = userLiveData.map { it.isEmailNotificationsEnabled }
    val isVisibleForParentEnabled: LiveData<Boolean> = userLiveData.map { it.isVisibleForParents }
    /**
     * Maps the stored code to a display title through context. onAppLanguageChanged maps the title
     * back with getCodeByTitle, so both directions must agree.
     */
    val appLanguage: LiveData<String> = userLiveData.map { Languages.getAppLanguageByCode(context, it.appLanguageCode) }
    val translationLanguage: LiveData<String?> =
        userLiveData.map { Languages.getTranslationLanguageByCode(context, it.translationLanguageCode) }
    /**
     * True as soon as any SSO service name is stored, whichever service it is.
     */
    val isSsoConnectionActivated: LiveData<Boolean?> = userLiveData.map { !it.ssoServiceName.isNullOrEmpty() }
    val isSsoConnectionButtonVisible: LiveData<Boolean?> = userLiveData.map { !it.isDemoAccount }
    /**
     * Shown while the first phone number is null or empty; the second number plays no part.
     */
    val showPhoneNumberBanner: LiveData<Boolean> = userLiveData.map { it.phoneNumber1.isNullOrEmpty() }

    /**
     * Starts true so no error shows before typing. Only emailValidate changes it; a reload leaves
     * the last result in place.
     */
    private val isEmailValidateLiveData = MutableLiveData(true)
    val isEmailValidate: LiveData<Boolean> get() = isEmailValidateLiveData
    /**
     * A whitespace-only name counts as invalid, the same rule isSaveEnabled applies.
     */
    val isFirstNameValidate: LiveData<Boolean> = userLiveData.map { !it.firstName.isNullOrBlank() }
    val isLastNameValidate: LiveData<Boolean> = userLiveData.map { !it.lastName.isNullOrBlank() }

    /**
     * Saving is possible once something differs from the stored user and the entries are valid.
     */
    val isSaveEnabled: LiveData<Boolean> = userLiveData.map {
        // Example: typing "Anna" over "Ann" enables saving, and deleting back to "Ann" makes the
        // copy equal storedUser again, which disables it. Demo accounts skip the e-mail check. The
        // mapping reruns only when userLiveData changes, which is why loadStoredUser sets
        // storedUser before the copy.
        it != storedUser && !it.firstName.isNullOrBlank() && !it.lastName.isNullOrBlank() &&
            (it.isDemoAccount || Validator.validateEmail(it.email))
    }

    private val pushEnabledLiveData = MutableLiveData<Boolean>()
    val pushEnabled: LiveData<Boolean> get() = pushEnabledLiveData

    private val generateLoginCodeActionLiveData = ActionLiveData<String>()
    val generateLoginCodeAction: LiveData<String> get() = generateLoginCodeActionLiveData
    private val activatePushNotificationsActionLiveData = ActionLiveData<Any>()
    val activatePushNotificationsAction: LiveData<Any> get() = activatePushNotificationsActionLiveData
    private val checkBatterySettingsActionLiveData = ActionLiveData<Any>()
    val checkBatterySettingsAction: LiveData<Any> get() = checkBatterySettingsActionLiveData
    private val emailContainerClickActionLiveData = ActionLiveData<Any>()
    val emailContainerClickAction: LiveData<Any> get() = emailContainerClickActionLiveData
    private val resetCacheLiveData = ActionLiveData<Any>()
    val resetCache: LiveData<Any> get() = resetCacheLiveData

    // Carries the name of the connected SSO service, empty while none is connected.
    private val openActivateOrDeactivateSsoScreenChannel = Channel<String>(Channel.BUFFERED)
    /**
     * Each sent name reaches a single collector. The buffer lets trySend succeed while nothing
     * collects yet.
     */
    val openActivateOrDeactivateSsoScreenEvent: Flow<String> = openActivateOrDeactivateSsoScreenChannel.receiveAsFlow()

    init {
        // Starts the first load as soon as the model is created.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // A sync (after an SSO connection changed) stores the account as the backend has it now.
        if (withSync) viewModelScope.launch { checkTokenUseCase(CheckTokenUseCase.Params()); loadStoredUser() } else loadStoredUser()
    }

    /**
     * The stored user is the row the backend last answered, with its version: the next save is
     * checked against it.
     */
    private fun loadStoredUser() {
        viewModelScope.launch {
            // first() takes only the current value. Later emissions are not observed, so changes
            // made elsewhere appear only on the next load.
            val user = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).first()
            storedUser = user
            // Equal to storedUser but a separate object, so saving starts disabled.
            userLiveData.value = user.copy()
            // Also ends the progress that saveUserProfile left on after a successful save.
            showProgressLiveData.value = false
        }
    }

    private fun edit(change: Users.() -> Unit) {
        // Does nothing before the first load. Copying before applying keeps storedUser and earlier
        // values unchanged, since the Users fields are assigned in place.
        userLiveData.value?.let { userLiveData.value = it.copy().apply(change) }
    }

    fun checkPushEnabled(isEnabled: Boolean) {
        pushEnabledLiveData.value = isEnabled
    }

    fun titleChanged(title: String?) = edit { this.title = title }
    fun firstNameChanged(text: String) = edit { firstName = text }
    fun lastNameChanged(text: String) = edit { lastName = text }
    fun phoneNumber1Changed(text: String) = edit { phoneNumber1 = text }
    fun phoneNumber2Changed(text: String) = edit { phoneNumber2 = text }
    fun emailNotificationsChecked(isChecked: Boolean) = edit { isEmailNotificationsEnabled = isChecked }
    fun visibilityForParentChecked(isChecked: Boolean) = edit { isVisibleForParents = isChecked }
    fun quietOnWeekendsChecked(isChecked: Boolean) = edit { isQuietOnWeekends = isChecked }
    fun quietHoursFromChanged(utcTime: String) = edit { quietHoursFromUtc = utcTime }
    fun quietHoursToChanged(utcTime: String) = edit { quietHoursToUtc = utcTime }

    fun emailValidate(text: Editable) {
        // The validity flag follows the raw text even for demo accounts, while isSaveEnabled
        // ignores e-mail for them.
        isEmailValidateLiveData.value = Validator.validateEmail(text.toString())
        edit { email = text.toString() }
    }

    /**
     * Switching quiet hours on starts them at 18:00 until 06:00 local time; off clears both.
     */
    fun quietHoursChecked(isChecked: Boolean) {
        // Skips when nothing changes, so re-binding the switch does not overwrite hours the user
        // already chose.
        if (isChecked == userLiveData.value?.isQuietHoursEnabled) return
        edit {
            quietHoursFromUtc = if (isChecked) DateTimeUtils.localFromHoursOfDayAndMinutes(18, 0) else null
            quietHoursToUtc = if (isChecked) DateTimeUtils.localFromHoursOfDayAndMinutes(6, 0) else null
        }
    }

    fun onAppLanguageChanged(languageTitle: String) = edit { appLanguageCode = Languages.getCodeByTitle(context, languageTitle) }

    fun onTranslationLanguageChanged(languageTitle: String) =
        edit { translationLanguageCode = Languages.getCodeByTitle(context, languageTitle) }

    fun saveUserProfile() {
        val user = userLiveData.value ?: return
        showProgressLiveData.value = true
        // The result comes back in this callback, launched in viewModelScope.
        updateUserUseCase(viewModelScope, UpdateUserUseCase.Params(user)) { result ->
            when {
                // true: the new e-mail belongs to another account
                result is Result.Success.Value && result.value -> {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.email_is_not_valid)
                }
                // The progress stays until the saved user is loaded.
                result is Result.Success -> loadStoredUser()
                else -> {
                    // Any failure, or a success type not matched above, ends progress with the
                    // generic server error.
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    fun resetPassword() {
        showProgressLiveData.value = true
        resetPasswordUseCase(viewModelScope, ResetPasswordUseCase.Params()) { result ->
            showProgressLiveData.value = false
            // Success needs no follow-up here; only a failure is reported.
            if (result is Result.Failure) showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    fun generateLoginCode() {
        showProgressLiveData.value = true
        getSupportLoginCodeUseCase(viewModelScope, GetSupportLoginCodeUseCase.Params()) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> generateLoginCodeActionLiveData.value = result.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    fun activatePushNotification() {
        // The payload carries nothing; only the firing matters to the observer.
        activatePushNotificationsActionLiveData.value = Any()
    }

    fun checkBatterySettings() {
        checkBatterySettingsActionLiveData.value = Any()
    }

    fun onEmailContainerClicked() {
        emailContainerClickActionLiveData.value = Any()
    }

    fun onResetCacheClicked() {
        resetCacheLiveData.value = Any()
    }

    /**
     * The local data is dropped and synced again, the user stays signed in.
     */
    fun onResetCacheConfirmed() {
        // Same action as logOut, with false instead of true.
        logOutActionLiveData.value = false
    }

    fun onSsoConnectClicked() {
        // Sends an empty name before the first load or when no service is connected.
        openActivateOrDeactivateSsoScreenChannel.trySend(userLiveData.value?.ssoServiceName.orEmpty())
    }

    fun logOut() {
        logOutActionLiveData.value = true
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
