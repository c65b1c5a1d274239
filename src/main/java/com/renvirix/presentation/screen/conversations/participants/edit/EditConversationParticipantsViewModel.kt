/*
 * Drives the screen for adding people to an existing conversation. On creation it fetches the
 * conversation's active participants and marks them as both selected and disabled in the
 * participant state shared with the base view model, and saving sends only the newly picked ones.
 * Results reach the UI through LiveData for progress and error dialogs, and through two one-shot
 * flows that tell the screen to close itself or to leave the conversation.
 */
package com.renvirix.presentation.screen.conversations.participants.edit

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.conversations.AddConversationParticipantsUseCase
import com.renvirix.domain.conversations.GetActiveConversationParticipantsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.participants.ConversationParticipantsViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditConversationParticipantsViewModel(
    private val conversationId: String,
    private val getActiveConversationParticipantsUseCase: GetActiveConversationParticipantsUseCase,
    private val addConversationParticipantsUseCase: AddConversationParticipantsUseCase
) : ConversationParticipantsViewModel(false) {

    /**
     * Rendezvous channel: the send in saveParticipants suspends until the screen collects the
     * event, so the progress indicator stays on until then.
     */
    private val _closeScreen = Channel<Any>()
    val closeScreen: Flow<Any> = _closeScreen.receiveAsFlow()

    /**
     * A buffer of one lets trySend from the dialog listener succeed even when nothing is
     * collecting at that moment. A second event sent while one is still pending is dropped.
     */
    private val _closeConversation = Channel<Any>(1)
    val closeConversation: Flow<Any> = _closeConversation.receiveAsFlow()

    init {
        loadParticipants()
    }

    private fun loadParticipants() = viewModelScope.launch {
        val params = GetActiveConversationParticipantsUseCase.Params(conversationId, true)
        when (val result = getActiveConversationParticipantsUseCase(params)) {
            is Result.Success -> {
                // A success that carries no value leaves the selection untouched and shows no
                // error.
                val currentParticipants = result.valueOrNull ?: return@launch
                val currentParticipantsIdSet = currentParticipants.map { it.id }.toSet()
                // Marking the same IDs as both selected and disabled keeps existing members
                // checked and not removable. saveParticipants relies on this to tell old members
                // from new ones.
                updateSelectedParticipants(currentParticipantsIdSet)
                updateDisabledParticipants(currentParticipantsIdSet)
            }

            is Result.Failure -> {
                // An access-denied code gets its own dialog, and dismissing it asks the screen to
                // close the conversation. Every other failure shows the generic server error.
                if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                    showErrorActionLiveData.value = DialogInfo(
                        R.string.you_do_not_have_access_to_conv,
                        listener = {
                            _closeConversation.trySend(Any())
                        }
                    )
                } else {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    fun saveParticipants() {
        showProgressLiveData.value = true
        viewModelScope.launch {

            // Only participants that were not already in the conversation are added
            val newSelectedParticipants =
                selectedParticipants.value - disabledParticipants.value
            // For example, selected {a, b, c} minus disabled {a} sends [b, c].
            val params = AddConversationParticipantsUseCase.Params(
                conversationId,
                newSelectedParticipants.toList()
            )
            // On failure, only the progress indicator is hidden; no error is shown from here.
            when (addConversationParticipantsUseCase(params)) {
                is Result.Success -> _closeScreen.send(Any())
                is Result.Failure -> Unit
            }
            showProgressLiveData.value = false
        }
    }
}
