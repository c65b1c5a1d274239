/*
 * Drives a screen that creates a portfolio subfolder or renames an existing one, and it picks edit
 * mode when an id is supplied. In edit mode, construction loads the item so the name field starts
 * with its current name, and onFolderNameChanged then keeps the field in step with user input.
 * Saving first checks connectivity and skips the request when an edited name is unchanged;
 * otherwise it calls the save use case. On success, edit mode signals going back, while a new
 * folder triggers a user-role lookup and a navigation event carrying the created folder and that
 * role. Failures go through handleError, which clears the progress flag and maps status codes to
 * one-shot events or error dialogs.
 */
package com.renvirix.presentation.screen.portfolio.subfolder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.portfolio.GetPortfolioDriveItemUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoUseCase
import com.renvirix.domain.portfolio.SavePortfolioSubfolderUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem

import kotlinx.coroutines.launch

class EditPortfolioSubfolderViewModel(
    id: String?,
    parentId: String?,
    private val savePortfolioSubfolderUseCase: SavePortfolioSubfolderUseCase,
    private val getPortfolioDriveItemUseCase: GetPortfolioDriveItemUseCase,
    private val getPortfolioUserInfoUseCase: GetPortfolioUserInfoUseCase,
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase
) : BaseSchoolClassViewModel() {

    private val idLiveData = MutableLiveData(id)
    private val parentIdLiveData = MutableLiveData(parentId)
    /**
     * Edit mode is fixed at construction: a non-null id means rename, and a null id means create.
     */
    private val isEditLiveData = MutableLiveData(id != null)
    private val returnBackActionLiveData = ActionLiveData<Boolean>()
    private val folderAlreadyExistLiveData = ActionLiveData<String>()
    private val folderNameLiveData = MutableLiveData("")
    private val currentItemLiveData = MutableLiveData<PortfolioDriveItem>()
    /**
     * Enables the next action only for a name containing a non-whitespace character, so both ""
     * and "   " give false. folderName is a getter over folderNameLiveData, which is initialised
     * above, so mapping it here sees a ready instance.
     */
    val isNextActionForEditContentEnabled: LiveData<Boolean> = folderName.map { it.isNotBlank() }
    private val navigateToCreatedSubfolderLiveData = MutableLiveData<SubfolderData>()
    private val currentItem = MutableLiveData<FoxDriveItem>()

    init {
        // Progress starts hidden for create mode and is shown only while an existing folder loads;
        // it is hidden again by the success branch of loadFolder or by handleError.
        showProgressLiveData.value = false

        id?.let {
            showProgressLiveData.value = true
            loadFolder(it)
        }
    }

    val isEdit: LiveData<Boolean>
        get() = isEditLiveData

    val returnBackAction: LiveData<Boolean>
        get() = returnBackActionLiveData

    val folderAlreadyExists: LiveData<String>
        get() = folderAlreadyExistLiveData

    val folderName: LiveData<String>
        get() = folderNameLiveData

    val navigateToSubfolder: LiveData<SubfolderData>
        get() = navigateToCreatedSubfolderLiveData

    fun onBackPressed() {
        // Observers receive false both for a plain back press and after a save that needs no
        // navigation to a new folder.
        returnBackActionLiveData.value = false
    }

    fun onFolderNameChanged(name: String) {
        folderNameLiveData.value = name
    }

    fun onSaveFolderClicked() {
        if (!isInternetAvailable()) {
            // Returns before the progress flag is set, so being offline never raises the spinner.
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        saveFolder()
    }

    private fun loadFolder(id: String) = viewModelScope.launch {
        val params = GetPortfolioDriveItemUseCase.Params(
            shouldLoadParentItem = true,
            id = id
        )
        when (val result = getPortfolioDriveItemUseCase(params)) {
            is Result.Success.Value -> {
                currentItemLiveData.value = result.value
                // Seeds the editable name, so saveFolder can detect an unchanged save by comparing
                // against this item's name.
                folderNameLiveData.value = currentItemLiveData.value?.name.orEmpty()
                showProgressLiveData.value = false
            }
            is Result.Failure -> handleError(result)
            else -> {}
        }
    }

    private fun saveFolder() {
        val id = idLiveData.value
        // A missing parent id is sent to the save use case as an empty string.
        val parentId = parentIdLiveData.value ?: ""
        val name = folderNameLiveData.value.orEmpty()

        showProgressLiveData.value = true
        // Name unchanged while editing: nothing to save
        if (isEditLiveData.value == true) {
            val currentFolder = currentItemLiveData.value
            // Example: editing a folder named Art and saving Art again returns here without any
            // request, while saving Arts goes on to the use case.
            if (currentFolder?.name == name) {
                showProgressLiveData.value = false
                onBackPressed()
                return
            }
        }

        val params = SavePortfolioSubfolderUseCase.Params(
            id = id,
            parentId = parentId,
            name = name
        )

        savePortfolioSubfolderUseCase(viewModelScope, params) {
            when (it) {
                is Result.Success -> viewModelScope.launch {
                    // Runs the listing request for the saved item's parent, with loadAccessToken
                    // set, before the edit or create branch continues.
                    getFoxDriveItemsListUseCase(
                        GetFoxDriveItemsListUseCase.Params(
                            loadAccessToken = true,
                            id = it.value.parentItemId
                        )
                    )
                    currentItem.value = it.getValueOrNull()
                    if (isEditLiveData.value == true) {
                        onBackPressed()
                    } else {
                        // Only a newly created folder needs the user role, which travels with the
                        // folder in the navigation event.
                        val result = getPortfolioUserInfoUseCase(GetPortfolioUserInfoUseCase.Params())
                        when (result) {
                            is Result.Success.Value -> {
                                showProgressLiveData.value = false
                                val subfolderData = SubfolderData(
                                    it.getValueOrNull(),
                                    result.value.userRole
                                )
                                navigateToCreatedSubfolderLiveData.value = subfolderData
                            }
                            is Result.Failure -> handleError(result)
                            else -> {}
                        }
                    }
                }
                is Result.Failure -> handleError(it)
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        // Only MobileServiceError codes are told apart. Code 400 is treated as a name clash and
        // emits the name currently typed, for example Art when a folder named Art already exists.
        // Codes 401, 403 and 404 show specific dialogs built with false as the second argument.
        // Any other code or failure type falls back to the generic server error message.
        when (failure) {
            is Result.Failure.MobileServiceError -> when (failure.errorCode) {
                400 -> {
                    folderAlreadyExistLiveData.value = folderNameLiveData.value
                }
                403 -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_forbidden, false)
                }
                404 -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_not_found, false)
                }
                401 -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false)
                }
                else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    /**
     * Navigation payload for a created subfolder; folder is nullable because it comes from
     * getValueOrNull.
     */
    data class SubfolderData(
        val folder: FoxDriveItem?,
        val userRole: PortfolioUserInfo.UserRole
    )
}
