/*
 * Shows a conversation's attachment files one at a time and lets the user download or delete the
 * selected one. The file list is loaded once into _files. Failures go to filesErrorHandling, which
 * init starts. Successes become files, which together with _currentTab drives currentTab,
 * selectedItem, currentItem and isDeletedVisible. downloadCurrentFile and deleteItem both read the
 * selected file through currentItem.first(), so they wait until the list has loaded. Outcomes are
 * reported through the inherited showErrorActionLiveData and showProgressLiveData, and through the
 * one-shot channels for download and pop-back.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.ReloadConversationChatEvent
import com.renvirix.domain.conversations.ConversationAttachmentFile
import com.renvirix.domain.conversations.DeleteConversationFileUseCase
import com.renvirix.domain.conversations.DownloadConversationFileUseCase
import com.renvirix.domain.conversations.GetConversationAttachmentFilesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.base.BaseConversationViewModel
import com.renvirix.presentation.screen.classregister.entry.DownloadConversationAttachmentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection

class ConversationFilesPreviewViewModel(
    private val conversationId: String,
    private val messageId: String?,
    private val fileIndex: Int,
    private val isAdmin: Boolean,
    private val getConversationAttachmentFilesUseCase: GetConversationAttachmentFilesUseCase,
    private val downloadConversationFileUseCase: DownloadConversationFileUseCase,
    private val deleteConversationFileUseCase: DeleteConversationFileUseCase,
) : BaseConversationViewModel(conversationId) {

    /**
     * This is a rendezvous channel, and deleteItem uses trySend on it, so the signal is only
     * delivered while a collector is suspended on popBack.
     */
    private val _popBack: Channel<Any> = Channel()
    val popBack: Flow<Any> = _popBack.receiveAsFlow()

    /**
     * shareIn with Eagerly and replay 1 runs the use case once, when the ViewModel is created, and
     * replays that single result to every subscriber instead of loading again.
     */
    private val _files = flow {
        val params = GetConversationAttachmentFilesUseCase.Params(
            conversationId,
            messageId,
            false
        )

        val result = getConversationAttachmentFilesUseCase(params)
        emit(result)
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * This flow does nothing until init launches it. A 403 shows an access dialog whose action
     * signals the inherited _closeConversation; every other failure shows the generic server
     * error.
     */
    private val filesErrorHandling = _files.filterIsInstance<Result.Failure>()
        .onEach {
            when (it) {
                is Result.Failure.MobileServiceError -> {
                    when (it.errorCode) {
                        403 -> showErrorActionLiveData.value =
                            DialogInfo(R.string.you_do_not_have_access_to_conv) {
                                _closeConversation.trySend(Any())
                            }
                        else -> showErrorActionLiveData.value =
                            DialogInfo(R.string.server_error_message)
                    }
                }
                else -> showErrorActionLiveData.value =
                    DialogInfo(R.string.server_error_message)
            }
        }

    /**
     * If loading fails this never emits, so currentTab, selectedItem and currentItem never emit
     * either, and currentItem.first() keeps waiting.
     */
    val files = _files.filterIsInstance<Result.Success.Value<List<ConversationAttachmentFile>>>()
        .map { it.value }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Holds the index of the selected file, starting at the index the screen was opened with.
     */
    private val _currentTab = MutableStateFlow(fileIndex)

    /**
     * transformLatest holds back tab values until the list has loaded, then mirrors _currentTab
     * from then on.
     */
    val currentTab = files.transformLatest {
        emitAll(_currentTab.asStateFlow())
    }

    fun updateCurrentTab(value: Int) {
        _currentTab.value = value
    }

    /**
     * Pairs the one-based position with the list size, so index 2 of 5 files gives (3, 5).
     */
    val selectedItem = combine(_currentTab, files) { selected, files -> selected + 1 to files.size }

    /**
     * Indexes the list directly, so _currentTab must stay within 0 to size minus 1.
     */
    val currentItem = combine(_currentTab, files) { selected, files -> files[selected] }

    /**
     * A capacity of 1 buffers one result, so send does not suspend when nobody is collecting yet.
     */
    private val _fileDownloadedAction = Channel<DownloadConversationAttachmentInfo>(1)
    val fileDownloadedAction = _fileDownloadedAction.receiveAsFlow()

    fun downloadCurrentFile() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // Takes the file selected at this moment; later tab changes do not affect this
            // download.
            val file = currentItem.first()
            val downloadParams = DownloadConversationFileUseCase.Params(
                conversationId,
                file.id
            )
            val result = downloadConversationFileUseCase(downloadParams)
            showProgressLiveData.value = false

            when (result) {
                is Result.Success -> {
                    _fileDownloadedAction.send(
                        DownloadConversationAttachmentInfo(
                            result.value.absolutePath,
                            result.value.name
                        )
                    )
                }
                is Result.Failure.MobileServiceError -> when (result.errorCode) {
                    // A 404 is handled here with the file-not-found message, so handleError's own
                    // 404 branch is never reached from a download.
                    404 -> {
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.file_not_found)
                    }
                    else -> handleError(result)
                }
                else -> handleError(result as Result.Failure)
            }
        }
    }

    /**
     * Codes 0, 500 and 400 show the generic error, unless the error's cause's cause is an
     * IOException, in which case nothing is shown. 404, 403 and 401 each get their own message.
     * Unlisted codes and failures that are not service errors show nothing.
     */
    private fun handleError(failure: Result.Failure) {
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    0,
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        val throwable = failure.error
                        if (throwable?.cause?.cause is IOException) {
                            // do nothing
                        } else {
                            showErrorActionLiveData.value =
                                DialogInfo(R.string.server_error_message)
                        }
                    }
                    HttpURLConnection.HTTP_NOT_FOUND ->
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_not_found, false)
                    HttpURLConnection.HTTP_FORBIDDEN ->
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_forbidden, false)
                    HttpURLConnection.HTTP_UNAUTHORIZED ->
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.error_alert_unauthorized, false)
                }
            }
            else -> Unit
        }
    }

    fun deleteItem() {
        viewModelScope.launch {
            val file = currentItem.first()
            val params = DeleteConversationFileUseCase.Params(conversationId, file.id)
            val result = deleteConversationFileUseCase(params)
            when (result) {
                is Result.Success -> {
                    // A sticky event stays available after posting, so a chat screen that
                    // subscribes later still gets the reload for this conversation.
                    SchoolFoxApplication.getEventBus()
                        .postSticky(ReloadConversationChatEvent(conversationId))
                    _popBack.trySend(Any())
                }
                is Result.Failure -> when (result) {
                    is Result.Failure.MobileServiceError -> when (result.errorCode) {
                        403 -> {
                            // On 403 the inherited updateConversation(true) runs before the
                            // no-access message is shown.
                            updateConversation(true)
                            showErrorActionLiveData.value =
                                DialogInfo(R.string.discussion_attachment_no_access_to_delete)
                        }
                        else -> showErrorActionLiveData.value =
                            DialogInfo(R.string.server_error_message)
                    }
                    else -> showErrorActionLiveData.value =
                        DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    /**
     * Delete is shown to the file's creator or to any admin, and this is recomputed whenever the
     * tab or the list changes.
     */
    val isDeletedVisible = currentItem.mapLatest { it.isFileCreator || isAdmin }

    init {
        // Without this launch, load failures would never produce a dialog.
        filesErrorHandling.launchIn(viewModelScope)
    }
}
