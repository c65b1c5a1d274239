/*
 * Connects the delegate DSL to InterlocutorMessageBinder. For each view holder it is given, it
 * builds one binder around that holder, the adapter and the three callbacks. It then registers
 * that binder through bind, so the binder runs on every later bind of the holder.
 */
package com.renvirix.ui.adapters.conversations_delegate

import com.renvirix.databinding.ItemConversationTextMessageBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.domain.model.ConversationItem.Message.ConversationInterlocutorMessage
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InterlocutorMessageDelegateBinder(
  private val adapter: ConversationMessagesAdapter,
  private val onTranslationClicked: (ConversationItem.Message) -> Unit,
  private val onMessageReplyClicked: (ConversationItem.Message) -> Unit,
  private val onMessageFileClicked: (position: Int, ConversationItem.Message) -> Unit,
) : (AdapterDelegateViewBindingViewHolder<ConversationInterlocutorMessage, ItemConversationTextMessageBinding>) -> Unit {
  override fun invoke(
    adapterDelegate: AdapterDelegateViewBindingViewHolder<ConversationInterlocutorMessage, ItemConversationTextMessageBinding>,
  ) {
    val binder = InterlocutorMessageBinder(
      adapterDelegate,
      adapter,
      onTranslationClicked,
      onMessageReplyClicked,
      onMessageFileClicked,
    )
    // This only registers the binder. No view is filled until the registered binder is called.
    adapterDelegate.bind(binder)
  }
}
