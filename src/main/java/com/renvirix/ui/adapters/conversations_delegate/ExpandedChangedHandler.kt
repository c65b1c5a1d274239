package com.renvirix.ui.adapters.conversations_delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.renvirix.domain.model.ConversationItem

/**
 * Keeps the expanded state of a message's text on its item, so a rebound row opens as it was left.
 */
internal class ExpandedChangedHandler(
    private val adapterDelegate: AdapterDelegateViewBindingViewHolder<out ConversationItem.Message, *>,
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        adapterDelegate.item.isExpandedText = isExpanded
    }
}
