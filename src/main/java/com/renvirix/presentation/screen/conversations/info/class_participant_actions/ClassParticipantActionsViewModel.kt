/*
 * Removes a class group from a chat conversation and reports the outcome as one-shot events.
 * removeClassFromConversation runs in viewModelScope, calls the use case and, on success, sends to
 * participantWasRemoved. On failure it shows an error dialog through showErrorActionLiveData and
 * sends to dismiss. A 403 also posts a sticky conversation-reload event, and its dialog listener
 * emits closeConversation; a 404 posts a sticky participants-reload event.
 */
package com.renvirix.presentation.screen.conversations.info.class_participant_actions

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.ReloadConversationEvent
import com.renvirix.data.events.ReloadConversationParticipantsEvent
import com.renvirix.domain.conversations.smart_class.RemoveGroupFromChatUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.SmartClassChatClassParticipantInfo
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ClassParticipantActionsViewModel(
    private val removeGroupFromChatUseCase: RemoveGroupFromChatUseCase,
) : BaseViewModel() {

    /**
     * Each channel exposed through receiveAsFlow hands every event to a single collector, and an
     * event is not replayed to later collectors.
     */
    private val _isRoleChangedToAdmin = Channel<Boolean>()
    val isRoleChangedToAdmin: Flow<Boolean> = _isRoleChangedToAdmin.receiveAsFlow()

    private val _participantWasRemoved = Channel<Any>()
    val participantWasRemoved: Flow<Any> = _participantWasRemoved.receiveAsFlow()

    private val _dismiss = Channel<Any>()
    val dismiss: Flow<Any> = _dismiss.receiveAsFlow()

    /**
     * Capacity 1 lets trySend from the dialog listener buffer one close event without a collector
     * present; further trySends fail while that event is unread.
     */
    private val _closeConversation = Channel<Any>(1)
    val closeConversation: Flow<Any> = _closeConversation.receiveAsFlow()

    fun removeClassFromConversation(participantInfo: SmartClassChatClassParticipantInfo?) {

        viewModelScope.launch {
            // Null info ends the coroutine with no event sent, so the screen gets neither a
            // removal nor a dismiss signal.
            participantInfo ?: return@launch
            val conversationId = participantInfo.conversationId
            val groupId = participantInfo.userGroupId

            val params = RemoveGroupFromChatUseCase.Params(conversationId, groupId)
            val result = removeGroupFromChatUseCase.invoke(params)
            // When takes the first matching branch, so a MobileServiceError result is handled here
            // before the broader Failure check.
            when (result) {
                is Result.Success -> _participantWasRemoved.send(Any())
                is Result.Failure.MobileServiceError -> {
                    // Only 403 and 404 get extra handling; any other code just dismisses, without
                    // an error dialog.
                    when (result.errorCode) {
                        403 -> {
                            // Posted sticky so a subscriber that registers later still receives
                            // the reload request.
                            SchoolFoxApplication.getEventBus().postSticky(ReloadConversationEvent())
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.you_do_not_have_access_to_conv,
                                listener = { _closeConversation.trySend(Any()) }
                            )
                        }
                        404 -> { SchoolFoxApplication.getEventBus().postSticky(ReloadConversationParticipantsEvent()) }
                    }
                    // This send suspends until a collector receives it, because the channel has no
                    // buffer.
                    _dismiss.send(Any())
                }
                is Result.Failure -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.server_error_message)
                    _dismiss.send(Any())
                }
            }

        }

    }

}
