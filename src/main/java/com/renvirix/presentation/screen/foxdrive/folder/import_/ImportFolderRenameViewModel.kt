/*
 * Lets the user rename a folder being imported from a URL into a target folder. At creation it
 * loads a suggested old name from the import error text and the names of folders already in the
 * target. Each name edit updates folderNameLiveData, which drives isSaveEnabled. Saving checks
 * connectivity and local name clashes, then calls the rename use case and fires one of three
 * one-shot actions, sending other failures to handleError for mapping to error dialogs.
 */
package com.renvirix.presentation.screen.foxdrive.folder.import_

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetImportedFolderNameUseCase
import com.renvirix.domain.foxdrive.ImportFolderRenameUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

import java.io.IOException

import kotlinx.coroutines.launch

class ImportFolderRenameViewModel(
    url: String,
    targetFolderId: String?,
    importFolderError: String,
    private val importFolderRenameUseCase: ImportFolderRenameUseCase,
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase,
    private val getImportedFolderNameUseCase: GetImportedFolderNameUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Holds the import URL so that saveFolder reads it; a null value falls back to an empty string
     * there.
     */
    private val urlLiveData: MutableLiveData<String> = MutableLiveData(url)
    /**
     * May hold null, which is passed unchanged to both the listing and the rename use cases.
     */
    private val idLiveData: MutableLiveData<String> = MutableLiveData(targetFolderId)
    private val folderNameLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Transformations.map emits nothing until the first name change, and whitespace-only names map
     * to false.
     */
    val isSaveEnabled: LiveData<Boolean> = Transformations.map(folderNameLiveData) { it.isNotBlank() }

    val navigateToImportStartedAction: LiveData<Any> = ActionLiveData()
    val showDialog: LiveData<Any> = ActionLiveData()
    val folderAlreadyExistAction: LiveData<Any> = ActionLiveData()

    val oldName: LiveData<String> = MutableLiveData()
    /**
     * Stays null if the listing fails, which skips the local duplicate check and leaves clashes to
     * the server.
     */
    private var foldersNames: List<String>? = null

    init {
        showProgressLiveData.value = true
        viewModelScope.launch {
            val oldNameResult = getImportedFolderNameUseCase.invoke(GetImportedFolderNameUseCase.Params(importFolderError))
            // A failed lookup is ignored and leaves oldName without a value.
            if (oldNameResult is Result.Success) {
                (oldName as MutableLiveData<String>).value = oldNameResult.value
            }
            // Only folder items are kept, so a file named like the new folder does not block
            // saving.
            when(val result = getFoxDriveItemsListUseCase.invoke(GetFoxDriveItemsListUseCase.Params(true, idLiveData.value))) {
                is Result.Success -> foldersNames = result.value
                    .filter { it.isFolder() }
                    .map { it.name }
                is Result.Failure -> handleError(result)
            }
            // Also runs after a listing failure, where handleError has already cleared the
            // progress.
            showProgressLiveData.value = false
        }

    }

    fun onSaveFolderClicked(){
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        saveFolder()

    }

    fun onFolderNameChanged(name: String) {
        folderNameLiveData.value = name
    }

    private fun saveFolder() {

        val url = urlLiveData.value ?: ""
        val targetFolderId = idLiveData.value
        val folderName = folderNameLiveData.value ?: ""

        // Exact, case-sensitive match: with "Notes" present, "notes" still goes to the server.
        if (foldersNames?.contains(folderName) == true) {
            (showDialog as ActionLiveData<Any>).value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            when (val result = importFolderRenameUseCase.invoke(ImportFolderRenameUseCase.Params(url, targetFolderId, folderName))) {
                is Result.Success -> (navigateToImportStartedAction as ActionLiveData<Any>).value = Any()
                is Result.Failure -> if (result is Result.Failure.MobileServiceError && result.errorMsg.contains("import.folder_exists")) {
                    (folderAlreadyExistAction as ActionLiveData<Any>).value = Any()
                } else {
                    handleError(result)
                }
            }
            showProgressLiveData.value = false
        }
    }

    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        // Clears the disabled-UI flag so the screen is usable again after any failure.
        disableUILiveData.value = false

        when (failure) {
            is Result.Failure.MobileServiceError -> {
                // Error codes not listed here, such as 409, show no dialog at all.
                when (failure.errorCode) {
                    404 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_not_found, false)
                    403 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_forbidden, false)
                    401 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false)
                    // Connection problems (IOException as root cause) get no server error dialog
                    500, 400, 0 -> if (failure.error?.cause?.cause !is IOException) {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
            }
            else -> {
                // Every non-service failure gets the generic server error, which the user may
                // dismiss.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }
}
