/*
 * Drives a screen that creates, shows or edits one link item inside a drive folder. Construction
 * picks VIEW or EDIT from whether an id was passed and the edit flag, and for an existing id loads
 * the folder listing, finds the item, sets the edit permission and then fetches the link details.
 * Saving either creates or updates through the use cases; on success it either reloads in VIEW
 * mode with the returned id or only reports that the item needs approval. The mutable id and the
 * linkChanged flag are shared across these paths, and failures are turned into dialogs, an upsell
 * prompt or a contact-admin prompt.
 */
package com.renvirix.presentation.screen.foxdrive.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveLinkUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.launch

/**
 * The id is a var because a successful create replaces it with the new item's id, which turns
 * later saves into updates.
 */
class LinkFoxDriveViewModel(
    private var id: String?,
    private val folderId: String,
    private val edit: Boolean,
    private val schoolId: String?,
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val getFoxDriveLinkUseCase: GetFoxDriveLinkUseCase,
    private val createFoxDriveLinkUseCase: CreateFoxDriveLinkUseCase,
    private val updateFoxDriveLinkUseCase: UpdateFoxDriveLinkUseCase,
    private val isParentRoleUseCase: IsParentRoleUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase
) : BaseViewModel() {

    /**
     * VIEW shows the link read-only and EDIT shows the form; init, back, edit, save and load
     * errors switch between them.
     */
    enum class Type {
        VIEW,
        EDIT
    }

    /**
     * Reported to the caller through popActionLiveData when the screen closes, so the caller can
     * tell whether a save was attempted.
     */
    private var linkChanged = false

    /**
     * Emits once, when the builder block first runs, whether id was null or empty at that moment.
     */
    val isNew: LiveData<Boolean> = liveData {
        emit(id.isNullOrEmpty())
    }

    private val typeLiveData = MutableLiveData<Type>()
    val type: LiveData<Type> = typeLiveData

    private val dataLiveData = MutableLiveData<FoxDriveLink>()
    val data: LiveData<FoxDriveLink> = dataLiveData

    /**
     * Starts false, so editing is not offered until the folder listing confirms FULL access.
     */
    private val canBeEditedLiveData = MutableLiveData(false)
    val canBeEdited: LiveData<Boolean> = canBeEditedLiveData

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    val showUpsellingPopUp: LiveData<Any> get() = showUpsellingPopUpActionLiveData

    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    val showContactAdminPopUp: LiveData<Any> get() = showContactAdminPopUpActionLiveData

    /**
     * Carries the school id paired with whether the user is the school holder.
     */
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    val openWebPriceCalculator: LiveData<Pair<String, Boolean>> get() = openWebPriceCalculatorActionLiveData

    /**
     * Emits true when a saved item lands under All Uploads and false otherwise.
     */
    private val newItemNeedApproveLiveData = ActionLiveData<Boolean>()
    val newItemNeedApprove: LiveData<Boolean> get() = newItemNeedApproveLiveData

    /**
     * A new link opens straight in EDIT with nothing to load; an existing one loads without sync
     * after its mode is set.
     */
    init {
        if (id.isNullOrEmpty()) {
            typeLiveData.value = Type.EDIT
            trackingClient.trackEvent(TrackingEvent.Screen.CreateFoxDriveLink)
        } else {
            val newType: Type
            if (edit)
                newType = Type.EDIT.also { trackingClient.trackEvent(TrackingEvent.Screen.UpdateFoxDriveLink) }
            else
                newType =
                    Type.VIEW
            typeLiveData.value = newType
            onLoad(false)
        }
    }

    /**
     * Fetches the whole folder listing, optionally synced, and searches it for the current id,
     * because the link request needs the matching item rather than just its id.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true
        viewModelScope.launch {
            val result =
                getFoxDriveItemsListUseCase(GetFoxDriveItemsListUseCase.Params(withSync, folderId))
            when (result) {
                is Result.Success -> {
                    // When no listed item has this id, the progress is hidden and a not-found
                    // dialog is shown.
                    val item = result.value.firstOrNull { it.id == id } ?: run {
                        showProgressLiveData.value = false
                        showErrorActionLiveData.value = DialogInfo(
                            messageResId = R.string.fox_drive_not_found,
                            false,
                            true
                        )
                        return@launch
                    }
                    // Items under this prefix are never editable even with FULL access: FULL at
                    // "/Portfolios/All Uploads/a" gives false, while FULL at "/Docs/a" gives true.
                    val inAllUploads: Boolean = item.fullPath.startsWith("/Portfolios/All Uploads")
                    val isFull = item.accessType == FoxDriveItem.AccessType.FULL
                    canBeEditedLiveData.value = isFull && inAllUploads.not()
                    // The link is fetched in this coroutine's scope, and its result arrives in the
                    // callback, which hides the progress either way.
                    getFoxDriveLinkUseCase.invoke(
                        this,
                        GetFoxDriveLinkUseCase.Params(item)
                    ) {
                        when (it) {
                            is Result.Success -> onDataLoadedSuccess(it.value)
                            is Result.Failure -> onDataLoadedError(it)
                        }
                    }
                }
                is Result.Failure -> onDataLoadedError(result)
                else -> {}
            }
        }
    }

    fun onEditClicked() {
        typeLiveData.value = Type.EDIT
    }

    /**
     * VIEW always closes the screen; EDIT on an existing link that was opened in VIEW returns to
     * VIEW, while a new link or one opened with edit set closes the screen.
     */
    fun onBackPressed() {
        // A type not set yet is treated as VIEW.
        when (typeLiveData.value ?: Type.VIEW) {
            Type.VIEW -> popActionLiveData.value = linkChanged
            Type.EDIT -> {
                if (id.isNullOrEmpty().not() && edit.not())
                    typeLiveData.value = Type.VIEW
                else
                    popActionLiveData.value = linkChanged
            }
        }
    }

    fun onSaveClicked(
        name: String,
        url: String,
        description: String
    ) {
        // Set before the connectivity check, so an attempt abandoned for lack of internet still
        // counts as a change.
        this.linkChanged = true

        hideKeyboardActionLiveData.value = Any()
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            // With no id the link is created in folderId, otherwise the existing item is updated.
            if (id.isNullOrEmpty()) {
                createFoxDriveLinkUseCase.invoke(
                    viewModelScope,
                    CreateFoxDriveLinkUseCase.Params(
                        folderId,
                        name,
                        url,
                        description
                    )
                ) {
                    when (it) {
                        is Result.Success -> onCreateUpdatedSuccess(it.value)
                        is Result.Failure -> onCreateUpdatedFailure(it)
                    }
                }
            } else {
                updateFoxDriveLinkUseCase.invoke(
                    viewModelScope,
                    UpdateFoxDriveLinkUseCase.Params(
                        id!!,
                        folderId,
                        name,
                        url,
                        description
                    )
                ) {
                    when (it) {
                        is Result.Success -> onCreateUpdatedSuccess(it.value)
                        is Result.Failure -> onCreateUpdatedFailure(it)
                    }
                }
            }
        }
    }

    internal fun onDataLoadedSuccess(link: FoxDriveLink) {
        showProgressLiveData.value = false
        dataLiveData.value = link
    }

    /**
     * Falling back to VIEW keeps the form from staying editable when its data failed to load.
     */
    internal fun onDataLoadedError(failure: Result.Failure) {
        showProgressLiveData.value = false
        typeLiveData.value = Type.VIEW
        handleError(failure)
    }

    /**
     * Uses contains, unlike the startsWith check in onLoad, so the text matches anywhere in the
     * path. Under All Uploads only the progress is hidden and id is left as it was; otherwise the
     * returned id is stored and the link reloads with sync in VIEW mode.
     */
    internal fun onCreateUpdatedSuccess(item: FoxDriveItem) {
        val inAllUploads: Boolean = item.fullPath.contains("/Portfolios/All Uploads")
        if (inAllUploads) {
            showProgressLiveData.value = false
        } else {
            id = item.id
            typeLiveData.value = Type.VIEW
            onLoad(true)
        }
        newItemNeedApproveLiveData.value = inAllUploads
    }

    /**
     * Only a MobileServiceError with code 400 gets special handling, matched by case-insensitive
     * substrings in the message; everything else goes to handleError.
     */
    internal fun onCreateUpdatedFailure(failure: Result.Failure) {
        showProgressLiveData.value = false
        if (failure is Result.Failure.MobileServiceError) {
            if (failure.errorCode == 400) {
                if (failure.errorMsg.contains("already_exists", true)) {
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.fox_drive_item_already_exists
                    )
                    return
                } else if (failure.errorMsg.contains("foxdrive_full", true)) {
                    viewModelScope.launch {
                        // A failed role lookup counts as not a parent, so the upsell prompt is
                        // shown instead of the parent dialog.
                        val isParent = when (val result = isParentRoleUseCase(
                            IsParentRoleUseCase.Params()
                        )) {
                            is Result.Success.Value -> result.value
                            else -> false
                        }
                        if (isParent) {
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.fox_drive_error_full_parent
                            )
                        }
                        else {
                            showUpsellingPopUpActionLiveData.value = Any()
                        }
                    }
                    // Returns at once; the dialog or prompt is posted later from the launched
                    // coroutine.
                    return
                }
            }
        }
        handleError(failure)
    }

    /**
     * Other failure types, and codes other than 401, 403 and 404, fall back to the generic server
     * error message.
     */
    private fun handleError(failure: Result.Failure) {
        if (failure is Result.Failure.MobileServiceError) {
            // 401, 403 and 404 get their own dialog; any other failure gets the generic server
            // error.
            when (failure.errorCode) {
                401 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(
                            messageResId = R.string.error_alert_unauthorized,
                            false,
                            true
                        )
                }
                403 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(
                            messageResId = R.string.fox_drive_forbidden,
                            false,
                            true
                        )
                }
                404 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(
                            messageResId = R.string.fox_drive_not_found,
                            false,
                            true
                        )
                }
                else -> {
                    showErrorActionLiveData.value =
                        DialogInfo(
                            messageResId = R.string.server_error_message,
                            false,
                            true
                        )
                }
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(
                messageResId = R.string.server_error_message,
                false,
                true
            )
        }
    }
    /**
     * Without a school id nothing happens. Admins get the price calculator event and other users
     * get the contact-admin prompt, while a failed role lookup shows nothing.
     */
    fun onMoreInfosClicked() {
        if (schoolId == null) return
        getUserRolesForSchoolUseCase(viewModelScope, GetUserRolesForSchoolUseCase.Params(schoolId)) {
            when (it) {
                is Result.Success -> {
                    if (it.value.isAdmin)
                        openWebPriceCalculatorActionLiveData.value = schoolId to it.value.isSchoolHolder
                    else
                        showContactAdminPopUpActionLiveData.value = Any()
                }
                else -> { }
            }
        }
    }
}
