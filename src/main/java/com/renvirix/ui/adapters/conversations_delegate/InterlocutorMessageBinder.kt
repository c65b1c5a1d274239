/*
 * Fills one recycled row of the conversation list with a message written by another participant.
 * Each call reads the holder's current item and writes into the binding the author, the dates, the
 * message text, the translation link, the reply quote and the attachments. Rows are reused, so
 * most views get their text, their visible or hidden state and their listeners set again on every
 * call. This keeps the previous message's data from carrying over.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.text.Html
import android.widget.TextView
import com.renvirix.R
import com.renvirix.common.extension.formattedDayTime
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemConversationTextMessageBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.domain.model.ConversationItem.Message.ConversationInterlocutorMessage
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The class is a function of the payload list, so it can be handed straight to bind. The stored
 * callbacks are wired into click listeners on each call.
 */
internal class InterlocutorMessageBinder(
    private val adapterDelegate: AdapterDelegateViewBindingViewHolder<ConversationInterlocutorMessage,
            ItemConversationTextMessageBinding>,
    private val adapter: ConversationMessagesAdapter,
    private val onTranslationClicked: (ConversationItem.Message) -> Unit,
    private val onMessageReplyClicked: (ConversationItem.Message) -> Unit,
    private val onMessageFileClicked: (position: Int, ConversationItem.Message) -> Unit,
) :
    (List<Any>) -> Unit {
    /**
     * Payloads are never read, so a partial rebind redraws the whole row just as a full bind does.
     */
    override fun invoke(
        payloads: List<Any>,
    ) {
        with(adapterDelegate) {
            binding.tvAuthor.text =
                "${item.creatorFirstName} ${item.creatorLastName}"
            binding.tvDateTime.text = item.createdAt.formattedDayTime
            binding.tvUserInitials.apply {
                visible()
                // Takes two letters of the first name and one of the last. For example, "anna" and
                // "smith" give "An" + "S" = "AnS". Shorter names give fewer letters.
                this.text =
                    "${item.creatorFirstName.take(2).capitalize()}${
                        item.creatorLastName.take(1).uppercase()
                    }"
            }
            binding.ivIndicator.visibleOrGone(item.isCreatorPowerUser)
            binding.reMessage.visibleOrGone(item.content.isNotBlank())
            // Shows the translation when the item is flagged as translated, otherwise the
            // original. Visibility still follows the original content, so a blank original hides
            // the view even when a translation exists.
            binding.reMessage.content =
                if (item.isTranslated) item.translation else item.content
            // The expanded state comes from the item, so a recycled row does not keep the previous
            // message's expansion. A new handler around this holder is attached on every bind.
            binding.reMessage.isExpanded = item.isExpandedText
            binding.reMessage.setOnExpandedChanged(ExpandedChangedHandler(adapterDelegate))
            with(binding) {
                tvEditedDate.visibleOrGone(item.editedAt != null)
                // When editedAt is null, the text ends in "null)", but the line above has already
                // hidden the view.
                tvEditedDate.text =
                    "(${getString(R.string.edited_on)} ${item.editedAt?.toDDMMYY()})"
                tvTranslationTitle.text =
                    if (!item.isTranslated) getString(R.string.see_translation)
                    else getString(R.string.text_automatically_translated)
                // The translation link needs both the adapter-wide permission and non-blank
                // content. Its label switches between offering a translation and saying the text
                // was translated automatically.
                tvTranslationTitle.visibleOrGone(adapter.isTranslationAllowed && item.content.isNotBlank())
                tvTranslationTitle.setOnClickListener { onTranslationClicked(item) }

                // The popup items depend on whether the conversation is open and whether the
                // content is empty. The text passed to the popup is the translation with its HTML
                // stripped, or the raw original.
                itemView.setOnLongClickListener {
                    ConversationMessagesDelegateAdapter.showPopUpForMessage(
                        context,
                        itemView,
                        ConversationMessagesDelegateAdapter.setInterlocutorPopUpItems(
                            adapter.isConversationOpen,
                            isContentEmpty = item.content.isEmpty()
                        ),
                        if (item.isTranslated) Html.fromHtml(item.translation).toString() else item.content,
                        item,
                        onMessageReplyClicked,
                    )

                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }

                // handle reply to
                item.inReplyToId.takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        // The quote card is filled only when inReplyToId is neither null nor
                        // empty. Otherwise it is hidden, so a recycled row drops any old quote.
                        // The quoted views are looked up by id on every bind.
                        itemView.findViewById<TextView>(R.id.tv_interlocutor_name).text =
                            "${item.inReplyToCreatorFirstName} ${item.inReplyToCreatorLastName}"
                        itemView.findViewById<TextView>(R.id.tv_quoted_message).apply {
                            // a deleted reply shows its crossed-out preview or a 'message was deleted' note
                            item.inReplyToDeletedAt?.let {
                                // A preview equal to "REPLY_TO_DELETED" selects the dated deleted
                                // note. Any other preview is shown crossed out.
                                if (item.inReplyToPreview != "REPLY_TO_DELETED") {
                                    with(ConversationMessagesDelegateAdapter) {
                                        setCrossLinedText(item.inReplyToPreview.orEmpty())
                                    }
                                } else {
                                    // The enclosing let runs only when inReplyToDeletedAt is
                                    // non-null, and the !! depends on that.
                                    text = getString(
                                        R.string.message_was_deleted_on,
                                        item.inReplyToDeletedAt!!.toDDMMYY(),
                                    )
                                }
                            } ?: run {
                                // When the reply is not deleted, the preview is shown as it is.
                                text = item.inReplyToPreview
                            }
                        }
                        cvQuotedMessage.root.visible()
                    } ?: run { cvQuotedMessage.root.gone() }

                // handle files
                val chatMessageAttachmentAdapter = ChatMessageAttachmentAdapter(
                    { position ->
                        onMessageFileClicked(position, item)
                    },
                    MessageReplyHandler(adapterDelegate, adapter, onMessageReplyClicked),
                )
                // A new attachment adapter is created on every bind, so file clicks report the
                // current item together with the tapped position.
                rvMessageAttachments.adapter = chatMessageAttachmentAdapter
                // At most four files are listed at first. With six files, the first four are
                // submitted and the branch below sets up the show-more button. With exactly four,
                // the button stays hidden.
                val files = item.files?.take(4) ?: emptyList()
                chatMessageAttachmentAdapter.submitList(files)
                // The list is visible whenever files is non-null, even when it is empty.
                rvMessageAttachments.visibleOrGone(item.files != null)
                if (!item.files.isNullOrEmpty() && item.files!!.size > 4) {
                    ConversationMessagesDelegateAdapter.initShowMoreBtn(
                        context,
                        item,
                        btnShowMore,
                        chatMessageAttachmentAdapter,
                    )
                } else {
                    btnShowMore.root.gone()
                }
            }
        }
    }
}
