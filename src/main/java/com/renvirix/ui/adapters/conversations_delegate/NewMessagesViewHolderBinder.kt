/*
 * Binding step for the new-messages badge row that does nothing. The row shows only what its
 * layout holds, and the NewMessages item is never read.
 */
package com.renvirix.ui.adapters.conversations_delegate

import com.renvirix.databinding.ItemNewMessageBadgeBinding
import com.renvirix.domain.model.ConversationItem.NewMessages
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object NewMessagesViewHolderBinder :
  (AdapterDelegateViewBindingViewHolder<NewMessages, ItemNewMessageBadgeBinding>) -> Unit {
  override fun invoke(
    @Suppress("UNUSED_PARAMETER") adapterDelegate: AdapterDelegateViewBindingViewHolder<NewMessages, ItemNewMessageBadgeBinding>,
  ) {
    // do nothing
  }
}
