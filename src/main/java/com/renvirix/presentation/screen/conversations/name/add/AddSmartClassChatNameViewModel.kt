/*
 * Creates a smart-class chat from the subject and description held by the base
 * ConversationNameViewModel, adds the chosen participant groups to it, and opens the chat once the
 * server reports the add as done. One coroutine runs the whole chain: create the chat, add the
 * groups, poll the add status through makeMultipleRequests, then start the chat and send its id on
 * openConversation. Navigation goes out as one-shot events through channels exposed as flows.
 * Progress and error dialogs go through the base class LiveData.
 */
package com.renvirix.presentation.screen.conversations.name.add

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatStatusUseCase
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatUseCase
import com.renvirix.domain.conversations.smart_class.CreateSmartClassChatUseCase
import com.renvirix.domain.conversations.smart_class.StartSmartClassChatUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.name.ConversationNameViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddSmartClassChatNameViewModel(
    private val createSmartClassChatUseCase: CreateSmartClassChatUseCase,
    private val addUserGroupToChatUseCase: AddUserGroupToChatUseCase,
    private val addUserGroupToChatStatusUseCase: AddUserGroupToChatStatusUseCase,
    private val startSmartClassChatUseCase: StartSmartClassChatUseCase,
) : ConversationNameViewModel() {
    /**
     * receiveAsFlow hands each id to only one collector, and send suspends until that collector
     * takes it.
     */
    private val _openConversation = Channel<String>()
    val openConversation: Flow<String> = _openConversation.receiveAsFlow()

    private val _goToListConversation = Channel<Any>()
    val goToListConversation: Flow<Any> = _goToListConversation.receiveAsFlow()

    fun createSmartClassChat(classParticipants: HashMap<String, String>) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = createSmartClassChatUseCase(CreateSmartClassChatUseCase.Params(
                subject.value,
                description.value
            ))
            when (result) {
                is Result.Success -> {
                    // Each map entry becomes UserGroupItem(key, value), for example "a" to "b"
                    // becomes UserGroupItem("a", "b").
                    val groups = classParticipants.map { UserGroupItem(it.key, it.value) }
                    val status = addUserGroupToChatUseCase(AddUserGroupToChatUseCase.Params(result.value.id, groups))
                    if (status is Result.Success) {
                        // Polling uses the id returned by the add call, while starting and opening
                        // use the chat id; collect returns only when the polling flow ends.
                        makeMultipleRequests(status.value.id).collect {
                            if (it.done) {
                                startSmartClassChatUseCase(StartSmartClassChatUseCase.Params(result.value.id))
                                _openConversation.send(result.value.id)
                            }
                        }
                    }
                    showProgressLiveData.value = false
                }
                is Result.Failure.MobileServiceError -> {
                    // Only a 403 shows a dialog; other service errors and failures just hide
                    // progress.
                    if (result.errorCode == 403) {
                        showErrorActionLiveData.value = DialogInfo(
                            R.string.you_cannot_create_chats_in_this_school,
                            listener = {
                                _goToListConversation.trySend(Any())
                            }
                        )
                    }
                    showProgressLiveData.value = false
                }
                else -> showProgressLiveData.value = false
            }
        }
    }

    // Polls the progress of adding the groups every 3 seconds until it is done.
    private fun makeMultipleRequests(id: String): Flow<ProgressObject> = flow {
        while (true) {
            val status = addUserGroupToChatStatusUseCase(AddUserGroupToChatStatusUseCase.Params(id)).getValueOrNull()
            // A failed status call emits nothing and is retried after the wait.
            if (status == null) {
                delay(3_000)
                continue
            }

            // emit suspends until the collector has handled this status, so the chat is started
            // and opened before the wait that follows.
            emit(status)

            delay(3_000)

            // Since the check comes after the wait, the flow ends about 3 seconds after a done
            // status, and only then is progress hidden.
            if (status.done) break
        }
    }

}
