/*
 * Copies each participant, setting isSelected from whether its id is in selectedParticipantIds and
 * isAdmin from whether it is in selectedTeacherIds. Order and size are kept, and any earlier flag
 * values are overwritten.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.ConversationParticipant

internal class ConversationParticipantsViewModelParticipants {
    suspend operator fun invoke(
        participants: List<ConversationParticipant>,
        selectedParticipantIds: Set<String>,
        selectedTeacherIds: Set<String>
    ): List<ConversationParticipant> =
        participants.map { conversationParticipant ->
            conversationParticipant.copy(
                isSelected = selectedParticipantIds.contains(conversationParticipant.id),
                isAdmin = selectedTeacherIds.contains(conversationParticipant.id)
            )
        }
}
