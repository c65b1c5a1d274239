/*
 * Loads a folder's share link as soon as it is created and tells the screen, through one-shot
 * actions, whether to show the link, offer to generate one or go back. Activating, changing the
 * import setting and deactivating all go through one save path. That path sends the current link's
 * key and puts the returned link back into the same LiveData, so later saves use the newest key. A
 * save that returns no link closes the screen, and failures become error dialogs.
 */
package com.renvirix.presentation.screen.foxdrive.folder.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.model.foxdrive.FoxDriveShareLink
import com.renvirix.domain.foxdrive.GetFoxDriveShareLinkUseCase
import com.renvirix.domain.foxdrive.SaveFoxDriveShareLinkUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch

/**
 * The share link of a drive folder: shown when the folder has an active one, otherwise the user
 * generates it; it can then be copied, limited to viewing or deactivated.
 */
class ShareFolderLinkViewModel(
    private val itemId: String?,
    private val parentId: String?,
    private val pupilId: String?,
    private val getFoxDriveShareLinkUseCase: GetFoxDriveShareLinkUseCase,
    private val saveFoxDriveShareLinkUseCase: SaveFoxDriveShareLinkUseCase
) : BaseViewModel() {

    private val navigateBackLiveData = ActionLiveData<Any>()
    private val showLinkLiveData = ActionLiveData<Any>()
    private val generateLinkLiveData = ActionLiveData<Any>()
    private val linkLiveData = MutableLiveData<FoxDriveShareLink>()

    val navigateBack: LiveData<Any> = navigateBackLiveData
    val showLink: LiveData<Any> = showLinkLiveData
    val generateLink: LiveData<Any> = generateLinkLiveData
    val link: LiveData<FoxDriveShareLink> = linkLiveData

    init {
        val id = itemId
        if (id == null) {
            // Without an item id nothing is loaded and the screen is only told to close.
            navigateBackLiveData.value = Any()
        } else {
            showProgressLiveData.value = true
            viewModelScope.launch {
                val result = getFoxDriveShareLinkUseCase(GetFoxDriveShareLinkUseCase.Params(id))
                showProgressLiveData.value = false
                when {
                    // A successful load of an inactive link falls through to the generate branch,
                    // like a missing one.
                    result is Result.Success && result.value.isActive -> {
                        linkLiveData.value = result.value
                        showLinkLiveData.value = Any()
                    }
                    // A 404 counts as "no link yet" and leads to generation, while other failures
                    // show an error; for example, a 404 service error leads to generation and a
                    // 500 leads to the server-error dialog.
                    result is Result.Failure && !(result is Result.Failure.MobileServiceError && result.errorCode == 404) -> handleError(result)
                    else -> generateLinkLiveData.value = Any()
                }
            }
        }
    }

    fun activateLink(isImportAllowed: Boolean) = save(isImportAllowed, deactivate = false)

    fun onImportAllowedChanged(isImportAllowed: Boolean) {
        // The link is saved only when the setting really changes; with no link loaded yet, any
        // value differs from null and causes a save.
        if (linkLiveData.value?.isImportAllowed != isImportAllowed) save(isImportAllowed, deactivate = false)
    }

    /**
     * Deactivation always sends import as not allowed.
     */
    fun deactivateLink() = save(isImportAllowed = false, deactivate = true)

    private fun save(isImportAllowed: Boolean, deactivate: Boolean) {
        val id = itemId ?: return
        // The connection is checked before the progress flag is set, so an offline attempt never
        // shows progress.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            val params = SaveFoxDriveShareLinkUseCase.Params(
                linkLiveData.value?.linkKey, id, parentId, pupilId, isImportAllowed, deactivate
            )
            val result = saveFoxDriveShareLinkUseCase(params)
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> result.value?.let { linkLiveData.value = it } ?: run { navigateBackLiveData.value = Any() }
                is Result.Failure -> handleError(result)
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        // A 403 service error gets the forbidden message with its own dialog flags; every other
        // failure gets the generic server-error message.
        showErrorActionLiveData.value = if (failure is Result.Failure.MobileServiceError && failure.errorCode == 403) {
            DialogInfo(R.string.fox_drive_forbidden, false, true)
        } else DialogInfo(R.string.server_error_message)
    }
}
