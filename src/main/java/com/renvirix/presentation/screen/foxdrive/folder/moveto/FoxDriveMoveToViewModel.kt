/*
 * Backs a screen where the user browses folders to pick a destination and moves one file there
 * from its source folder. openFolder and onBackPressed go down and up the tree through loadFolder.
 * loadFolder posts a trigger to the shared list, fetches the folder item, and on success stores it
 * as the current item and as the move destination. moveToFolder later reads that stored
 * destination and calls moveItemToFolder, which refuses a move into the source folder, runs the
 * use case and turns the result into one of several one-shot LiveData signals. folderInfo rebuilds
 * header data whenever the current item or the inherited isParent flag changes.
 */
package com.renvirix.presentation.screen.foxdrive.folder.moveto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.MoveItemToFolderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import kotlinx.coroutines.launch

class FoxDriveMoveToViewModel(
    private val fileId: String,
    private val sourceFolderId: String,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val moveItemToFolderUseCase: MoveItemToFolderUseCase
) : BaseFoxDriveViewModel() {

    /**
     * Set only in loadFolder after a successful fetch, so it stays null until some folder has
     * loaded, and moveToFolder then does nothing.
     */
    private var destinationFolderId: String? = null

    private val currentItemLiveData = MutableLiveData<FoxDriveItem>()
    /**
     * Starts true; openFolder sets it false before loading, and onBackPressed sets it true again
     * when the current item has no parent.
     */
    private val isRootFolderLiveData = MutableLiveData(true)

    /**
     * Each of these signals is set to a fresh Any() and its value carries no data; only the fact
     * that it fired matters.
     */
    private val failureSameFolderLiveData = ActionLiveData<Any>()
    private val failureSameFileNameLiveData = ActionLiveData<Any>()
    private val failureEditDestinationFolderLiveData = ActionLiveData<Any>()
    private val failureAnotherErrorsLiveData = ActionLiveData<Any>()
    private val returnToStartFolderActionLiveData = ActionLiveData<Any>()
    private val returnBackActionWithSuccessLiveData = ActionLiveData<Any>()

    val failureSameFolder: LiveData<Any> = failureSameFolderLiveData
    val failureSameFileName: LiveData<Any> = failureSameFileNameLiveData
    val failureEditDestinationFolder: LiveData<Any> = failureEditDestinationFolderLiveData
    val failureAnotherErrors: LiveData<Any> = failureAnotherErrorsLiveData
    val returnToStartFolderAction: LiveData<Any> = returnToStartFolderActionLiveData
    val returnBackActionWithSuccess: LiveData<Any> = returnBackActionWithSuccessLiveData

    val isRootFolder: LiveData<Boolean> = isRootFolderLiveData

    override fun onAddFolderClicked() {
        // Nothing
    }

    val folderInfo: LiveData<FolderInfo> = CombinedLiveData(
        currentItemLiveData,
        isParent
    ) {
        val folder = it[0] as FoxDriveItem
        val isParent = it[1] as Boolean

        // Outside parent mode this is always true; in parent mode it needs FULL access and a
        // non-submission folder, so a FULL submission folder gives false.
        val enabledSeeParticipants =
            !isParent || (folder.parentsAccessType == FoxDriveItem.AccessType.FULL && !folder.isSubmission)

        FolderInfo(folder.name, folder.numberOfParticipants, enabledSeeParticipants)
    }

    override fun onRefresh() {
        // At the root there is no current folder, so only the root items are triggered again.
        val folderId = currentItemLiveData.value?.id
        // At the root there is no current item, so only the trigger is posted, with postValue, and
        // no folder or size is reloaded.
        if (folderId == null) {
            triggerLiveData.postValue(TriggerItems(isInternetAvailable(), true))
            return
        }

        viewModelScope.launch {
            loadFolder(folderId, refresh = true)

            // Runs after loadFolder finishes; a failed size request is dropped by getValueOrNull
            // and the size stays as it was.
            getFoxDriveSizeUseCase.invoke(GetFoxDriveSizeUseCase.Params())
                .getValueOrNull()?.let {
                    sizeLiveData.emit(it)
                }
        }
    }

    fun refreshAfterCheckInternetStatus() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            showProgressLiveData.value = false
        } else {
            onRefresh()
        }
    }

    /**
     * With nonback false, as onBackPressed uses it, the internet check is skipped and progress and
     * UI disabling are turned off.
     */
    fun openFolder(id: String?, nonback: Boolean = true) {
        id ?: return
        if (id.isEmpty()) return

        viewModelScope.launch {
            isRootFolderLiveData.value = false
            if (nonback && !isInternetAvailable()) {
                showNoInternetConnectionActionLiveData.value = Any()
                disableUILiveData.value = false
            } else {
                showProgressLiveData.value = nonback
                disableUILiveData.value = nonback

                loadFolder(id, nonback)
            }
        }
    }

    fun moveToFolder(nonback: Boolean = true) {
        viewModelScope.launch {
            if (nonback && !isInternetAvailable()) {
                showNoInternetConnectionActionLiveData.value = Any()
            } else {
                showProgressLiveData.value = nonback

                moveItemToFolder(
                    sourceFolderId = sourceFolderId,
                    fileId = fileId,
                    destinationFolderId = destinationFolderId ?: run {
                        showProgressLiveData.value = false
                        return@launch
                    }
                )
            }
        }
    }

    override fun handleDeleteError(failure: Result.Failure) {
        // Nothing
    }

    override fun onBackPressed() {
        // Within a folder, back goes to its parent or to the root list; when already at the root,
        // it asks the screen to return to the start folder.
        currentItemLiveData.value?.let { item ->
            val parentFolderId = item.parentItemId

            if (parentFolderId == null) {
                currentItemLiveData.value = null
                isRootFolderLiveData.value = true

                triggerLiveData.value = TriggerItems(isInternetAvailable(), true)
            } else {
                openFolder(parentFolderId, false)
            }
        } ?: run {
            returnToStartFolderActionLiveData.value = Any()
        }
    }

    private suspend fun loadFolder(id: String, nonback: Boolean = true, refresh: Boolean = false) {
        // Progress stays on only for a forward refresh; a plain openFolder call sets it true
        // first, and then this line turns it off because refresh is false.
        showProgressLiveData.value = nonback && refresh

        triggerLiveData.value = TriggerItems(nonback, nonback, id)

        val result = getFoxDriveItemUseCase.invoke(
            GetFoxDriveItemUseCase.Params(id, nonback && refresh)
        )
        // On failure the current item and destination keep their previous values, so a later move
        // targets the last folder that loaded.
        if (result is Result.Success) {
            currentItemLiveData.value = result.value
            destinationFolderId = result.value.id
        }
    }

    private suspend fun moveItemToFolder(
        sourceFolderId: String,
        fileId: String,
        destinationFolderId: String
    ) {
        showProgressLiveData.value = true

        // Checked before any call, so a move into the source folder never reaches the use case.
        if (sourceFolderId == destinationFolderId) {
            showProgressLiveData.value = false
            failureSameFolderLiveData.value = Any()
            return
        }

        try {
            val result = moveItemToFolderUseCase.invoke(
                MoveItemToFolderUseCase.Params(
                    sourceFolderId = sourceFolderId,
                    fileId = fileId,
                    destinationFolderId = destinationFolderId
                )
            )
            // Only service errors 409, 403, 404 and 400 raise a signal. Other codes and other
            // failure types end silently, and the finally block hides progress even if the use
            // case throws.
            when (result) {
                is Result.Success -> returnBackActionWithSuccessLiveData.value = Any()
                is Result.Failure.MobileServiceError -> when (result.errorCode) {
                    409 -> failureSameFileNameLiveData.value = Any()
                    403 -> failureEditDestinationFolderLiveData.value = Any()
                    404,
                    400 -> failureAnotherErrorsLiveData.value = Any()
                }
                else -> Unit
            }
        } finally {
            showProgressLiveData.value = false
        }
    }

    /**
     * Built by folderInfo from the current folder and the isParent flag.
     */
    data class FolderInfo(
        val name: String,
        val numberOfParticipants: Int,
        val enabledSeeParticipants: Boolean
    )

    enum class EmptyState {
        PARENT_READ,
        PARENT_READ_EDIT,
        TEACHER_READ,
        TEACHER_READ_EDIT,
        TEACHER_SUBMISSION
    }
}
