/*
 * Returns isSelectAllAdmin only when the participant list is non-empty, so an empty list always
 * yields false.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.ConversationParticipant

internal class ConversationParticipantsViewModelSelectAllAdmin {
    suspend operator fun invoke(
        participants: List<ConversationParticipant>,
        isSelectAllAdmin: Boolean
    ): Boolean = participants.isNotEmpty() && isSelectAllAdmin
}
