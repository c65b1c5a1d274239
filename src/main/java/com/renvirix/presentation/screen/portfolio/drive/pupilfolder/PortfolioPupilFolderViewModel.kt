/*
 * Holds the state of one portfolio folder tree: the folder the screen opened with (folderId), the
 * folder now open, its items, and download results. openFolder loads the folder and then its items
 * in one coroutine. Every change goes through runAndRefresh, which checks the connection, shows
 * progress, runs the use case and, on success, reloads the open folder. isRootFolder compares the
 * open folder with folderId and stops navigation going up past it. Failures become error dialogs
 * through handleError, chosen by the service's error code.
 */
package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.domain.foxdrive.RenameFoxDriveItemUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.portfolio.ApprovePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioFileUseCase
import com.renvirix.domain.portfolio.DeletePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.DeletePortfolioFileUseCase
import com.renvirix.domain.portfolio.DownloadPortfolioFileUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemsListUseCase
import com.renvirix.domain.portfolio.UploadPortfolioFilesUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import kotlinx.coroutines.launch

/**
 * A portfolio folder (a pupil's folder or the class's portfolios folder) and the folders below it:
 * their items, opening and saving files, uploading, approving and deleting.
 */
class PortfolioPupilFolderViewModel(
    private val folderId: String?,
    private val getPortfolioDriveItemUseCase: GetPortfolioDriveItemUseCase,
    private val getPortfolioDriveItemsListUseCase: GetPortfolioDriveItemsListUseCase,
    private val deletePortfolioFileUseCase: DeletePortfolioFileUseCase,
    private val approvePortfolioFileUseCase: ApprovePortfolioFileUseCase,
    private val downloadPortfolioFileUseCase: DownloadPortfolioFileUseCase,
    private val uploadPortfolioFilesUseCase: UploadPortfolioFilesUseCase,
    private val renameFoxDriveItemUseCase: RenameFoxDriveItemUseCase,
    private val approvePortfolioAllFilesUseCase: ApprovePortfolioAllFilesUseCase,
    private val deletePortfolioAllFilesUseCase: DeletePortfolioAllFilesUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Set only after a successful load, so null means no folder has loaded yet.
     */
    private val currentFolderLiveData = MutableLiveData<PortfolioDriveItem>()
    private val itemsLiveData = MutableLiveData<List<PortfolioDriveItem>>()
    private val fileDownloadedActionLiveData = ActionLiveData<DownloadedFile>()

    val currentFolder: LiveData<PortfolioDriveItem> = currentFolderLiveData
    val items: LiveData<List<PortfolioDriveItem>> = itemsLiveData
    val fileDownloaded: LiveData<DownloadedFile> = fileDownloadedActionLiveData

    /**
     * Loads at construction. Offline it reads without sync instead of raising the no-connection
     * event, and a null folderId loads nothing.
     */
    init {
        folderId?.let { openFolder(it, withSync = isInternetAvailable()) }
    }

    /** The folder the screen was opened with has no way further up. */
    val isRootFolder: Boolean
        get() = currentFolderLiveData.value?.id.let { it == null || it == folderId }

    /**
     * With withSync true and no connection it only raises the no-connection event. Otherwise
     * progress shows until both folder and items are fetched, and a failed folder fetch skips the
     * items.
     */
    fun openFolder(id: String, withSync: Boolean = true) {
        if (withSync && !isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            when (val folder = getPortfolioDriveItemUseCase(GetPortfolioDriveItemUseCase.Params(withSync, id))) {
                is Result.Success -> {
                    // The folder is published before its items, so currentFolder observers run
                    // while items still holds the previous list.
                    currentFolderLiveData.value = folder.value
                    loadItems(id, withSync)
                }
                is Result.Failure -> handleError(folder)
            }
            // Reached after success and failure alike; on failure handleError has already cleared
            // it.
            showProgressLiveData.value = false
        }
    }

    private suspend fun loadItems(id: String, withSync: Boolean) {
        when (val result = getPortfolioDriveItemsListUseCase(GetPortfolioDriveItemsListUseCase.Params(withSync, id))) {
            is Result.Success -> itemsLiveData.value = result.value
            is Result.Failure -> handleError(result)
        }
    }

    override fun onRefresh() {
        // Reloads the open folder, or folderId before anything has loaded; with neither it does
        // nothing. openFolder's default means this always syncs.
        val id = currentFolderLiveData.value?.id ?: folderId ?: return
        openFolder(id)
    }

    /** Goes up one folder; false when this is already the folder the screen was opened with. */
    fun onBackPressed(): Boolean {
        if (isRootFolder) return false
        // Uses the cached copy (withSync false), so going up works offline. A folder without
        // parentItemId falls back to folderId and goes back to the start folder.
        openFolder(currentFolderLiveData.value?.parentItemId ?: folderId ?: return false, withSync = false)
        return true
    }

    fun onDeleteItem(item: PortfolioDriveItem) = runAndRefresh {
        deletePortfolioFileUseCase(DeletePortfolioFileUseCase.Params(item.id))
    }

    fun onApproveClicked(item: PortfolioDriveItem) = runAndRefresh {
        // A missing parent id is sent as an empty string.
        approvePortfolioFileUseCase(ApprovePortfolioFileUseCase.Params(item.parentItemId.orEmpty(), item.id))
    }

    /** Approves or deletes every upload waiting in the All Uploads folder that is open. */
    fun onApproveAll() = runAndRefresh {
        // Uses the open folder's id, or an empty string before any folder has loaded.
        approvePortfolioAllFilesUseCase(ApprovePortfolioAllFilesUseCase.Params(currentFolderLiveData.value?.id.orEmpty()))
    }

    fun onDeleteAll() = runAndRefresh {
        deletePortfolioAllFilesUseCase(DeletePortfolioAllFilesUseCase.Params(currentFolderLiveData.value?.id.orEmpty()))
    }

    /** Deletes the open folder and goes up to its parent. */
    fun onDeleteCurrentFolder() {
        // Needs a loaded folder that has a parent and is not the start folder. On success it opens
        // the parent, with sync, instead of reloading the deleted folder.
        val folder = currentFolderLiveData.value ?: return
        val parentId = folder.parentItemId ?: return
        if (isRootFolder) return
        runAndRefresh({ openFolder(parentId) }) { deletePortfolioFileUseCase(DeletePortfolioFileUseCase.Params(folder.id)) }
    }

    fun onRenameItem(item: PortfolioDriveItem, name: String) = runAndRefresh {
        renameFoxDriveItemUseCase(RenameFoxDriveItemUseCase.Params(item.parentItemId.orEmpty(), item.id, name))
    }

    fun uploadFiles(files: List<FoxDriveFile>) {
        // Nothing uploads before a folder has loaded.
        val id = currentFolderLiveData.value?.id ?: return
        runAndRefresh { uploadPortfolioFilesUseCase(UploadPortfolioFilesUseCase.Params(id, files)) }
    }

    /** Downloads the file; save keeps a copy in the user's downloads instead of opening it. */
    fun downloadFile(item: PortfolioDriveItem, save: Boolean) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            // On success the value is the local path of the downloaded file.
            val params = DownloadPortfolioFileUseCase.Params(item.id, item.parentItemId.orEmpty(), item.size)
            when (val result = downloadPortfolioFileUseCase(params)) {
                is Result.Success -> fileDownloadedActionLiveData.value = DownloadedFile(item, result.value, save)
                is Result.Failure -> handleError(result)
            }
            showProgressLiveData.value = false
        }
    }

    /**
     * onSuccess defaults to onRefresh; the action's result is only checked for Success or Failure.
     */
    private fun runAndRefresh(onSuccess: () -> Unit = ::onRefresh, action: suspend () -> Result<*>) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            when (val result = action()) {
                is Result.Success -> onSuccess()
                is Result.Failure -> handleError(result)
            }
            showProgressLiveData.value = false
        }
    }

    /**
     * Clears progress itself, so the caller's own reset comes second. Only MobileServiceError
     * carries a code: 401, 403 and 404 get their own messages, and any other code or failure gets
     * the generic server error.
     */
    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        if (failure is Result.Failure.MobileServiceError) {
            when (failure.errorCode) {
                401 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false, true)
                403 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_forbidden, false)
                404 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_not_found, false)
                else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        } else showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    }

    /**
     * path is the local copy, and save tells the fragment whether to store it in downloads or open
     * it.
     */
    data class DownloadedFile(val item: PortfolioDriveItem, val path: String, val save: Boolean)

    companion object {
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
