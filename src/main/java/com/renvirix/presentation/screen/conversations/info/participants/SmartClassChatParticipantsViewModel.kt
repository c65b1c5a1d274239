/*
 * Loads the chat's class groups as soon as the view model is created, passing true to the base
 * loader.
 */
package com.renvirix.presentation.screen.conversations.info.participants

import com.renvirix.presentation.screen.conversations.base.BaseSmartClassChatParticipantsViewModel

class SmartClassChatParticipantsViewModel(
    conversationId: String,
) : BaseSmartClassChatParticipantsViewModel(conversationId) {

    init {
        updateUserGroups(true)
    }
}
