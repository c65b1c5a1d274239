/*
 * Lists chat rows of any type through an asynchronous differ. Each submitted list is diffed off
 * the main thread, and each row goes to the delegate registered for its class. The adapter passes
 * itself to the message binders. The reply handler and the user message's long-press pop-up
 * therefore read isConversationOpen when pressed, not when bound. Deleted messages, dates and
 * notifications use delegates from ConversationMessagesDelegateAdapter.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.databinding.ItemConversationTextMessageBinding
import com.renvirix.databinding.ItemConversationTextMessagePersonalBinding
import com.renvirix.databinding.ItemNewMessageBadgeBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.domain.model.ConversationItem.Message.ConversationInterlocutorMessage
import com.renvirix.domain.model.ConversationItem.Message.ConversationUserMessage
import com.renvirix.domain.model.ConversationItem.NewMessages
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The chat's message list: the new-messages badge, the current user's and the interlocutors'
 * messages, each bound by its delegate binder, and the deleted messages, date labels and
 * notifications. The chat screen sets the two flags the rows read.
 */
class ConversationMessagesAdapter(
    onTranslationClicked: (ConversationItem.Message) -> Unit,
    onMessageReplyClicked: (ConversationItem.Message) -> Unit,
    onMessageFileClicked: (position: Int, ConversationItem.Message) -> Unit,
    onMessageEditClicked: (ConversationItem.Message) -> Unit,
    onMessageDeleteClicked: (ConversationItem.Message) -> Unit,
) : AsyncListDifferDelegationAdapter<Any>(DIFF_CALLBACK) {

    /**
     * These are plain fields with no notify call. A change reaches a row only when something reads
     * the flag again, such as a press or a later bind.
     */
    var isTranslationAllowed = false
    var isConversationOpen = false

    init {
        // Delegates receive their view type numbers in the order they are added here.
        delegatesManager
            .addDelegate(
                adapterDelegateViewBinding<NewMessages, Any, ItemNewMessageBadgeBinding>(
                    NewMessageBadgeBindingFactory,
                    NewMessagesItemPredicate(),
                    NewMessagesInflater,
                    NewMessagesViewHolderBinder
                )
            )
            .addDelegate(
                adapterDelegateViewBinding<ConversationInterlocutorMessage, Any, ItemConversationTextMessageBinding>(
                    { inflater, parent -> ItemConversationTextMessageBinding.inflate(inflater, parent, false) },
                    block = InterlocutorMessageDelegateBinder(
                        this,
                        onTranslationClicked,
                        onMessageReplyClicked,
                        onMessageFileClicked
                    )
                )
            )
            .addDelegate(
                adapterDelegateViewBinding<ConversationUserMessage, Any, ItemConversationTextMessagePersonalBinding>(
                    { inflater, parent -> ItemConversationTextMessagePersonalBinding.inflate(inflater, parent, false) }
                ) {
                    // Inside this block, this is the view holder, so the adapter is passed by its
                    // qualified this. bind registers the binder to run on every bind of this row
                    // type.
                    bind(
                        UserMessageBinder(
                            this, this@ConversationMessagesAdapter, onMessageReplyClicked, onMessageFileClicked,
                            onMessageEditClicked, onMessageDeleteClicked
                        )
                    )
                }
            )
            .addDelegate(ConversationMessagesDelegateAdapter.userDeletedMessageAdapterDelegate())
            .addDelegate(ConversationMessagesDelegateAdapter.interlocutorDeletedMessageAdapterDelegate())
            .addDelegate(ConversationMessagesDelegateAdapter.dateMessageAdapterDelegate())
            .addDelegate(ConversationMessagesDelegateAdapter.notificationAdapterDelegate())
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Messages count as the same row when their ids match, so an edited message is updated
            // in place rather than removed and added again. Other items match only when they are
            // equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is ConversationItem.Message && newItem is ConversationItem.Message) oldItem.id == newItem.id
                else oldItem == newItem

            // Contents are compared with equals on Any, which the lint check flags. Any differing
            // field causes a rebind.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
