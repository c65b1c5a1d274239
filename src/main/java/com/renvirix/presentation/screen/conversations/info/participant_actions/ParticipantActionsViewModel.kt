/*
 * Runs two admin actions on one conversation participant, changing their role or removing them,
 * and turns each use-case result into one-shot UI signals. Each action launches in viewModelScope
 * and returns without doing anything when the participant is null. On success it emits on that
 * action's own channel. On failure it sets an error dialog on the inherited
 * showErrorActionLiveData and then emits dismiss. Service codes 403 and 404 also post a sticky
 * reload event and give the dialog a neutral button that requests closing the conversation.
 */
package com.renvirix.presentation.screen.conversations.info.participant_actions

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.events.ReloadConversationEvent
import com.renvirix.data.events.ReloadConversationParticipantsEvent
import com.renvirix.domain.conversations.ChangeParticipantRoleUseCase
import com.renvirix.domain.conversations.RemoveFromConversationUseCase
import com.renvirix.domain.model.ParticipantInfo
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ParticipantActionsViewModel(
    private val changeParticipantRoleUseCase: ChangeParticipantRoleUseCase,
    private val removeFromConversationUseCase: RemoveFromConversationUseCase
) : BaseViewModel() {

    /**
     * Emits once per successful role change, and the Boolean comes from the role held in the
     * ParticipantInfo passed in, so it describes the participant as they were before the change.
     */
    private val _isRoleChangedToAdmin = Channel<Boolean>()
    val isRoleChangedToAdmin = _isRoleChangedToAdmin.receiveAsFlow()

    private val _participantWasRemoved = Channel<Any>()
    val participantWasRemoved = _participantWasRemoved.receiveAsFlow()

    private val _dismiss = Channel<Any>()
    val dismiss = _dismiss.receiveAsFlow()

    /**
     * Capacity 1 lets the non-suspending trySend in the dialog button callback keep one close
     * request even when no collector is waiting. With an unbuffered channel, trySend fails unless
     * a receiver is already suspended.
     */
    private val _closeConversation = Channel<Any>(1)
    val closeConversation = _closeConversation.receiveAsFlow()

    fun changeParticipantRole(participantInfo: ParticipantInfo?) {
        viewModelScope.launch {
            participantInfo ?: return@launch

            val result = changeParticipantRoleUseCase(ChangeParticipantRoleUseCase.Params(participantInfo))
            if (result is Result.Success) {
                // A participant who was not an admin has now become one
                _isRoleChangedToAdmin.send(participantInfo.role != ConversationUserRole.ADMIN)
            } else if (result is Result.Failure) {
                // Only MobileServiceError carries an errorCode. Codes other than 403 and 404 match
                // no branch, so they show no dialog but still reach dismiss.
                if (result is Result.Failure.MobileServiceError) {
                    when (result.errorCode) {
                        // For 403 a conversation-wide reload is posted, while 404 below posts only
                        // a participants reload. Each uses its own access-denied message.
                        403 -> {
                            SchoolFoxApplication.eventBus.postSticky(ReloadConversationEvent())
                            showErrorActionLiveData.value = DialogInfo(
                                    R.string.you_do_not_have_access_to_conv,
                                    listener = DialogsUtils.NeutralButtonListener { _closeConversation.trySend(Any()) }
                            )
                        }
                        404 -> {
                            SchoolFoxApplication.eventBus.postSticky(ReloadConversationParticipantsEvent())
                            showErrorActionLiveData.value = DialogInfo(
                                    R.string.this_user_do_not_have_access_to_conv,
                                    listener = DialogsUtils.NeutralButtonListener { _closeConversation.trySend(Any()) }
                            )
                        }
                    }
                } else {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
                // Dismiss is sent after every failure, whether or not a dialog was set, and never
                // on success.
                _dismiss.send(Any())
            }
        }
    }

    /**
     * Mirrors changeParticipantRole step for step, with the same null check, error codes, reload
     * events and dismiss. The only difference is that success emits on participantWasRemoved,
     * which carries no payload.
     */
    fun removeUserFromConversation(participantInfo: ParticipantInfo?) {
        viewModelScope.launch {
            participantInfo ?: return@launch

            val result = removeFromConversationUseCase(RemoveFromConversationUseCase.Params(participantInfo))
            if (result is Result.Success) {
                _participantWasRemoved.send(Any())
            } else if (result is Result.Failure) {
                if (result is Result.Failure.MobileServiceError) {
                    when (result.errorCode) {
                        403 -> {
                            SchoolFoxApplication.eventBus.postSticky(ReloadConversationEvent())
                            showErrorActionLiveData.value = DialogInfo(
                                    R.string.you_do_not_have_access_to_conv,
                                    listener = DialogsUtils.NeutralButtonListener { _closeConversation.trySend(Any()) }
                            )
                        }
                        404 -> {
                            SchoolFoxApplication.eventBus.postSticky(ReloadConversationParticipantsEvent())
                            showErrorActionLiveData.value = DialogInfo(
                                    R.string.this_user_do_not_have_access_to_conv,
                                    listener = DialogsUtils.NeutralButtonListener { _closeConversation.trySend(Any()) }
                            )
                        }
                    }
                } else {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
                // As with the role change, this runs only on failure, so a successful removal
                // relies on participantWasRemoved alone.
                _dismiss.send(Any())
            }
        }
    }

}
