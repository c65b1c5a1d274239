/*
 * Holds one conversation's message list and its reply and edit state, and runs the message use
 * cases in viewModelScope. On creation it refreshes the conversation and loads the messages, and
 * each successful load stores the list and marks the conversation as read. A successful send or
 * edit clears the reply and edit state, posts a sticky ReloadConversationListEvent and reloads
 * with a scroll to the bottom. A successful delete only reloads. Every failure goes through
 * handleError, where a 403 service error becomes a dialog whose button closes the chat.
 */
package com.renvirix.presentation.screen.conversations.chat

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.events.ReloadConversationListEvent
import com.renvirix.domain.conversations.DeleteConversationMessageUseCase
import com.renvirix.domain.conversations.EditConversationMessageUseCase
import com.renvirix.domain.conversations.GetConversationMessagesUseCase
import com.renvirix.domain.conversations.MarkAsReadConversationUseCase
import com.renvirix.domain.conversations.SendConversationMessageUseCase
import com.renvirix.domain.model.ConversationItem
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.base.BaseConversationViewModel
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The chat of one conversation: its messages (marked as read once loaded), the message being
 * answered or edited, and sending, editing and deleting text messages. Shared with
 * ConversationSendFilesFragment through the activity.
 */
class ConversationChatViewModel(
    private val conversationId: String,
    private val getConversationMessagesUseCase: GetConversationMessagesUseCase,
    private val sendConversationMessageUseCase: SendConversationMessageUseCase,
    private val editConversationMessageUseCase: EditConversationMessageUseCase,
    private val deleteConversationMessageUseCase: DeleteConversationMessageUseCase,
    private val markAsReadConversationUseCase: MarkAsReadConversationUseCase,
) : BaseConversationViewModel(conversationId) {

    /**
     * Starts as null so that messages emits nothing until the first successful load, instead of
     * showing an empty list.
     */
    private val _messages = MutableStateFlow<List<ConversationItem>?>(null)
    val messages: Flow<List<ConversationItem>> = _messages.filterNotNull()

    /**
     * Capacity 1 holds one scroll request until the fragment collects it. receiveAsFlow hands each
     * request to a single collector.
     */
    private val _scrollToBottom = Channel<Any>(1)
    val scrollToBottom: Flow<Any> = _scrollToBottom.receiveAsFlow()

    /**
     * Reply and edit are kept mutually exclusive by onReplyClicked and onEditClicked, each of
     * which clears the other.
     */
    private val _replyTo = MutableStateFlow<ConversationItem.Message?>(null)
    val replyTo = _replyTo.asStateFlow()

    private val _editedMessage = MutableStateFlow<ConversationItem.Message.ConversationUserMessage?>(null)
    val editedMessage = _editedMessage.asStateFlow()

    val isConversationOpen: Flow<Boolean> = conversation.map { !it.isClosed }

    /**
     * Read-only participants, and members while replies are disabled, only read.
     */
    val isReadOnly: Flow<Boolean> = conversation.map {
        // An ADMIN may still write while isReadOnlyForMembers is true (false here). Any other
        // non-READ_ONLY role is read-only then (true). READ_ONLY is always read-only.
        it.conversationUserRole == ConversationUserRole.READ_ONLY ||
                (it.isReadOnlyForMembers && it.conversationUserRole != ConversationUserRole.ADMIN)
    }

    init {
        // Both start forced when the view model is created, which the activity scope makes once
        // per activity.
        updateConversation(true)
        loadMessages(true)
    }

    fun updateMessagesAndScrollToBottom() {
        loadMessages(true, scrollToBottom = true)
    }

    fun loadMessages(force: Boolean, scrollToBottom: Boolean = false) {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // The load waits until the conversation flow has emitted once, because the request
            // needs its last-read message id.
            val lastReadMessageId = conversation.first().lastReadMessageId
            val result = getConversationMessagesUseCase(
                GetConversationMessagesUseCase.Params(conversationId, lastReadMessageId, force)
            )
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    _messages.value = result.value
                    // If an earlier scroll request has not been collected yet, send suspends until
                    // it is, and marking as read waits behind it.
                    if (scrollToBottom) _scrollToBottom.send(Any())
                    // Only runs after a successful load, and its result is ignored.
                    markAsReadConversationUseCase(MarkAsReadConversationUseCase.Params(conversationId))
                }
                is Result.Failure -> handleError(result)
            }
        }
    }

    fun onReplyClicked(message: ConversationItem.Message) {
        _editedMessage.value = null
        _replyTo.value = message
    }

    fun onEditClicked(message: ConversationItem.Message) {
        // Only the user's own messages can be edited; other types are ignored without touching the
        // current state.
        if (message !is ConversationItem.Message.ConversationUserMessage) return
        _replyTo.value = null
        _editedMessage.value = message
    }

    fun cancelReplyAndEdit() {
        _replyTo.value = null
        _editedMessage.value = null
    }

    /**
     * Sends the text as a new message (as an answer while one is chosen) or, while a message is
     * being edited, as its new content.
     */
    fun sendMessage(text: String) {
        // Blank text, whether empty or whitespace only, sends nothing.
        if (text.isBlank()) return
        viewModelScope.launch {
            showProgressLiveData.value = true
            val edited = _editedMessage.value
            // Edit takes priority over reply, though the click handlers never leave both set.
            val result = if (edited != null) {
                editConversationMessageUseCase(EditConversationMessageUseCase.Params(conversationId, edited.id, text))
            } else {
                sendConversationMessageUseCase(
                    SendConversationMessageUseCase.Params(conversationId, text, _replyTo.value?.id)
                )
            }
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    // The state is cleared before the reload, so the banner disappears even if the
                    // reload fails.
                    cancelReplyAndEdit()
                    SchoolFoxApplication.getEventBus().postSticky(ReloadConversationListEvent())
                    updateMessagesAndScrollToBottom()
                }
                is Result.Failure -> handleError(result)
            }
        }
    }

    fun deleteMessage(message: ConversationItem.Message) {
        viewModelScope.launch {
            // Deleting shows no progress, and a success triggers a forced reload, which shows its
            // own progress.
            when (val result = deleteConversationMessageUseCase(DeleteConversationMessageUseCase.Params(conversationId, message.id))) {
                is Result.Success -> loadMessages(true)
                is Result.Failure -> handleError(result)
            }
        }
    }

    /**
     * A 403 means the user may no longer write here: the list reloads and the chat closes.
     */
    private fun handleError(failure: Result.Failure) {
        // Only a MobileServiceError with code 403 gets the special dialog; every other failure
        // shows the generic server error.
        if (failure is Result.Failure.MobileServiceError && failure.errorCode == 403) {
            SchoolFoxApplication.getEventBus().postSticky(ReloadConversationListEvent())
            showErrorActionLiveData.value = DialogInfo(
                R.string.you_can_not_post_in_conv,
                listener = object : DialogsUtils.NeutralButtonListener {
                    override fun onNeutralButtonClicked() {
                        _closeConversation.trySend(Any())
                    }
                }
            )
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
