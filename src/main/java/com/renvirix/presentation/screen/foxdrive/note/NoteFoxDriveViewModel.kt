/*
 * Backs a screen that shows, creates or edits a single note in a drive folder. The constructor
 * arguments pick the starting mode: an empty id opens an empty editor, and any other id loads the
 * note. Loading finds the note's entry in the folder listing, decides whether it may be edited,
 * then fetches its content. Saving either creates or updates the note, and on success stores the
 * returned id and reloads. Failures from loading and saving are turned into dialog, upselling or
 * contact-admin events for the view.
 */
package com.renvirix.presentation.screen.foxdrive.note

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveNoteUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.launch

/**
 * `id` is a `var` because a successful create or update replaces it with the id of the returned
 * item, so later saves update that item instead of creating another one.
 */
class NoteFoxDriveViewModel(
    private var id: String?,
    private val folderId: String,
    private val edit: Boolean,
    private val schoolId: String?,
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val getFoxDriveNoteUseCase: GetFoxDriveNoteUseCase,
    private val createFoxDriveNoteUseCase: CreateFoxDriveNoteUseCase,
    private val updateFoxDriveNoteUseCase: UpdateFoxDriveNoteUseCase,
    private val isParentRoleUseCase: IsParentRoleUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase
) : BaseViewModel() {

    /**
     * Set on every save attempt, even one stopped by a missing connection, and handed to the pop
     * action on back so the caller can tell whether a save was tried.
     */
    private var noteChanged: Boolean = false

    private val typeLiveData = MutableLiveData<Type>()
    private val dataLiveData = MutableLiveData<FoxDriveNote>()
    private val canBeEditedLiveData = MutableLiveData(false)
    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    private val newItemNeedApproveLiveData = ActionLiveData<Boolean>()

    /**
     * The builder block reads `id` only when it runs, so it does not follow the assignment made in
     * `onCreateUpdatedSuccess`.
     */
    val isNew: LiveData<Boolean> = liveData { emit(id.isNullOrEmpty()) }
    val type: LiveData<Type> = typeLiveData
    val data: LiveData<FoxDriveNote> = dataLiveData
    val canBeEdited: LiveData<Boolean> = canBeEditedLiveData
    val showUpsellingPopUp: LiveData<Any> = showUpsellingPopUpActionLiveData
    val showContactAdminPopUp: LiveData<Any> = showContactAdminPopUpActionLiveData
    val openWebPriceCalculator: LiveData<Pair<String, Boolean>> = openWebPriceCalculatorActionLiveData
    val newItemNeedApprove: LiveData<Boolean> = newItemNeedApproveLiveData

    /**
     * With no id, nothing is loaded and the screen starts in EDIT. With an id, the `edit` flag
     * picks EDIT or VIEW and the note is loaded without sync. Only create and edit entries send a
     * screen tracking event.
     */
    init {
        if (id.isNullOrEmpty()) {
            trackingClient.trackEvent(TrackingEvent.Screen.CreateFoxDriveNote)
            typeLiveData.value = Type.EDIT
        } else {
            val type = if (edit) {
                trackingClient.trackEvent(TrackingEvent.Screen.UpdateFoxDriveNote)
                Type.EDIT
            } else Type.VIEW
            typeLiveData.value = type
            onLoad(false)
        }
    }

    /**
     * The note is located by scanning the folder listing for an entry whose id equals `id`,
     * because that entry supplies the access type and path needed before the content can be
     * fetched.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true
        viewModelScope.launch {
            when (val listResult = getFoxDriveItemsListUseCase(
                GetFoxDriveItemsListUseCase.Params(withSync, folderId)
            )) {
                is Result.Success -> {
                    // If no entry matches, for example because the note was deleted elsewhere, the
                    // progress indicator is hidden, a not-found dialog is shown and the coroutine
                    // returns without loading content.
                    val item = listResult.value.firstOrNull { it.id == id } ?: run {
                        showProgressLiveData.value = false
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_not_found, false, true)
                        return@launch
                    }
                    // An item is editable only when its access type is FULL and its path does not
                    // start with "/Portfolios/All Uploads". For example, a FULL item at
                    // "/Portfolios/All Uploads/x" stays read-only.
                    val notAllowed = item.fullPath.startsWith("/Portfolios/All Uploads")
                    canBeEditedLiveData.value = item.accessType == FoxDriveItem.AccessType.FULL &&
                            !notAllowed
                    // Content is fetched in this coroutine's scope, and the result callback either
                    // shows the note or reports the error.
                    getFoxDriveNoteUseCase(
                        this,
                        GetFoxDriveNoteUseCase.Params(item)
                    ) { result ->
                        when (result) {
                            is Result.Success -> onDataLoadedSuccess(result.value)
                            is Result.Failure -> onDataLoadedError(result)
                        }
                    }
                }
                is Result.Failure -> onDataLoadedError(listResult)
            }
        }
    }

    fun onEditClicked() {
        typeLiveData.value = Type.EDIT
    }

    /**
     * A missing type counts as VIEW. Back from VIEW closes the screen. Back from EDIT closes it
     * only for a new note or one opened directly in edit mode. A note switched to EDIT through
     * `onEditClicked` returns to VIEW and keeps the screen open.
     */
    fun onBackPressed() {
        val type = typeLiveData.value ?: Type.VIEW
        when (type) {
            Type.VIEW -> popActionLiveData.value = noteChanged
            Type.EDIT -> {
                if (id.isNullOrEmpty() || edit) {
                    popActionLiveData.value = noteChanged
                } else {
                    typeLiveData.value = Type.VIEW
                }
            }
        }
    }

    /**
     * The keyboard is hidden and `noteChanged` is set before the connection check, so an offline
     * attempt still counts as a change.
     */
    fun onSaveClicked(name: String, note: String) {
        noteChanged = true
        hideKeyboardActionLiveData.value = Any()
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            // An empty id means nothing has been saved yet, so the note is created in `folderId`.
            // Otherwise the existing note is updated. Both paths share the same result handlers.
            if (id.isNullOrEmpty()) {
                createFoxDriveNoteUseCase(
                    viewModelScope, CreateFoxDriveNoteUseCase.Params(
                        folderId, name, note
                    )
                ) { result ->
                    when (result) {
                        is Result.Success -> onCreateUpdatedSuccess(result.value)
                        is Result.Failure -> onCreateUpdatedFailure(result)
                    }
                }
            } else {
                updateFoxDriveNoteUseCase(
                    viewModelScope, UpdateFoxDriveNoteUseCase.Params(
                        id!!, folderId, name, note
                    )
                ) { result ->
                    when (result) {
                        is Result.Success -> onCreateUpdatedSuccess(result.value)
                        is Result.Failure -> onCreateUpdatedFailure(result)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun onDataLoadedSuccess(note: FoxDriveNote) {
        showProgressLiveData.value = false
        dataLiveData.value = note
    }

    @VisibleForTesting
    internal fun onDataLoadedError(failure: Result.Failure) {
        showProgressLiveData.value = false
        typeLiveData.value = Type.VIEW
        handleError(failure)
    }

    @VisibleForTesting
    internal fun onCreateUpdatedSuccess(item: FoxDriveItem) {
        // A returned path containing "/Portfolios/All Uploads" means the item needs approval. In
        // that case the id is not stored, the screen stays in its current mode and only the
        // progress indicator is hidden. Any other path stores the id, switches to VIEW and reloads
        // with sync. The approval flag is emitted in both cases.
        val notAllowed = item.fullPath.contains("/Portfolios/All Uploads")
        if (!notAllowed) {
            id = item.id
            typeLiveData.value = Type.VIEW
            onLoad(true)
        } else {
            showProgressLiveData.value = false
        }
        newItemNeedApproveLiveData.value = notAllowed
    }

    @VisibleForTesting
    internal fun onCreateUpdatedFailure(failure: Result.Failure) {
        showProgressLiveData.value = false
        // Only service errors with code 400 are checked for these messages, compared
        // case-insensitively. Other 400 messages and all other failures fall through to
        // `handleError`.
        if (failure is Result.Failure.MobileServiceError && failure.errorCode == 400) {
            if (failure.errorMsg.contains("already_exists", true)) {
                showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_item_already_exists)
                return
            }
            // When storage is full, parents get a dedicated dialog. Everyone else gets the
            // upselling pop-up, and so does a parent whose role lookup fails, because a failed
            // lookup leaves `result` null.
            if (failure.errorMsg.contains("foxdrive_full", true)) {
                viewModelScope.launch {
                    val result =
                        isParentRoleUseCase(IsParentRoleUseCase.Params()) as? Result.Success
                    if (result?.value == true) {
                        showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_error_full_parent)
                    } else showUpsellingPopUpActionLiveData.value = Any()
                }
                return
            }
        }
        handleError(failure)
    }

    /**
     * Service errors are mapped by HTTP status to unauthorized, forbidden or not-found dialogs.
     */
    private fun handleError(failure: Result.Failure) {
        if (failure is Result.Failure.MobileServiceError) {
            // Service errors with other codes, and failures that are not service errors, show the
            // generic server error.
            when (failure.errorCode) {
                401 -> showErrorActionLiveData.value = DialogInfo(
                    R.string.error_alert_unauthorized,
                    false,
                    true
                )
                403 -> showErrorActionLiveData.value =
                    DialogInfo(R.string.fox_drive_forbidden, false, true)
                404 -> showErrorActionLiveData.value =
                    DialogInfo(R.string.fox_drive_not_found, false, true)
                else -> showErrorActionLiveData.value =
                    DialogInfo(R.string.server_error_message, false, true)
            }
        } else showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false, true)
    }

    /**
     * Does nothing without a school id, and a failed role lookup is ignored. Admins receive the
     * school id paired with their school-holder flag to open the price calculator. Other users get
     * the contact-admin pop-up.
     */
    fun onMoreInfosClicked() {
        val schoolId = schoolId ?: return
        getUserRolesForSchoolUseCase(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId)
        ) { result ->
            if (result is Result.Success) {
                if (result.value.isAdmin) {
                    openWebPriceCalculatorActionLiveData.value = schoolId to result.value.isSchoolHolder
                } else {
                    showContactAdminPopUpActionLiveData.value = Any()
                }
            }
        }

    }

    /** Edit Mode of the item. VIEW = only read, EDIT = able to edit */
    enum class Type { VIEW, EDIT }
}
