/*
 * Fetches a folder download link for a key and reports it to the UI as one-time events, but only
 * after a token check. downloadFile suspends on isAuthorized, calls onHasAccess, then either sends
 * the result through a channel or maps error codes to dialogs. After a successful send it starts a
 * separate check of the download-all hint and emits a signal if that hint has not been shown yet.
 */
package com.renvirix.presentation.base.viewmodel

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.foxdrive.GetDownloadFolderUrlUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.DownloadInfo
import com.renvirix.settings.Hint
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DownloadFolderViewModel(
        private val checkTokenUseCase: CheckTokenUseCase,
        private val getIsHintShownUseCase: GetIsHintShownUseCase,
        private val getDownloadFolderUrlUseCase: GetDownloadFolderUrlUseCase
) : BaseViewModel() {

    /**
     * These default rendezvous channels make send suspend until a collector of the matching flow
     * receives, and receiveAsFlow hands each event to only one collector.
     */
    private val _onDownloadFolderAction = Channel<DownloadInfo>()
    private val _showDownloadHint = Channel<Any>()
    private val oneTimeRunningJob = ConflatedJob()

    val onDownloadFolderAction: Flow<DownloadInfo>
        get() = _onDownloadFolderAction.receiveAsFlow()
    val showDownloadHint: Flow<Any>
        get() = _showDownloadHint.receiveAsFlow()

    fun downloadFile(downloadKey: String, onHasAccess: () -> Unit) {
        oneTimeRunningJob += viewModelScope.launch {
            // If the token check fails, the job ends without any message, and onHasAccess and the
            // fetch are skipped.
            if (!isAuthorized()) return@launch

            onHasAccess()
            val params = GetDownloadFolderUrlUseCase.Params(downloadKey)
            when (val result = getDownloadFolderUrlUseCase(params)) {
                is Result.Success -> {
                    _onDownloadFolderAction.send(result.value)
                    showDownloadHint()
                }
                is Result.Failure.MobileServiceError -> {
                    // 403 and 404 both show the missing-file dialog and 410 shows the expired-link
                    // dialog. Any other code, and any other failure type, shows nothing.
                    when (result.errorCode) {
                        403 -> {
                            showErrorActionLiveData.value = DialogInfo(R.string.cant_find_file_to_download)
                        }
                        404 -> {
                            showErrorActionLiveData.value = DialogInfo(R.string.cant_find_file_to_download)
                        }
                        410 -> {
                            showErrorActionLiveData.value = DialogInfo(R.string.download_link_expired)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    // Bridges the callback-based token check into a suspending call.
    private suspend fun isAuthorized(): Boolean = suspendCoroutine {
        // The coroutine stays suspended until this callback runs, so a check that never calls back
        // leaves downloadFile waiting.
        checkTokenUseCase(viewModelScope, CheckTokenUseCase.Params()) { result ->
            it.resume(result is Result.Success)
        }
    }

    private fun showDownloadHint() {
        // This runs in its own coroutine, so the hint lookup and the send, which suspends until
        // collected, don't hold up the download job. first() reads only the current flag.
        viewModelScope.launch {
            val isShown = getIsHintShownUseCase.execute(GetIsHintShownUseCase.Params(Hint.DOWNLOAD_ALL))
                    .first()

            if (!isShown) _showDownloadHint.send(Any())
        }
    }
}
