/*
 * Runs on every bind of a row for the current user's message. It fills the author, time, text,
 * edit mark, quoted reply and up to four attachment previews from the holder's item. The
 * long-press and reply handlers are set again on each bind and check the conversation state only
 * when used.
 */
package com.renvirix.ui.adapters.conversations_delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.renvirix.R
import com.renvirix.common.extension.formattedDayTime
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemConversationTextMessagePersonalBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.domain.model.ConversationItem.Message.ConversationUserMessage

/**
 * Fills a row of the current user's own message, as InterlocutorMessageBinder does for the
 * others' messages; its pop-up also offers editing and deleting while the conversation is open.
 */
internal class UserMessageBinder(
    private val adapterDelegate: AdapterDelegateViewBindingViewHolder<ConversationUserMessage, ItemConversationTextMessagePersonalBinding>,
    private val adapter: ConversationMessagesAdapter,
    private val onMessageReplyClicked: (ConversationItem.Message) -> Unit,
    private val onMessageFileClicked: (position: Int, ConversationItem.Message) -> Unit,
    private val onMessageEditClicked: (ConversationItem.Message) -> Unit,
    private val onMessageDeleteClicked: (ConversationItem.Message) -> Unit,
) : (List<Any>) -> Unit {
    /**
     * Payloads are ignored, so every call rebinds the whole row.
     */
    override fun invoke(payloads: List<Any>) {
        with(adapterDelegate) {
            binding.tvAuthor.text = "${item.creatorFirstName} ${item.creatorLastName}"
            binding.tvDateTime.text = item.createdAt.formattedDayTime
            // A message whose text is empty or only whitespace hides the text view.
            binding.reMessage.visibleOrGone(item.content.isNotBlank())
            binding.reMessage.content = item.content
            // Restores the expanded state stored on the item. The handler writes changes back to
            // that same item, so a recycled row does not carry another message's state.
            binding.reMessage.isExpanded = item.isExpandedText
            binding.reMessage.setOnExpandedChanged(ExpandedChangedHandler(adapterDelegate))
            // The edit mark shows only for messages that have an edit date.
            binding.tvEditedDate.visibleOrGone(item.editedAt != null)
            binding.tvEditedDate.text = "(${getString(R.string.edited_on)} ${item.editedAt?.toDDMMYY()})"
            // The pop-up's choices depend on whether the conversation is open and whether the text
            // is empty, both checked at the moment of the press. Returning true consumes the long
            // press.
            itemView.setOnLongClickListener {
                ConversationMessagesDelegateAdapter.showPopUpForMessage(
                    context,
                    itemView,
                    ConversationMessagesDelegateAdapter.setPersonalPopUpItems(adapter.isConversationOpen, item.content.isEmpty()),
                    item.content,
                    item,
                    onMessageReplyClicked,
                    onMessageEditClicked,
                    onMessageDeleteClicked,
                )
                true
            }
            // A null or empty reply id hides the quote card. Otherwise the card shows the quoted
            // author and a preview.
            item.inReplyToId.takeIf { !it.isNullOrEmpty() }?.let {
                binding.cvQuotedMessage.tvInterlocutorName.text =
                    "${item.inReplyToCreatorFirstName} ${item.inReplyToCreatorLastName}"
                binding.cvQuotedMessage.tvQuotedMessage.apply {
                    val deletedAt = item.inReplyToDeletedAt
                    // There are three cases. If the quoted message is not deleted, its preview
                    // shows as is. If it is deleted but a preview other than the REPLY_TO_DELETED
                    // marker remains, the preview is shown crossed out. If only the marker is
                    // left, the deletion date is shown instead.
                    when {
                        deletedAt == null -> text = item.inReplyToPreview
                        item.inReplyToPreview != "REPLY_TO_DELETED" -> with(ConversationMessagesDelegateAdapter) {
                            this@apply.setCrossLinedText(item.inReplyToPreview.orEmpty())
                        }
                        else -> text = getString(R.string.message_was_deleted_on, deletedAt.toDDMMYY())
                    }
                }
                binding.cvQuotedMessage.root.visible()
            } ?: binding.cvQuotedMessage.root.gone()
            // A new attachment adapter is made on each bind. A click reports the file's position
            // together with this message, and a long press may start a reply.
            val attachmentAdapter = ChatMessageAttachmentAdapter(
                { position -> onMessageFileClicked(position, item) },
                MessageReplyHandler(adapterDelegate, adapter, onMessageReplyClicked),
            )
            binding.rvMessageAttachments.adapter = attachmentAdapter
            attachmentAdapter.submitList(item.files?.take(4) ?: emptyList())
            binding.rvMessageAttachments.visibleOrGone(item.files != null)
            // More than four files brings in the show-more button. For example, six files show
            // four previews and the button, while exactly four show no button.
            if ((item.files?.size ?: 0) > 4) {
                ConversationMessagesDelegateAdapter.initShowMoreBtn(context, item, binding.btnShowMore, attachmentAdapter)
            } else {
                binding.btnShowMore.root.gone()
            }
        }
    }
}
