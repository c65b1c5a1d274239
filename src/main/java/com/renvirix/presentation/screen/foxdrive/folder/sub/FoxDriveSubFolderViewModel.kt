/*
 * Holds the state of the folder screen: the folder on show, flags derived from it together with
 * the parent flag and organisation types, the drive's storage size, and one-shot download results.
 * The folder given at construction is loaded in init and also marks where back leaves the screen;
 * openFolder replaces the folder on show, and onRefresh asks for its items again through
 * triggerLiveData. Downloads, uploads and renames run through runWithProgress, which checks
 * connectivity and toggles progress around the call. Upload and rename refresh the folder when
 * they succeed, and failed loads, downloads, uploads and renames go to handleError.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.RenameFoxDriveItemUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.portfolio.DownloadPortfolioFileUseCase
import com.renvirix.domain.portfolio.UploadPortfolioFilesUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * One folder of the drive below the main folder: its items, what the user may do in it, its files
 * (opened, saved, uploaded, renamed) and the drive size.
 */
class FoxDriveSubFolderViewModel(
    private val folderId: String,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val downloadPortfolioFileUseCase: DownloadPortfolioFileUseCase,
    private val uploadPortfolioFilesUseCase: UploadPortfolioFilesUseCase,
    private val renameFoxDriveItemUseCase: RenameFoxDriveItemUseCase
) : BaseFoxDriveViewModel() {

    /**
     * Starts empty and is set only by a successful loadFolder, so everything that reads it waits
     * for the first load.
     */
    private val currentItemLiveData = MutableLiveData<FoxDriveItem>()
    private val fileDownloadedActionLiveData = ActionLiveData<DownloadedFile>()

    val currentFolder: LiveData<FoxDriveItem> = currentItemLiveData
    val fileDownloaded: LiveData<DownloadedFile> = fileDownloadedActionLiveData

    val emptyStateInfo: LiveData<EmptyStateInfo> =
        CombinedLiveData(currentItemLiveData, isParent, employeesType, participantsType, combine = EmptyStateMapper)
    /**
     * The activity uses this state both to show the add menu and to tell parent from teacher
     * options.
     */
    val fabState: LiveData<FabState> = CombinedLiveData(currentItemLiveData, isParent, combine = FabStateMapper)
    val folderInfo: LiveData<FolderInfo> = CombinedLiveData(currentItemLiveData, isParent, combine = FolderInfoMapper)
    val itemInfo: LiveData<ItemInfo> = CombinedLiveData(currentItemLiveData, isParent, combine = FolderItemInfoMapper)
    val isMoreVisible: LiveData<Boolean> =
        CombinedLiveData(currentItemLiveData, items, isParent, combine = IsMoreVisibleMapper)
    /**
     * Built from flows: the school plan is skipped while it is null, so no size is produced until
     * a plan, a size and the licence flag are all known.
     */
    val storageSize: LiveData<StorageSize> = combine(
        sizeLiveData,
        schoolPlanLiveData.filterNotNull(),
        isSchoolHasSpecialLicense
    ) { size, type, hasLicense -> storageSize(size, type, hasLicense) }.asLiveData()

    /**
     * Loads the starting folder as soon as the view model exists, with nonback true.
     */
    init {
        openFolder(folderId)
    }

    /**
     * nonback is true for forward navigation; onBackPressed passes false when it climbs to a
     * parent.
     */
    fun openFolder(id: String, nonback: Boolean = true) {
        // Delegates to the suspending openFolder overload, which takes the same two values in the
        // other order.
        viewModelScope.launch { openFolder(nonback, id) }
    }

    override fun onRefresh() {
        viewModelScope.launch {
            // A failed size request is ignored, and the last size stays shown.
            getFoxDriveSizeUseCase(GetFoxDriveSizeUseCase.Params()).getValueOrNull()?.let {
                sizeLiveData.emit(it)
            }
        }
        // Before the first folder has loaded, the refresh uses the constructor id.
        val id = currentItemLiveData.value?.id ?: folderId
        triggerLiveData.postValue(TriggerItems(isInternetAvailable(), true, id))
    }

    override fun onAddFolderClicked() {
        // A fresh EditFolderData is set on each tap, and the activity answers it by opening the
        // folder edit screen for the current folder.
        editFolderActionLiveData.value = EditFolderData()
    }

    override fun handleDeleteError(failure: Result.Failure) {
        handleError(failure)
    }

    /** Back climbs to the parent folder and leaves the screen from the folder it was opened with. */
    override fun onBackPressed() {
        val item = currentItemLiveData.value
        val parentId = item?.parentItemId
        // For example, if the screen opened on folder A and the user is now in its child B, back
        // opens A with nonback false; back pressed again in A sets the pop action even when A has
        // a parent of its own.
        if (item == null || item.id == folderId || parentId.isNullOrEmpty()) popActionLiveData.value = false
        else openFolder(parentId, nonback = false)
    }

    /** Downloads a file; save keeps a copy in the user's downloads instead of opening it. */
    fun downloadFile(item: FoxDriveItem, save: Boolean) = runWithProgress {
        // A missing parent id is sent as an empty string.
        when (val result = downloadPortfolioFileUseCase(DownloadPortfolioFileUseCase.Params(item.id, item.parentItemId.orEmpty(), item.size))) {
            is Result.Success -> fileDownloadedActionLiveData.value = DownloadedFile(item, result.value, save)
            is Result.Failure -> handleError(result)
        }
    }

    fun uploadFiles(files: List<FoxDriveFile>) {
        // Nothing is uploaded until a folder has loaded, because the target is the current
        // folder's id.
        val id = currentItemLiveData.value?.id ?: return
        runWithProgress {
            when (val result = uploadPortfolioFilesUseCase(UploadPortfolioFilesUseCase.Params(id, files))) {
                is Result.Success -> onRefresh()
                is Result.Failure -> handleError(result)
            }
        }
    }

    fun onRenameItem(item: FoxDriveItem, name: String) = runWithProgress {
        when (val result = renameFoxDriveItemUseCase(RenameFoxDriveItemUseCase.Params(item.parentItemId.orEmpty(), item.id, name))) {
            is Result.Success -> onRefresh()
            is Result.Failure -> handleError(result)
        }
    }

    private fun runWithProgress(action: suspend () -> Unit) {
        // When offline, the action never runs, only the no-connection action fires, and progress
        // is not shown.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            action()
            showProgressLiveData.value = false
        }
    }

    suspend fun loadFolder(id: String, nonback: Boolean) {
        // nonback is passed to the use case unchanged.
        val result = getFoxDriveItemUseCase(GetFoxDriveItemUseCase.Params(id, nonback))
        if (result is Result.Success) {
            currentItemLiveData.value = result.value
        } else if (result is Result.Failure) {
            handleError(result)
        }
    }

    /**
     * save tells the activity whether to store the downloaded file or open it with another app.
     */
    data class DownloadedFile(val item: FoxDriveItem, val path: String, val save: Boolean)

    data class EmptyStateInfo(
        val employeesType: OrganizationEmployeesType,
        val participantsType: OrganizationParticipantsType,
        val emptyState: EmptyState
    )

    enum class EmptyState {
        PARENT_READ,
        PARENT_READ_EDIT,
        TEACHER_READ,
        TEACHER_READ_EDIT,
        TEACHER_SUBMISSION
    }

    enum class FabState { PARENT_FAB, TEACHER_FAB, TEACHER_SUBMISSION_FAB, NONE }

    data class FolderInfo(
        val name: String,
        val numberOfParticipants: Int,
        val enabledSeeParticipants: Boolean
    )

    enum class FolderAccess { SUBMISSION, READ_EDIT, READ }

    data class ItemInfo(val folderAccess: FolderAccess, val hasShareLinks: Boolean)
}
