/*
 * Starts a folder import from a share link and turns each outcome into an event on one of the
 * ActionLiveData fields that the screen observes. importFolder launches on viewModelScope and
 * passes the url and the constructor's itemId to the import use case. Success sends a navigation
 * event. A MobileServiceError with code 400 is matched against the ShareLinkErrors keys, which
 * picks an error text, the rename screen or the upselling pop-up. onMoreInfosClicked reads the
 * current inventory once, loads the user's roles for its school, and then opens either the web
 * price calculator or a contact-admin pop-up.
 */
package com.renvirix.presentation.screen.foxdrive.folder.import_

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.foxdrive.ImportFolderUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ImportFolderViewModel(
    private val itemId: String?,
    private val importFolderUseCase: ImportFolderUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
) : BaseViewModel() {

    /**
     * Holds what the rename screen needs to retry the import: the same target itemId and url, plus
     * the raw server message that caused the redirect.
     */
    data class RenameFolderInfo(
        val itemId: String?,
        val url: String,
        val errorMsg: String,
    )

    /**
     * These keys are looked for as substrings inside the server's error message, so extra text
     * around a key still matches.
     */
    companion object ShareLinkErrors {
        const val ERROR_FORMAT = "share_link.format"
        const val ERROR_NOT_FOUND = "share_link.not_found"
        const val ERROR_UNSUPPORTED = "share_link.unsupported"
        const val ERROR_IMPORT_NOT_ALLOWED = "share_link.import_not_allowed"
        const val ERROR_FOLDER_EXISTS = "import.folder_exists"
        const val ERROR_TO_LOW_STORAGE = "import.too_low_storage"
    }

    private val showErrorMessageActionLiveData = ActionLiveData<String>()
    val showError get(): LiveData<String> = showErrorMessageActionLiveData

    private val navigateToRenameFolderActionLiveData = ActionLiveData<RenameFolderInfo>()
    val navigateToRenameFolderAction get(): LiveData<RenameFolderInfo> = navigateToRenameFolderActionLiveData

    private val navigateToImportStartedActionLiveData = ActionLiveData<Any>()
    val navigateToImportStartedAction get(): LiveData<Any> = navigateToImportStartedActionLiveData

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    val showUpsellingPopUp get(): LiveData<Any> = showUpsellingPopUpActionLiveData

    private val openWebPriceCalculatorActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    val openWebPriceCalculator get(): LiveData<Pair<String, Boolean>> = openWebPriceCalculatorActionLiveData

    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    val showContactAdminPopUp get(): LiveData<Any> = showContactAdminPopUpActionLiveData

    /**
     * itemId is passed through unchanged and may be null, and it is never checked here.
     */
    fun importFolder(url: String) {
        viewModelScope.launch {
            when (val result = importFolderUseCase(
                ImportFolderUseCase.Params(
                    url = url,
                    itemId = itemId
                )
            )) {
                is Result.Success -> {
                    navigateToImportStartedActionLiveData.value = Any()
                }
                is Result.Failure.MobileServiceError -> {
                    // Only code 400 is examined. Other codes, other failure types and a 400 whose
                    // message matches no key all leave the UI without any event.
                    if (result.errorCode == 400) {
                        // The checks are separate ifs, not else-if, so a message holding several
                        // keys runs every matching branch in this order. For example, a message
                        // with both the format key and the not-found key ends with showError
                        // holding the not-found text.
                        if (result.errorMsg.contains(ERROR_FORMAT)) {
                            showErrorMessageActionLiveData.value = context.getString(R.string.invalid_link_format)
                        }
                        if (result.errorMsg.contains(ERROR_UNSUPPORTED)) {
                            showErrorMessageActionLiveData.value = context.getString(R.string.you_can_not_import_files_from_internet)
                        }
                        if (result.errorMsg.contains(ERROR_NOT_FOUND)) {
                            showErrorMessageActionLiveData.value = context.getString(R.string.link_was_deactivated_or_folder_is_deleted)
                        }
                        if (result.errorMsg.contains(ERROR_IMPORT_NOT_ALLOWED)) {
                            showErrorMessageActionLiveData.value = context.getString(R.string.user_restricted_files_import)
                        }
                        // An existing folder is not shown as an error; the user is sent to rename
                        // it, and the original url travels along so the import can be sent again.
                        if (result.errorMsg.contains(ERROR_FOLDER_EXISTS)) {
                            navigateToRenameFolderActionLiveData.value = RenameFolderInfo(
                                itemId = itemId,
                                url = url,
                                errorMsg = result.errorMsg
                            )
                        }
                        if (result.errorMsg.contains(ERROR_TO_LOW_STORAGE)) {
                            showUpsellingPopUpActionLiveData.value = Any()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun onMoreInfosClicked() {
        viewModelScope.launch {
            // first() takes only the inventory value present now and does not keep listening. If
            // the result is not a success, schoolId is null and the click does nothing.
            val currentInventory = currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).first().getValueOrNull()
            val schoolId = currentInventory?.schoolId
            if (schoolId != null) {
                // The roles result comes back through this callback. Only Success is handled, so a
                // failed lookup shows nothing.
                getUserRolesForSchoolUseCase(viewModelScope, GetUserRolesForSchoolUseCase.Params(schoolId)) { result ->
                    when (result) {
                        is Result.Success -> {
                            if (result.value.isAdmin) {
                                // The pair is the school id and the school-holder flag. It is sent
                                // only for admins, while any other role gets the contact-admin
                                // pop-up.
                                openWebPriceCalculatorActionLiveData.setValue(Pair(schoolId, result.value.isSchoolHolder))
                            } else {
                                showContactAdminPopUpActionLiveData.setValue(Any())
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
