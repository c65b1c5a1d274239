/*
 * Drives the screen for a class portfolio's access settings. It loads the class's own settings and
 * falls back to the folder defaults, lets the screen edit one shared settings object, saves it
 * back, and can deactivate the portfolio. loadedSettingsLiveData holds the single working copy and
 * parentsAmount is taken from it at load time, so loadScreenSettings must run before any update or
 * save. Every failed use case goes through handleError, which turns service error codes into
 * dialogs.
 */
package com.renvirix.presentation.screen.portfolio.setup.settings

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.domain.model.Result
import com.renvirix.domain.portfolio.DisablePortfolioClassUseCase
import com.renvirix.domain.portfolio.GetPortfolioDefaultSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoUseCase
import com.renvirix.domain.portfolio.UpdatePortfolioSettingsUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.launch

/**
 * When isActivationSettings is true, the class's stored access settings are ignored and the folder
 * defaults are used instead.
 */
class PortfolioSettingsViewModel(
    private val isActivationSettings: Boolean,
    private val portfolioStatusClass: PortfolioStatusClass,
    private val disablePortfolioClassUseCase: DisablePortfolioClassUseCase,
    private val updatePortfolioSettingsUseCase: UpdatePortfolioSettingsUseCase,
    private val getPortfolioSettingsUseCase: GetPortfolioSettingsUseCase,
    private val getPortfolioDefaultSettingsUseCase: GetPortfolioDefaultSettingsUseCase,
    private val getPortfolioStatusClassUseCase: GetPortfolioStatusClassUseCase,
    private val getPortfolioUserInfoUseCase: GetPortfolioUserInfoUseCase
) : BaseViewModel() {

    private val onSettingsSavedLiveData = MutableLiveData<PortfolioStatusClass>()
    val onSettingsSaved: LiveData<PortfolioStatusClass> = onSettingsSavedLiveData

    private val onPortfolioDeactivatedLiveData = MutableLiveData<Boolean>()
    val onPortfolioDeactivated: LiveData<Boolean> = onPortfolioDeactivatedLiveData

    private val loadedSettingsLiveData = MutableLiveData<SettingsPortfolio.AccessSettings>()
    val loadedSettings: LiveData<SettingsPortfolio.AccessSettings> = loadedSettingsLiveData

    private val isActivePortfolioLiveData = MutableLiveData<Boolean>()
    val isActivePortfolio: LiveData<Boolean>
        get() = isActivePortfolioLiveData

    /**
     * Non-teacher user count, set at load as usersCount minus teacher ids: 30 users with 4 teacher
     * ids gives 26. updateAccessSettings uses it to rebuild the total after the teacher list
     * changes.
     */
    private var parentsAmount: Int = 0

    private val returnToUserNavigationLiveData = MutableLiveData<PortfolioUserInfo>()
    val returnToUserNavigation: LiveData<PortfolioUserInfo>
        get() = returnToUserNavigationLiveData

    private val isSharingAllowedLiveData = MutableLiveData<Boolean>()
    val isSharingAllowed: LiveData<Boolean>
        get() = isSharingAllowedLiveData

    /**
     * Shows progress before loading; handleError hides it again on any failure.
     */
    fun loadScreenSettings() = viewModelScope.launch {
        showProgressLiveData.value = true
        initSettings()
    }

    private suspend fun initSettings() {
        // Once settings are loaded, later calls return early, so in-memory edits survive and are
        // not replaced by a reload.
        if (loadedSettingsLiveData.value != null) return
        val organizationId = portfolioStatusClass.organizationId
        val classId = portfolioStatusClass.classId
        val portfolioSettings = loadSettings(organizationId, classId)
        isActivePortfolioLiveData.value = portfolioSettings?.isActive.toBoolean()
        portfolioSettings?.let { settings ->
            if (!isActivationSettings) {
                settings.accessSettings?.let { apiSettings ->
                    loadedSettingsLiveData.value = apiSettings
                    parentsAmount = apiSettings.usersCount - apiSettings.teachersIds.size
                }
            }
        }
        // Class settings were found: sync the sharing flag and skip the defaults.
        if (loadedSettingsLiveData.value != null) {
            isSharingAllowedLiveData.value = loadedSettingsLiveData.value?.isSharingAllowed ?: false
            return
        }
        // No class-specific settings available, fall back to the folder defaults
        val defaultSettings = getDefaultSettings(portfolioStatusClass.portfoliosFolderId)
        // Defaults also set parentsAmount, so teacher edits work the same whichever source
        // supplied the settings.
        defaultSettings?.let { settings ->
            loadedSettingsLiveData.value = settings
            parentsAmount = settings.usersCount - settings.teachersIds.size
        }
        // If neither source gave settings, sharing reads false and loadedSettings stays null, so
        // savePortfolioSettings returns without saving.
        isSharingAllowedLiveData.value = loadedSettingsLiveData.value?.isSharingAllowed ?: false
    }

    private suspend fun loadSettings(
        organizationId: String,
        classId: String
    ): SettingsPortfolio? {
        val params = GetPortfolioSettingsUseCase.Params(organizationId, classId)
        // A failure shows its dialog and returns null, and initSettings then still tries the
        // folder defaults.
        return when (val result = getPortfolioSettingsUseCase.invoke(params)) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                handleError(result)
                null
            }
        }
    }

    private suspend fun getDefaultSettings(folderId: String?): SettingsPortfolio.AccessSettings? {
        // A null folder id returns null at once, with no use case call and no error dialog.
        val params = GetPortfolioDefaultSettingsUseCase.Params(folderId ?: return null)
        return when (val result = getPortfolioDefaultSettingsUseCase.invoke(params)) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                handleError(result)
                null
            }
        }
    }

    /**
     * Hides progress, then maps 401, 403 and 404 to dialogs that cannot be cancelled. Other codes
     * and non-service failures only hide progress.
     */
    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    401 -> {
                        showErrorActionLiveData.value = DialogInfo(
                            R.string.error_alert_unauthorized,
                            isCancelable = false
                        )
                    }
                    // This dialog's neutral button starts loadUserInfo, which can send the user
                    // back to user navigation.
                    403 -> showNoAccessDialog(R.string.have_no_access_to_portfolio_settings)
                    404 -> {
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_not_found, isCancelable = false)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Emits only when the use case succeeds with true. A successful false result emits nothing.
     */
    fun deactivatePortfolio() = viewModelScope.launch {
        val params = DisablePortfolioClassUseCase.Params(
            portfolioStatusClass.organizationId,
            portfolioStatusClass.classId
        )
        when (val result = disablePortfolioClassUseCase.invoke(params)) {
            is Result.Success -> {
                val isDeactivated = result.value
                if (isDeactivated) {
                    onPortfolioDeactivatedLiveData.value = true
                }
            }
            is Result.Failure -> {
                handleError(result)
            }
        }
    }

    fun savePortfolioSettings() = viewModelScope.launch {
        showProgressLiveData.value = true
        // Saves nothing when no settings were loaded.
        val currentSettings = getAccessSettings() ?: return@launch
        val portfolioSettings = getPortfolioSettings(currentSettings)
        val params = UpdatePortfolioSettingsUseCase.Params(
            portfolioStatusClass.organizationId,
            portfolioStatusClass.classId,
            portfolioSettings
        )
        when (val result = updatePortfolioSettingsUseCase.invoke(params)) {
            is Result.Success -> {
                // The update's boolean result: true fetches a fresh status class and emits it to
                // onSettingsSaved, false emits nothing.
                val isDeactivated = result.value
                if (isDeactivated) {
                    onSettingsSavedLiveData.value = getActivePortfolioStatusClass()
                }
            }
            is Result.Failure -> handleError(result)
        }
    }

    /**
     * Wraps the edited access settings with this class's ids. The last argument is always "true",
     * so every save sends the portfolio as active.
     */
    private fun getPortfolioSettings(accessSettings: SettingsPortfolio.AccessSettings) =
        SettingsPortfolio(
            accessSettings,
            portfolioStatusClass.organizationId,
            portfolioStatusClass.classId,
            true.toString()
        )

    /**
     * Returns the same object held in loadedSettings, so changes made through the update methods
     * below are what gets saved.
     */
    fun getAccessSettings(): SettingsPortfolio.AccessSettings? {
        return loadedSettingsLiveData.value
    }

    /**
     * Any failure or null value falls back to the constructor's status class, so onSettingsSaved
     * always gets a value.
     */
    private suspend fun getActivePortfolioStatusClass(): PortfolioStatusClass {
        val params = GetPortfolioStatusClassUseCase.Params(
            portfolioStatusClass.organizationId,
            portfolioStatusClass.classId
        )
        return when (val result = getPortfolioStatusClassUseCase.invoke(params)) {
            is Result.Success -> result.value ?: portfolioStatusClass
            else -> portfolioStatusClass
        }
    }

    fun updateApproveNewUploads(value: Boolean) {
        // Changes the stored object in place without setting a new value, so loadedSettings
        // observers are not notified. A later save still includes the change because it reads the
        // same object.
        loadedSettingsLiveData.value?.run {
            allUploadsApprovalRequired = value
        }
    }

    fun updateAccessSettings(accessSettings: SettingsPortfolio.AccessSettings) {
        // Total users equals the new teacher count plus the remembered parents: 5 teacher ids with
        // parentsAmount 26 gives 31.
        val newUsersCount = accessSettings.teachersIds.size + parentsAmount
        // Stores a copy, so unlike the in-place updates this notifies loadedSettings observers.
        loadedSettingsLiveData.value = accessSettings.copy(usersCount = newUsersCount)
    }

    fun updateShareAllowSettings(isSharingAllowed: Boolean) {
        // The in-place write keeps the saved settings in step. The separate LiveData below is what
        // tells observers.
        loadedSettingsLiveData.value?.run {
            this.isSharingAllowed = isSharingAllowed
        }
        isSharingAllowedLiveData.value = isSharingAllowed
    }

    private fun showNoAccessDialog(@StringRes messageId: Int) {
        showErrorActionLiveData.value = DialogInfo(
            messageId,
            isCancelable = false,
            listener = object :
                DialogsUtils.NeutralButtonListener {
                override fun onNeutralButtonClicked() {
                    loadUserInfo()
                }
            }
        )
    }
    /**
     * On success, emits the user info so the screen can leave. Any failure is ignored, so the
     * dialog closes without navigating.
     */
    private fun loadUserInfo() = viewModelScope.launch {
        val params = GetPortfolioUserInfoUseCase.Params()
        when (val result = getPortfolioUserInfoUseCase.invoke(params)) {
            is Result.Success -> returnToUserNavigationLiveData.value = result.value
            else -> {}
        }
    }
}
