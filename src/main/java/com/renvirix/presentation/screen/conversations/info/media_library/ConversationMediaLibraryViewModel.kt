/*
 * Loads the attachment previews of one conversation and lets the screen open, delete and download
 * them. Each load request is a Boolean sent into a channel; the flow maps it to one use-case call
 * and shares the latest result. Failures go to a dialog handler and successes go to the public
 * file list. Open and download results reach the screen as one-shot channel events, while progress
 * and error dialogs use LiveData from the base class.
 */
package com.renvirix.presentation.screen.conversations.info.media_library

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.ReloadConversationChatEvent
import com.renvirix.data.events.ReloadConversationListEvent
import com.renvirix.domain.conversations.DeleteConversationFileUseCase
import com.renvirix.domain.conversations.DownloadConversationFileUseCase
import com.renvirix.domain.conversations.GetConversationAttachmentFilesPreviewUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.classregister.entry.DownloadConversationAttachmentInfo
import com.renvirix.presentation.screen.conversations.base.BaseConversationViewModel
import com.renvirix.presentation.screen.conversations.info.preview.OpenFilesPager
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.adapters.conversations_delegate.ConversationAttachmentFilePreview
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConversationMediaLibraryViewModel(
    private val conversationId: String,
    private val getConversationAttachmentFilesPreviewUseCase: GetConversationAttachmentFilesPreviewUseCase,
    private val deleteConversationFileUseCase: DeleteConversationFileUseCase,
    private val downloadConversationFileUseCase: DownloadConversationFileUseCase,
) : BaseConversationViewModel(conversationId) {


    /**
     * Each value is a forceUpdate flag. Capacity 1 means one request can wait while a load is
     * running. Every caller uses trySend and ignores its result, so a request sent when the buffer
     * is full is dropped.
     */
    private val loadFiles = Channel<Boolean>(1)


    /**
     * One use-case call per request. shareIn with replay 1 lets the error handler and the success
     * list both read a single result without a second call. Eagerly starts collecting as soon as
     * the view model is built.
     */
    private val _files = loadFiles.receiveAsFlow()
        .map { forceUpdate ->
            getConversationAttachmentFilesPreviewUseCase.invoke(
                GetConversationAttachmentFilesPreviewUseCase.Params(
                    conversationId,
                    forceUpdate,
                )
            )
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)


    /**
     * A cold flow that only runs once launched in init. A 403 posts a sticky list reload and shows
     * a dialog whose listener asks the screen to close the conversation. Every other failure, with
     * or without a code, shows the generic server error.
     */
    private val filesErrorHandling = _files
        .filterIsInstance<Result.Failure>()
        .onEach { error ->
            when (error) {
                is Result.Failure.MobileServiceError -> {
                    when (error.errorCode) {
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            SchoolFoxApplication.eventBus.postSticky(
                                ReloadConversationListEvent()
                            ) //reload conversations list
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.you_do_not_have_access_to_conv,
                                listener = { _closeConversation.trySend(Any()) }
                            )
                        }

                        else -> {
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.server_error_message)
                        }
                    }
                }

                else -> {
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.server_error_message,
                    )
                }
            }
        }

    /**
     * Keeps only successful lists and starts as empty. A failed load leaves the previous list in
     * place, because failures never reach this state.
     */
    val files = _files
        .filterIsInstance<Result.Success<List<ConversationAttachmentFilePreview>>>()
        .map { it.value }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    /**
     * One-shot event that is delivered to a single collector and not replayed.
     */
    private val _openFile = Channel<OpenFilesPager>(1)
    val openFile = _openFile.receiveAsFlow()

    /**
     * Carries the local path and name of a downloaded file, sent once per successful download.
     */
    private val _fileDownloadedAction =
        Channel<DownloadConversationAttachmentInfo>(1)
    val fileDownloadedAction = _fileDownloadedAction.receiveAsFlow()


    /**
     * The error handler is launched before the first load request, so the failure of that first
     * load is handled.
     */
    init {
        updateConversation(false)
        filesErrorHandling.launchIn(viewModelScope)

        loadFiles.trySend(false)
    }

    fun openItem(file: ConversationAttachmentFilePreview) {
        viewModelScope.launch {
            // This is the position of the file in the current list, not a count. indexOf gives -1
            // when the list no longer holds the file, for example after a reload removed it.
            val totalCount = files.value.indexOf(file)
            // Suspends until the admin flow gives its first value, and uses only that value.
            val user = isAdminOfConversation().first()
            _openFile.send(
                OpenFilesPager(
                    conversationId,
                    null,
                    totalCount,
                    user
                )
            )
        }
    }

    /**
     * On success, a sticky event asks the chat to reload, and the list is reloaded without
     * forcing. Failures do not reload the list.
     */
    fun deleteItem(file: ConversationAttachmentFilePreview) {
        viewModelScope.launch {
            when (val response = deleteConversationFileUseCase.invoke(
                DeleteConversationFileUseCase.Params(conversationId, file.id)
            )) {
                is Result.Success -> {
                    SchoolFoxApplication.eventBus.postSticky(ReloadConversationChatEvent(conversationId))
                    loadFiles.trySend(false)
                }

                is Result.Failure -> {
                    when (response) {
                        is Result.Failure.MobileServiceError -> {
                            when (response.errorCode) {
                                HttpURLConnection.HTTP_FORBIDDEN -> {
                                    // On 403 the conversation is refreshed with force set. Other
                                    // MobileServiceError codes show the server error.
                                    updateConversation(true)
                                    showErrorActionLiveData.value = DialogInfo(
                                        messageResId = R.string.discussion_attachment_no_access_to_delete,
                                    )
                                }

                                else -> {
                                    showErrorActionLiveData.value = DialogInfo(
                                        messageResId = R.string.server_error_message
                                    )
                                }
                            }
                        }

                        else -> {
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.server_error_message
                            )
                        }
                    }
                }
            }
        }
    }

    fun downloadItem(file: ConversationAttachmentFilePreview) {
        // Tracked before the coroutine starts, so the event is recorded even when the download
        // later fails.
        trackingClient.trackEvent(TrackingEvent.Action.DownloadConversationAttachment)


        viewModelScope.launch {
            // Progress is hidden in both result branches before the event or dialog is sent, so no
            // outcome leaves it showing.
            showProgressLiveData.value = true

            when (val result = downloadConversationFileUseCase.invoke(
                DownloadConversationFileUseCase.Params(
                    conversationId = conversationId,
                    attachmentId = file.id
                )
            )) {
                is Result.Success -> {
                    val fileInfo = DownloadConversationAttachmentInfo(
                        filePath = result.value.absolutePath,
                        fileName = result.value.name
                    )
                    showProgressLiveData.value = false
                    _fileDownloadedAction.send(fileInfo)

                }

                is Result.Failure -> {
                    showProgressLiveData.value = false
                    // Every failed download also asks for a non-forced list reload, whatever the
                    // error. It is sent before the error dialog is chosen.
                    loadFiles.trySend(false)
                    when (result) {
                        is Result.Failure.MobileServiceError -> {
                            when (result.errorCode) {
                                // A 404 is handled here, so downloads never reach the 404 branch
                                // of handleError.
                                HttpURLConnection.HTTP_NOT_FOUND -> {
                                    showErrorActionLiveData.value = DialogInfo(
                                        messageResId = R.string.file_not_found
                                    )
                                }

                                else -> handleError(result)
                            }
                        }

                        else -> handleError(result)
                    }

                }
            }
        }
    }

    /**
     * Maps a failure to a dialog. For 400, 500 or code 0, the generic error is shown unless the
     * cause of the error's cause is an IOException. For example, code 0 with such a chain shows
     * nothing. 403, 404 and 401 each have their own message with the second DialogInfo argument
     * set to false. Any other code, such as 502, shows no dialog. A failure that is not a
     * MobileServiceError always shows the generic error.
     */
    private fun handleError(failure: Result.Failure) {
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    0 -> {
                        // I/O failures are not reported as server errors
                        if (failure.error?.cause?.cause !is IOException) {
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.server_error_message
                            )
                        }
                    }
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        showErrorActionLiveData.value = DialogInfo(
                            R.string.fox_drive_forbidden,
                            false
                        )
                    }

                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        showErrorActionLiveData.value = DialogInfo(
                            R.string.fox_drive_not_found,
                            false
                        )
                    }

                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        showErrorActionLiveData.value = DialogInfo(
                            R.string.error_alert_unauthorized,
                            false
                        )
                    }
                }
            }

            else -> {
                showErrorActionLiveData.value = DialogInfo(
                    messageResId = R.string.server_error_message
                )
            }
        }
    }

    /**
     * Public way to ask for a reload. isForce is passed to the use case as forceUpdate. As with
     * the other callers, the request is dropped if one is already waiting in the channel.
     */
    fun updateFiles(isForce: Boolean) {
        loadFiles.trySend(isForce)
    }


}
