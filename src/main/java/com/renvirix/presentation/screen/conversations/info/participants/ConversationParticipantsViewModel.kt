/*
 * Loads the conversation's participants as soon as the view model is created, passing true to the
 * base loader.
 */
package com.renvirix.presentation.screen.conversations.info.participants

import com.renvirix.presentation.screen.conversations.base.BaseConversationParticipantsViewModel

class ConversationParticipantsViewModel(
    conversationId: String,
) : BaseConversationParticipantsViewModel(conversationId) {

    init {
        updateParticipants(true)
    }
}
