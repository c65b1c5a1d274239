/*
 * Sends a message to only the participants the user ticked: each participant with checked set
 * contributes its person id, and the others are dropped. The use case is given viewModelScope,
 * which ties its work to this ViewModel's lifetime.
 */
package com.renvirix.ui.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.Messages
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.presentation.model.participants.SelectableParticipant

class MessageNotesViewModel(private val sendMessageUseCase: SendMessageUseCase) : ViewModel() {

    fun sendParticipants(message: Messages, recipients: List<SelectableParticipant>) {
        sendMessageUseCase.invoke(
            viewModelScope,
            SendMessageUseCase.Params(
                message, recipients.asSequence()
                    .filter { it.checked }
                    .map { it.person.id }
                    .toList()
            )
        )
    }
}
