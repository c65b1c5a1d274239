/*
 * Lets the user browse drive folders to pick a destination for one file and then move it there.
 * Opening a folder loads that folder's item, which updates the current item, the root flag and the
 * chosen destination, and then posts a trigger. driveItems turns each trigger into a load of that
 * folder's children, and showPlaceholder is derived from that list. moveToFolder sends the last
 * successfully loaded folder as the destination and reports the outcome through separate action
 * LiveData. Load failures are routed through handleError.
 */
package com.renvirix.presentation.screen.portfolio.drive.moveto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.domain.foxdrive.MoveItemToFolderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.portfolio.GetPortfolioDriveItemUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemsListUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.utils.DialogsUtils

import java.io.IOException

import kotlinx.coroutines.launch

class PortfolioMoveToViewModel(
    private val rootFolderId: String?,
    private val sourceFolderId: String?,
    private val fileId: String,
    private val getPortfolioDriveItemUseCase: GetPortfolioDriveItemUseCase,
    private val getPortfolioDriveItemsListUseCase: GetPortfolioDriveItemsListUseCase,
    private val getPortfolioUserInfoUseCase: GetPortfolioUserInfoUseCase,
    private val moveItemToFolderUseCase: MoveItemToFolderUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Id of the last folder that loaded successfully, and therefore the target of a move; it stays
     * null until the first load succeeds.
     */
    private var destinationFolderId: String? = null
    /**
     * Each value posted here restarts the child-list load in driveItems.
     */
    private val triggerLiveData = MutableLiveData<TriggerItems>()
    private val isRootFolderLiveData = MutableLiveData(true)
    private val currentItemLiveData = MutableLiveData<PortfolioDriveItem>()
    private val returnToUserNavigationLiveData = MutableLiveData<PortfolioUserInfo>()

    private val failureSameFolderLiveData: ActionLiveData<Any> = ActionLiveData()
    private val failureSameFileNameLiveData: ActionLiveData<Any> = ActionLiveData()
    private val returnBackActionWithSuccessLiveData: ActionLiveData<Any> = ActionLiveData()
    private val failureEditDestinationFolderLiveData: ActionLiveData<Any> = ActionLiveData()
    private val failureAnotherErrorsLiveData: ActionLiveData<Any> = ActionLiveData()
    private val returnToStartFolderActionLiveData: ActionLiveData<Any> = ActionLiveData()

    val emptyState: LiveData<Unit> = CombinedLiveData(currentItemLiveData, isParent, employeesType, participantsType) {}

    val failureEditDestinationFolder: LiveData<Any>
        get() = failureEditDestinationFolderLiveData

    val failureAnotherErrors: LiveData<Any>
        get() = failureAnotherErrorsLiveData

    val returnBackActionWithSuccess: LiveData<Any>
        get() = returnBackActionWithSuccessLiveData

    val currentItem: LiveData<PortfolioDriveItem> = currentItemLiveData

    val returnToStartFolderAction: LiveData<Any>
        get() = returnToStartFolderActionLiveData

    val returnToUserNavigation: LiveData<PortfolioUserInfo>
        get() = returnToUserNavigationLiveData

    val failureSameFolder: LiveData<Any>
        get() = failureSameFolderLiveData

    val failureSameFileName: LiveData<Any>
        get() = failureSameFileNameLiveData

    val isRootFolder: LiveData<Boolean>
        get() = isRootFolderLiveData

    /**
     * Reloads the folder that is currently shown, with both sync flags set, so the folder item and
     * its child list are both requested with sync; does nothing if no folder has loaded or the
     * folder has no id.
     */
    override fun onRefresh() {
        viewModelScope.launch {
            val folder = currentItemLiveData.value ?: return@launch
            val folderId = folder.id ?: return@launch
            loadFolder(folderId, withSync = true, isSynchronize = true)
        }
    }

    /**
     * switchMap drops the previous load whenever a new trigger arrives, so only the list for the
     * latest folder is emitted; with a null parentId nothing is emitted.
     */
    val driveItems = triggerLiveData.switchMap { data ->
        showProgressLiveData.value = data.progress
        liveData<List<PortfolioDriveItem>> {
            if (data.parentId == null) return@liveData
            val params = GetPortfolioDriveItemsListUseCase.Params(data.withSync, data.parentId!!)
            val result = getPortfolioDriveItemsListUseCase(params)
            if (result is Result.Success) {
                emit(result.value.toMutableList())
            } else if (result is Result.Failure) {
                handleError(result)
            }
            showProgressLiveData.value = false
        }
    }

    /**
     * Reads currentItem when the list arrives; loadFolder sets the current item before the
     * trigger, so the values describe the folder these children belong to. Without an item they
     * fall back to not all-uploads and READ_ONLY.
     */
    val showPlaceholder = driveItems.map {
        PlaceholderInfo(
            isListEmpty = it.isEmpty(),
            isAllUploadsFolder = currentItem.value?.isAllUploads ?: false,
            accessType = currentItem.value?.accessType ?: PortfolioDriveItem.AccessType.READ_ONLY
        )
    }

    /**
     * Opens the root with nonback false: no progress, no UI lock, no internet check, and no sync
     * for either the item or its list.
     */
    init {
        openFolder(rootFolderId, false)
    }

    fun refreshAfterCheckInternetStatus() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            showProgressLiveData.value = false
        } else{
            onRefresh()
        }
    }

    /**
     * nonback true marks a user-driven navigation: it shows progress, locks the UI, requires
     * internet and syncs the child list; the folder item itself is still loaded without sync
     * because isSynchronize is false.
     */
    fun openFolder(id: String?, nonback: Boolean = true) {
        viewModelScope.launch {
            showProgressLiveData.value = nonback
            disableUILiveData.value = nonback

            if (nonback && !isInternetAvailable()) {
                showNoInternetConnectionActionLiveData.value = Any()
                showProgressLiveData.value = false
                disableUILiveData.value = false
                return@launch
            }
            loadFolder(id, withSync = nonback, isSynchronize = false)

        }
    }

    /**
     * Does nothing when sourceFolderId is null; the destination is whichever folder loaded last.
     */
    fun moveToFolder(nonback: Boolean = true) {
        viewModelScope.launch() {
            if (nonback && !isInternetAvailable()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            showProgressLiveData.value = nonback
            sourceFolderId?.let {
                moveItemToFolder(it, fileId, destinationFolderId!!)
            }

        }
    }

    /**
     * Moving into the folder the file is already in stops before the use case is called. Example:
     * source "a", destination "a" emits failureSameFolder. For errors, 400 and 404 map to the
     * generic failure, 403 to a non-editable destination and 409 to a name clash; any other code
     * returns early, but the finally block still clears progress.
     */
    private suspend fun moveItemToFolder(sourceFolderId: String, fileId: String, destinationFolderId: String) {
        showProgressLiveData.value = true
        if (sourceFolderId == destinationFolderId) {
            showProgressLiveData.value = false
            failureSameFolderLiveData.value = Any()
            return
        }

        try {
            val params = MoveItemToFolderUseCase.Params(sourceFolderId, fileId, destinationFolderId)
            val result = moveItemToFolderUseCase(params)
            if (result is Result.Success) {
                returnBackActionWithSuccessLiveData.value = Any()
            } else if (result is Result.Failure.MobileServiceError) {
                when {
                    result.errorCode == 400 -> failureAnotherErrorsLiveData.value = Any()
                    result.errorCode == 403 -> failureEditDestinationFolderLiveData.value = Any()
                    result.errorCode == 404 -> failureAnotherErrorsLiveData.value = Any()
                    result.errorCode == 409 -> failureSameFileNameLiveData.value = Any()
                    else -> return
                }
            }

        } finally {
            showProgressLiveData.value = false
        }

    }

    /**
     * At the root this asks the screen to leave the picker; otherwise it opens the parent with
     * nonback true, so the internet check and sync apply. Nothing happens before a folder has
     * loaded.
     */
    fun onBackPressed() {
        val item = currentItemLiveData.value ?: return
        val parentId = item.parentItemId
        if (isRootFolderLiveData.value == true) returnToStartFolderActionLiveData.value = Any()
        else openFolder(parentId)
    }

    /**
     * The folder item is synced only when both flags are set, which is the case only from
     * onRefresh. Example: openFolder(id) passes withSync true and isSynchronize false, so the item
     * loads without sync while the list loads with sync and progress. On a 403 the no-permission
     * dialog replaces the generic handling.
     */
    private suspend fun loadFolder(itemId: String?, withSync: Boolean, isSynchronize: Boolean) {
        val syncItem = withSync && isSynchronize
        val params = GetPortfolioDriveItemUseCase.Params(syncItem, itemId!!)
        when (val result = getPortfolioDriveItemUseCase(params)) {
            is Result.Success.Value -> {
                isRootFolderLiveData.value = isRoot(result.value.id)
                currentItemLiveData.value = result.value
                destinationFolderId  = result.value.id
                triggerLiveData.value = TriggerItems(withSync, withSync, itemId)
            }
            is Result.Failure.MobileServiceError -> when (result.errorCode) {
                403 -> {
                    showProgressLiveData.value = false
                    showNoAccessDialog(messageId = R.string.you_have_no_permission)
                }
                else -> handleError(result)
            }
            is Result.Failure -> handleError(result)
            else -> {}
        }
    }

    /**
     * The dialog's neutral button loads the user info, which sends the screen back to the user's
     * navigation.
     */
    private fun showNoAccessDialog(messageId: Int) {
        showErrorActionLiveData.value = DialogInfo(
            messageResId = messageId,
            false,
            listener = object : DialogsUtils.NeutralButtonListener {
                override fun onNeutralButtonClicked() {
                    // A failed user-info lookup emits nothing, so the screen stays where it is.
                    loadUserInfo()
                }
            }
        )
    }

    /**
     * Compares with the constructor's rootFolderId, so the picker's root is whatever folder it was
     * started with.
     */
    private fun isRoot(folderId: String?) = rootFolderId == folderId

    /**
     * Clears progress and the UI lock before choosing a message. For codes 0, 400 and 500 the
     * server-error dialog is suppressed when the exception two causes deep is an IOException.
     * MobileServiceError codes not listed here show no dialog, and every other failure type shows
     * the server error.
     */
    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        disableUILiveData.value = false
        when (failure) {
            is Result.Failure.MobileServiceError -> when (failure.errorCode) {
                0, 400, 500 -> {
                    val cause: Throwable? = failure.error?.cause?.cause
                    if (cause !is IOException) {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
                404 -> showErrorActionLiveData.value = DialogInfo(messageResId = R.string.fox_drive_not_found, false)
                403 -> showNoAccessDialog(messageId = R.string.fox_drive_forbidden)
                401 -> showErrorActionLiveData.value = DialogInfo(messageResId = R.string.error_alert_unauthorized, false)
            }
            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    private fun loadUserInfo() = viewModelScope.launch {
        val params = GetPortfolioUserInfoUseCase.Params()
        val result = getPortfolioUserInfoUseCase(params)
        if (result is Result.Success) {
            returnToUserNavigationLiveData.value = result.value
        }
    }

    /**
     * loadFolder fills both withSync and progress from the same flag; parentId is the folder whose
     * children are listed.
     */
    data class TriggerItems(val withSync: Boolean, val progress: Boolean = false, val parentId: String? = null)

    /**
     * isListEmpty decides whether the placeholder shows, and the other two fields let the screen
     * vary it for the all-uploads folder and for the access level.
     */
    data class PlaceholderInfo(val isListEmpty: Boolean, val isAllUploadsFolder: Boolean, val accessType: PortfolioDriveItem.AccessType)

}
