package com.renvirix.presentation.screen.conversations.info.more_description

import com.renvirix.presentation.screen.conversations.base.BaseConversationViewModel

/**
 * The full description of a conversation; BaseConversationFragment loads it on start.
 */
class ConversationsMoreDescriptionViewModel(
    conversationId: String,
) : BaseConversationViewModel(conversationId)
