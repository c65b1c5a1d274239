/*
 * Fires the download-all request for folderId once, when the view model is created, and exposes
 * the current user's email so the screen can show where the link goes. A missing or empty folderId
 * sends nothing. A failed request shows the server error dialog, and a successful one emits
 * nothing.
 */
package com.renvirix.presentation.screen.downloadfolder

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.foxdrive.SendDownloadAllRequestUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Sends the request that mails the folder's download link and names the address it goes to.
 */
class DownloadCheckEmailViewModel(
    private val folderId: String?,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val sendDownloadAllRequestUseCase: SendDownloadAllRequestUseCase
) : BaseViewModel() {

    /**
     * Emits null for a user without an email; the flow is collected only while the LiveData is
     * observed.
     */
    val currentUser: LiveData<User?> = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params())
        .map { user -> user.email?.let { User(it) } }
        .asLiveData()

    init {
        if (!folderId.isNullOrEmpty()) {
            viewModelScope.launch {
                val result = sendDownloadAllRequestUseCase(SendDownloadAllRequestUseCase.Params(folderId))
                if (result is Result.Failure) {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false, true)
                }
            }
        }
    }

    data class User(val email: String)
}
