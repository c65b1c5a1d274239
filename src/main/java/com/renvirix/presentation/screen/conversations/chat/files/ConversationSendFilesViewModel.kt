/*
 * Holds the state of a screen that gathers attachment files and a message text for one
 * conversation, then sends them together. The file list and the selected tab live in two state
 * flows, and the toolbar name and remove flag are derived from both. addFile and
 * deleteCurrentSelectedFile change the list and the tab together so the tab stays a valid index.
 * sendMessage passes the current text and files to the use case, then either closes the screen or
 * shows a dialog. One-shot events go through channels, so each one reaches a single collector.
 */
package com.renvirix.presentation.screen.conversations.chat.files

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.Constants
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.events.ReloadConversationListEvent
import com.renvirix.domain.conversations.SendConversationFileMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.base.BaseConversationViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConversationSendFilesViewModel(
    private val conversationId: String,
    text: String,
    initialFile: AttachmentFile,
    private val sendConversationFileMessageUseCase: SendConversationFileMessageUseCase
) : BaseConversationViewModel(conversationId) {

    /**
     * Starts with the initial file, so the list is never empty at construction.
     */
    private val _selectedFiles = MutableStateFlow(listOf(initialFile))
    val selectedFiles: SharedFlow<List<AttachmentFile>> = _selectedFiles.asSharedFlow()

    private val _currentTab = MutableStateFlow(0)
    /**
     * transformLatest restarts on every list emission and re-emits the current tab. Collectors
     * therefore get a value after each list change even when the index is unchanged, which a plain
     * state flow would conflate away.
     */
    val currentTab: Flow<Int> = selectedFiles.transformLatest {
        emitAll(_currentTab.asStateFlow())
    }

    /**
     * Reads the list whenever the tab is emitted, so the name also updates when the file list
     * changes. A tab past the shortened list, emitted before a delete steps the tab back, is
     * skipped.
     */
    val toolbarName = currentTab.mapNotNull { _selectedFiles.value.getOrNull(it)?.name }

    /**
     * True only while more than one file remains, so deleting can never empty the list through
     * this flag.
     */
    val showRemove = selectedFiles.map { it.size > 1 }

    private val _showAttachmentsSizeLimit = Channel<Any>()
    val showAttachmentsSizeLimit: Flow<Any> = _showAttachmentsSizeLimit.receiveAsFlow()

    private val _sendText = MutableStateFlow(text)
    val sendText: StateFlow<String> = _sendText.asStateFlow()

    private val _onClose = Channel<Any>()
    val onClose: Flow<Any> = _onClose.receiveAsFlow()

    fun deleteCurrentSelectedFile() {
        _selectedFiles.update { files ->
            files.toMutableList().apply {
                // The current tab must be a valid index here, or removeAt throws.
                removeAt(_currentTab.value)
            }
        }
        // Stepping back keeps the tab in range. For example, with 3 files on tab 2, the removal
        // leaves 2 files and the tab becomes 1. On tab 0 the tab stays 0 and now points at the
        // file that was second.
        _currentTab.update { currentTab ->
            if (currentTab != 0)
                currentTab - 1
            else
                currentTab
        }
    }

    fun addFile(newAttachment: AttachmentFile) {
        // The extension is the text after the last dot. A name with no dot is compared as a whole.
        if (Constants.RESTRICTED_FILES_TYPES.contains(newAttachment.name.substringAfterLast("."))) {
            showErrorActionLiveData.value = DialogInfo(R.string.files_not_supported)
        } else {
            viewModelScope.launch {
                // For example, 6 MB already selected plus a new 5 MB file totals 11 MB, which is
                // over the limit, so the list is left unchanged and the size-limit event is sent.
                val withNewAttachment = _selectedFiles.value + newAttachment
                val totalSize = withNewAttachment.sumOf { it.fileSize }
                // 10 MB limit for a single file and for all files together
                val isNewAttachmentSmaller = newAttachment.fileSize <= LIMIT_SIZE_IN_BYTES
                val isTotalAttachmentsLimitNotExceded = totalSize <= LIMIT_SIZE_IN_BYTES
                if (isNewAttachmentSmaller && isTotalAttachmentsLimitNotExceded) {
                    _selectedFiles.value = withNewAttachment
                    // Selects the tab of the file just appended.
                    _currentTab.value = withNewAttachment.size - 1
                } else {
                    // The channel has the default rendezvous capacity, so send suspends until a
                    // collector takes the event.
                    _showAttachmentsSizeLimit.send(Any())
                }
            }
        }
    }

    fun updateSendText(value: String) {
        _sendText.value = value
    }

    fun updateCurrentTab(value: Int) {
        _currentTab.value = value
    }

    fun sendMessage() {
        // invokeOnCompletion clears the progress flag whether the coroutine finishes, fails or is
        // cancelled.
        viewModelScope.launch {
            showProgressLiveData.value = true
            val param =
                SendConversationFileMessageUseCase.Params(conversationId, _sendText.value, _selectedFiles.value)
            // Posted before the result is known, so the list reloads even if sending fails.
            SchoolFoxApplication.getEventBus().postSticky(ReloadConversationListEvent())
            val result = sendConversationFileMessageUseCase(param)
            if (result is Result.Success) {
                // A true success value shows the upload-failed malware dialog. False closes the
                // screen.
                if (result.value) {
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.malware_warning_dialog_text,
                        title = R.string.upload_failed
                    )
                } else {
                    _onClose.send(Any())
                }
            } else if (result is Result.Failure) {
                when (result) {
                    is Result.Failure.MobileServiceError -> {
                        when (result.errorCode) {
                            403 -> {
                                SchoolFoxApplication.getEventBus()
                                    .postSticky(ReloadConversationListEvent())
                                showErrorActionLiveData.value = DialogInfo(
                                    R.string.you_can_not_post_in_conv,
                                ) {
                                    // trySend does not suspend, so it can run inside the dialog
                                    // callback.
                                    _closeConversation.trySend(Any())
                                }
                            }
                            else -> showErrorActionLiveData.value =
                                DialogInfo(R.string.server_error_message)
                        }
                    }
                    else -> showErrorActionLiveData.value =
                        DialogInfo(R.string.server_error_message)
                }
            }
        }.invokeOnCompletion { showProgressLiveData.value = false }
    }
}

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes. Both each new file and the total of all files are checked
 * against this value.
 */
const val LIMIT_SIZE_IN_BYTES: Long = 10 * 1024 * 1024
