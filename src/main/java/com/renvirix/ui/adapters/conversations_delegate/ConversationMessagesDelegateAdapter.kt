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

/**
 * These delegate factories need a ConversationMessagesAdapter in context to be called.
 */
object ConversationMessagesDelegateAdapter {

    // максимум отображаемых файлов в сообщении
    private const val MAX_ATTACHMENTS_COUNT = 4

    // показ сообщения текущего пользователя
    context(ConversationMessagesAdapter)
    fun userMessageAdapterDelegate(
        onMessageFileClicked: (Int, ConversationItem.Message) -> Unit,
        onMessageReplyClicked: (ConversationItem.Message) -> Unit,
        onMessageEditClicked: (ConversationItem.Message) -> Unit,
        onMessageDeleteClicked: (ConversationItem.Message) -> Unit
    ): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.Message, ConversationItem, ItemConversationMessageUserBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationMessageUserBinding.inflate(layoutInflater, root, false) }
    ) {
        val binding = binding
        // One attachment adapter is created per view holder and reused across binds. The click
        // lambda reads item at click time, so it reports the message currently bound.
        val messageAdapter = ChatMessageAttachmentAdapter { position -> onMessageFileClicked(position, item) }

        binding.rvMessageFiles.adapter = messageAdapter

        bind {
            val message = item

            // The read-state icon is only set for messages that are not edited. Edited ones show
            // the edit label instead.
            if (message.isEdit) {
                binding.tvEdit.text = context.getString(R.string.message_item_edit)
                binding.tvEdit.visibleOrGone(true)
            } else {
                binding.tvEdit.visibleOrGone(false)
                binding.tvRead.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (message.isRead) R.drawable.ic_message_state_user_read
                    else R.drawable.ic_message_state_user,
                    0
                )
            }

            val timeDate = DateTimeUtils.getTimeFromDate(message.createdAt)
            val messageText = message.text

            // The current user's own messages never show a sender name.
            binding.tvMessageName.visibleOrGone(false)
            binding.tvMessageDate.visibleOrGone(true)
            binding.tvMessageDate.text = timeDate

            if (messageText.isBlank()) {
                binding.tvMessageBody.visibleOrGone(false)
            } else {
                binding.tvMessageBody.visibleOrGone(true)
                binding.tvMessageBody.setCrossLinedText(messageText)
            }

            val filesCount = message.files?.size ?: 0
            // initShowMoreBtn dereferences files with !!, so it must only be called when files is
            // non-null.
            if (message.files != null) {
                initShowMoreBtn(context, message, binding.layoutShowMore, messageAdapter)
            }
            // Width depends on attachments. 0 or 1 file uses width_one. 2 files use width_one
            // without text and width_two with text. 3 or more use width_two.
            binding.itemMessageBody.layoutParams = binding.itemMessageBody.layoutParams.apply {
                width =
                    context.resources.getDimensionPixelOffset(
                        when (filesCount) {
                            in 0..1 -> R.dimen.message_item_width_one
                            2 -> if (messageText.isBlank()) R.dimen.message_item_width_one else R.dimen.message_item_width_two
                            else -> R.dimen.message_item_width_two
                        }
                    )
                // A single file with no text gets its height set to the width_one dimension,
                // giving a square bubble.
                if (filesCount == 1 && messageText.isBlank()) {
                    height = context.resources.getDimensionPixelOffset(R.dimen.message_item_width_one)
                }
            }

            binding.llMessageContainer.setOnClickListener {
                showPopUpForMessage(
                    binding.root.context, binding.root,
                    setPersonalPopUpItems(message.isConversationOpen, message.text.isEmpty()),
                    messageText, message, onMessageReplyClicked,
                    onMessageEditClicked, onMessageDeleteClicked
                )
            }
        }
    }

    // показ зачеркнутого текста
    private fun TextView.setCrossLinedText(text: String) {
        // The strikethrough covers the whole text. Callers only pass non-blank text.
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
    private fun setPersonalPopUpItems(
        isConversationOpen: Boolean,
        isContentEmpty: Boolean
    ): List<OptionsListType> = when {
        // Branch order matters: the open-and-empty case must come before the plain open case.
        // Closed conversations only offer Copy when there is text, and nothing otherwise.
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
    context(ConversationMessagesAdapter)
    fun userDeletedMessageAdapterDelegate(): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.Message, ConversationItem, ItemConversationMessageDeletedUserBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationMessageDeletedUserBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val message = item
            // The current user's deleted messages show only the time of creation.
            val timeDate = DateTimeUtils.getTimeFromDate(message.createdAt)
            binding.tvMessageDate.text = timeDate
        }
    }

    // показ сообщения от собеседника в диалоге
    context(ConversationMessagesAdapter)
    fun interlocutorMessageAdapterDelegate(
        onMessageFileClicked: (Int, ConversationItem.Message) -> Unit,
        onTranslationClicked: (ConversationItem.Message) -> Unit,
        onMessageReplyClicked: (ConversationItem.Message) -> Unit
    ): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.Message, ConversationItem, ItemConversationMessageInterlocutorBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationMessageInterlocutorBinding.inflate(layoutInflater, root, false) }
    ) {
        val binding = binding
        // The click lambda reads item when clicked, so the shared attachment adapter always
        // reports the currently bound message.
        val messageAdapter = ChatMessageAttachmentAdapter { position -> onMessageFileClicked(position, item) }

        binding.rvMessageFiles.adapter = messageAdapter

        bind {
            val message = item
            val messageText = message.text
            val isStarred = message.isStarred
            // Interlocutor messages show a day label such as today or yesterday, while the user's
            // own messages show the time.
            val nameDate = getFormattedDate(message.createdAt)

            if (messageText.isNotBlank()) {
                binding.tvMessageBody.visibleOrGone(true)
                binding.tvMessageBody.setCrossLinedText(messageText)
            }
            else binding.tvMessageBody.visibleOrGone(false)

            binding.tvMessageDate.visibleOrGone(true)
            binding.tvMessageDate.text = nameDate

            binding.ivMessageStarredIcon.visibleOrGone(isStarred)

            val filesCount = message.files?.size ?: 0
            if (message.files != null) {
                initShowMoreBtn(context, message, binding.layoutShowMore, messageAdapter)
            }

            binding.itemMessageBody.layoutParams = binding.itemMessageBody.layoutParams.apply {
                width =
                    context.resources.getDimensionPixelOffset(
                        when (filesCount) {
                            in 0..1 -> R.dimen.message_item_width_one
                            2 -> if (messageText.isBlank()) R.dimen.message_item_width_one else R.dimen.message_item_width_two
                            else -> R.dimen.message_item_width_two
                        }
                    )
                // A single file with no text gets the width_one dimension as height, giving a
                // square bubble.
                if (filesCount == 1 && messageText.isBlank()) {
                    height = context.resources.getDimensionPixelOffset(R.dimen.message_item_width_one)
                }
            }

            binding.llMessageContainer.setOnClickListener {
                showPopUpForMessage(
                    binding.root.context, binding.root,
                    setInterlocutorPopUpItems(message.isConversationOpen, message.text.isEmpty()),
                    messageText, message, onMessageReplyClicked
                )
            }
        }
    }

    // установка списка pop up
    fun setInterlocutorPopUpItems(
        isConversationOpen: Boolean,
        isContentEmpty: Boolean
    ): List<OptionsListType> = when {
        // Interlocutor messages never offer Edit or Delete. Reply needs an open conversation and
        // Copy needs non-empty text.
        isConversationOpen && isContentEmpty -> listOf(OptionsListType.ReplyType)
        isConversationOpen -> listOf(OptionsListType.CopyType, OptionsListType.ReplyType)
        !isContentEmpty -> listOf(OptionsListType.CopyType)
        else -> listOf()
    }

    // показ сообщения удаленного собеседника в диалоге
    context(ConversationMessagesAdapter)
    fun interlocutorDeletedMessageAdapterDelegate(): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.Message, ConversationItem, ItemConversationMessageDeletedInterlocutorBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationMessageDeletedInterlocutorBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val message = item
            val nameDate = getFormattedDate(message.createdAt)

            binding.tvMessageDate.text = nameDate
        }
    }

    // кнопка показать/скрыть файлы сверх разрешенного количества
    private fun initShowMoreBtn(
        context: Context, message: ConversationItem.Message,
        binding: ItemConversationChatShowMoreBinding,
        adapter: ChatMessageAttachmentAdapter
    ): CardView {
        // на сколько файлов больше разрешенных
        val allowedFiles =
            context.getString(R.string.show_more, "${message.files!!.size - MAX_ATTACHMENTS_COUNT}")
        val spannedAllowedFiles = SpannableString(allowedFiles)
        val spannedFewerFiles = SpannableString(context.getString(R.string.show_less))

        // показ большей части прикрепленных файлов по нажатию кнопки
        // свернуть/показать все вложения
        binding.root.apply {
            // The show more or less button is visible only when there are more than
            // MAX_ATTACHMENTS_COUNT files.
            this.visibleOrGone(message.files!!.size > MAX_ATTACHMENTS_COUNT)

            spannedAllowedFiles.setSpan(UnderlineSpan(), 0, spannedAllowedFiles.length, 0)
            binding.tvShowMore.text = spannedAllowedFiles

            // Expanded submits every file. Collapsed submits at most the first
            // MAX_ATTACHMENTS_COUNT, and take() returns the whole list when it is shorter.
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
                // This flips the flag on the model object before re-rendering. The next bind of
                // the same item then reads the new value.
                message.isExpandedFiles = !message.isExpandedFiles
                set(message.isExpandedFiles) // свернуть/развернуть все вложения
            }
        }

        return binding.root
    }

    // показ разделителя дат
    context(ConversationMessagesAdapter)
    fun dateMessageAdapterDelegate(): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.ConversationDate, ConversationItem, ItemConversationDateLabelBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationDateLabelBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.tvDate.text = getFormattedDate(item.date)
        }
    }

    // форматированная дата
    private fun AdapterDelegateViewBindingViewHolder<*, *>.getFormattedDate(
        date: Date?
    ): String = when {
        // A null date yields an empty label. Today and yesterday use localized strings, and older
        // dates use two-digit day, month and year.
        date == null -> ""
        DateTimeUtils.isToday(date) -> getString(R.string.today_date)
        DateTimeUtils.isYesterday(date) -> getString(R.string.yesterday_date)
        else -> DateTimeUtils.getFormattedDate(date, "dd.MM.yy")
    }

    // разделитель новых сообщений
    context(ConversationMessagesAdapter)
    /**
     * This is a static divider with no data to bind.
     */
    fun newMessagesAdapterDelegate(): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.NewMessages, ConversationItem, ItemConversationNewMessagesBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationNewMessagesBinding.inflate(layoutInflater, root, false) }
    ) { }

    // показ системного сообщения в диалоге
    context(ConversationMessagesAdapter)
    fun notificationAdapterDelegate(): AdapterDelegate<List<ConversationItem>> = adapterDelegateViewBinding<ConversationItem.Notification, ConversationItem, ItemConversationNotificationBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemConversationNotificationBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val nameDate = getFormattedDate(item.date)
            binding.tvDate.text = nameDate
        }
    }

    // показ pop up при клике на сообщение
    private fun showPopUpForMessage(
        context: Context, itemView: View, options: List<OptionsListType>,
        message: String, item: ConversationItem.Message,
        onMessageReplyClicked: (ConversationItem.Message) -> Unit,
        onMessageEditClicked: (ConversationItem.Message) -> Unit = {},
        onMessageDeleteClicked: (ConversationItem.Message) -> Unit = {}
    ) {
        // Edit and delete default to no-ops for interlocutor messages, whose option lists never
        // contain those actions.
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
