package com.renvirix.ui.adapters.conversations_delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.renvirix.domain.model.ConversationItem

/**
 * A long press on an attachment answers its message, as long as the conversation is open.
 */
internal class MessageReplyHandler(
    private val adapterDelegate: AdapterDelegateViewBindingViewHolder<out ConversationItem.Message, *>,
    private val adapter: ConversationMessagesAdapter,
    private val onMessageReplyClicked: (ConversationItem.Message) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (adapter.isConversationOpen) onMessageReplyClicked(adapterDelegate.item)
    }
}
