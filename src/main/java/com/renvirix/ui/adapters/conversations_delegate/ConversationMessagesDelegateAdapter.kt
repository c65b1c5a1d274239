/*
 * Builds the parts of a conversation list: adapter delegates that bind deleted messages, date
 * separators, the new-messages marker and notifications to their layouts, plus helpers that pick
 * pop-up options, strike text through, run the attachments show-more button and open the message
 * pop-up. Each delegate factory handles one ConversationItem subtype and is typed over List<Any>,
 * so all of them fit one list adapter. Three delegates share a private date formatter that reads
 * string resources through the view holder. The show-more helper reads and writes the message's
 * isExpandedFiles flag, so expanded state stays on the item, not on the recycled view.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemConversationChatShowMoreBinding
import com.renvirix.databinding.ItemConversationDateLabelBinding
import com.renvirix.databinding.ItemConversationMessageDeletedInterlocutorBinding
import com.renvirix.databinding.ItemConversationMessageDeletedUserBinding
import com.renvirix.databinding.ItemConversationMessageInterlocutorBinding
import com.renvirix.databinding.ItemConversationMessageUserBinding
import com.renvirix.databinding.ItemConversationNewMessagesBinding
import com.renvirix.databinding.ItemConversationNotificationBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.ui.adapters.conversations_delegate.pop_up.ChatItemPopUp
import com.renvirix.ui.adapters.conversations_delegate.pop_up.OptionsListType
import com.renvirix.utils.DateTimeUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.util.Date

object ConversationMessagesDelegateAdapter {

    // максимум отображаемых файлов в сообщении
    private const val MAX_ATTACHMENTS_COUNT = 4

    // показ зачеркнутого текста
    fun TextView.setCrossLinedText(text: String) {
        // The span runs from 0 to the text length, so every character is struck through.
        val spannable = SpannableString(text)
        spannable.setSpan(
            StrikethroughSpan(),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = spannable
    }

    // установка списка pop up
    fun setPersonalPopUpItems(
        isConversationOpen: Boolean,
        isContentEmpty: Boolean
    ): List<OptionsListType> = when {
        // Branch order matters, because the first match wins. Open and empty gives Reply and
        // Delete. Open with content gives Copy, Reply, Edit and Delete. Closed with content gives
        // only Copy. Closed and empty gives an empty list.
        isConversationOpen && isContentEmpty -> listOf(
            OptionsListType.ReplyType, OptionsListType.DeleteType
        )
        isConversationOpen -> listOf(
            OptionsListType.CopyType, OptionsListType.ReplyType,
            OptionsListType.EditType, OptionsListType.DeleteType
        )
        !isContentEmpty -> listOf(OptionsListType.CopyType)
        else -> listOf()
    }

    // показ сообщения удаленного текущего пользователя
    fun userDeletedMessageAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ConversationItem.Message.ConversationUserDeletedMessage, Any, ItemConversationMessageDeletedUserBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationMessageDeletedUserBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val message = item
            // The user's deleted message shows only the time of creation, not the relative day
            // label that the interlocutor's deleted message gets.
            val timeDate = DateTimeUtils.getTimeFromDate(message.createdAt)
            binding.tvMessageDate.text = timeDate
        }
    }

    // установка списка pop up
    fun setInterlocutorPopUpItems(
        isConversationOpen: Boolean,
        isContentEmpty: Boolean
    ): List<OptionsListType> = when {
        // Uses the same branch order as the personal list but never offers Edit or Delete, so an
        // interlocutor's message can only be copied or replied to.
        isConversationOpen && isContentEmpty -> listOf(OptionsListType.ReplyType)
        isConversationOpen -> listOf(OptionsListType.CopyType, OptionsListType.ReplyType)
        !isContentEmpty -> listOf(OptionsListType.CopyType)
        else -> listOf()
    }

    // показ сообщения удаленного собеседника в диалоге
    fun interlocutorDeletedMessageAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ConversationItem.Message.ConversationInterlocutorDeletedMessage, Any, ItemConversationMessageDeletedInterlocutorBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationMessageDeletedInterlocutorBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val message = item
            // Goes through getFormattedDate, so the label is today, yesterday or dd.MM.yy, and a
            // null createdAt gives an empty label.
            val nameDate = getFormattedDate(message.createdAt)

            binding.tvMessageDate.text = nameDate
        }
    }

    // кнопка показать/скрыть файлы сверх разрешенного количества
    fun initShowMoreBtn(
        context: Context, message: ConversationItem.Message,
        binding: ItemConversationChatShowMoreBinding,
        adapter: ChatMessageAttachmentAdapter
    ): CardView {
        // на сколько файлов больше разрешенных
        val allowedFiles =
            context.getString(R.string.show_more, "${message.files!!.size - MAX_ATTACHMENTS_COUNT}")
        // message.files must be non-null or the !! throws. The count is the number of files beyond
        // the limit: 7 files give 7 - 4 = 3. With 4 or fewer files it is zero or negative, but the
        // button is hidden in that case just below.
        val spannedAllowedFiles = SpannableString(allowedFiles)
        val spannedFewerFiles = SpannableString(context.getString(R.string.show_less))

        // показ большей части прикрепленных файлов по нажатию кнопки
        // свернуть/показать все вложения
        binding.root.apply {
            this.visibleOrGone(message.files!!.size > MAX_ATTACHMENTS_COUNT)

            spannedAllowedFiles.setSpan(UnderlineSpan(), 0, spannedAllowedFiles.length, 0)
            binding.tvShowMore.text = spannedAllowedFiles

            // Chooses both the list given to the attachment adapter and the button label. With 7
            // files, expanded submits all 7 and shows the show-less text. Collapsed submits the
            // first 4 and shows the text with 3.
            fun set(isExpanded: Boolean) = when {
                isExpanded -> {
                    adapter.submitList(message.files!!)
                    spannedFewerFiles.setSpan(
                        UnderlineSpan(), 0, spannedFewerFiles.length, 0
                    )
                    binding.tvShowMore.text = spannedFewerFiles
                }
                else -> {
                    adapter.submitList(message.files!!.take(MAX_ATTACHMENTS_COUNT))
                    spannedAllowedFiles.setSpan(
                        UnderlineSpan(), 0, spannedAllowedFiles.length, 0
                    )
                    binding.tvShowMore.text = spannedAllowedFiles
                }
            }

            set(message.isExpandedFiles)

            setOnClickListener {
                // The flag is flipped on the message item itself, so the choice survives when the
                // row is bound again. set then refreshes both the list and the label.
                message.isExpandedFiles = !message.isExpandedFiles
                set(message.isExpandedFiles) // свернуть/развернуть все вложения
            }
        }

        // The root is returned after its visibility, text and click listener are set. A later call
        // replaces the listener, because a view keeps only one click listener.
        return binding.root
    }

    // показ разделителя дат
    fun dateMessageAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ConversationItem.ConversationDate, Any, ItemConversationDateLabelBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationDateLabelBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // A null item.date leaves the separator text empty.
            binding.tvDate.text = getFormattedDate(item.date)
        }
    }

    // форматированная дата
    private fun AdapterDelegateViewBindingViewHolder<*, *>.getFormattedDate(
        date: Date?
    ): String = when {
        // Today is checked before yesterday, and every other date falls through to a two-digit
        // day.month.year format.
        date == null -> ""
        DateTimeUtils.isToday(date) -> getString(R.string.today_date)
        DateTimeUtils.isYesterday(date) -> getString(R.string.yesterday_date)
        else -> DateTimeUtils.getFormattedDate(date, "dd.MM.yy")
    }

    // разделитель новых сообщений
    fun newMessagesAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ConversationItem.NewMessages, Any, ItemConversationNewMessagesBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationNewMessagesBinding.inflate(layoutInflater, root, false) }
    ) { }

    // показ системного сообщения в диалоге
    fun notificationAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ConversationItem.NotificationMessage, Any, ItemConversationNotificationBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationNotificationBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // Notifications show the same relative day label as date separators, not a time of
            // day.
            val nameDate = getFormattedDate(item.createdAt)
            binding.tvDate.text = nameDate
        }
    }

    // показ pop up при клике на сообщение
    fun showPopUpForMessage(
        context: Context, itemView: View, options: List<OptionsListType>,
        message: String, item: ConversationItem.Message,
        onMessageReplyClicked: (ConversationItem.Message) -> Unit,
        onMessageEditClicked: (ConversationItem.Message) -> Unit = {},
        onMessageDeleteClicked: (ConversationItem.Message) -> Unit = {}
    ) {
        // Passes every argument on unchanged and discards the return value. The edit and delete
        // callbacks default to no-ops, so callers that only offer Reply can leave them out.
        ChatItemPopUp.newInstance(
            context,
            itemView,
            options,
            message,
            item,
            onMessageReplyClicked,
            onMessageEditClicked,
            onMessageDeleteClicked
        )
    }
}
