/*
 * Shows one conversation's chat and passes each user action to the shared
 * ConversationChatViewModel, redrawing from its flows. init wires the views, then subscribes to
 * the view model, then listens for a fragment result that puts HTML back into the answer field.
 * The reply and edit state lives only in the view model, and the fragment reads replyTo and
 * editedMessage together so the quoted-message banner stays up while either is set. The info, file
 * preview and send-files pages replace this fragment in R.id.fragmentContainer and go on the back
 * stack, so going back returns here.
 */
package com.renvirix.presentation.screen.conversations.chat

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.events.ReloadConversationChatEvent
import com.renvirix.databinding.FragmentConversationMessagesBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.presentation.screen.conversations.chat.files.ConversationSendFilesFragment
import com.renvirix.presentation.screen.conversations.info.ConversationsInfoFragment
import com.renvirix.presentation.screen.conversations.info.SmartClassChatInfoFragment
import com.renvirix.presentation.screen.conversations.info.preview.ConversationFilesPreviewFragment
import com.renvirix.ui.adapters.conversations_delegate.ConversationMessagesAdapter
import com.renvirix.utils.DialogUtils
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * The chat of a conversation: its messages, the answer field with its reply or edit banner, and
 * the toolbar that opens the conversation's info.
 */
class ConversationChatFragment : BaseConversationFragment<ConversationChatViewModel, FragmentConversationMessagesBinding>(
    R.layout.fragment_conversation_messages
) {

    override val viewBinding: FragmentConversationMessagesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Activity-scoped, so ConversationSendFilesFragment refreshes the same chat.
     */
    override val viewModel: ConversationChatViewModel by sharedViewModel { parametersOf(conversationId) }

    /**
     * Empty when the argument is missing; lazy, so it is first read when the sharedViewModel
     * factory creates the view model.
     */
    private val conversationId by lazy { arguments?.getString(CONVERSATION_ID_EXTRA).orEmpty() }

    /**
     * Nullable because it is built in initViews; the translation callback reaches the adapter
     * through this field.
     */
    private var adapter: ConversationMessagesAdapter? = null

    override fun init() {
        super.init()
        initViews()
        initViewModel()
        // The returned HTML replaces whatever is typed in the answer field; a missing value clears
        // the field.
        setFragmentResultListener(CONVERSATION_RESULT_KEY) { _, bundle ->
            viewBinding.reAnswer.setHtml(bundle.getString(CONVERSATION_MESSAGE_RESULT).orEmpty())
        }
    }

    private fun initViews() = with(viewBinding) {
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        llConversationInfo.setOnSingleClickListener { openInfo() }
        tecEditControls.richEditor = reAnswer
        // Translation toggles the message object in place and redraws the whole list, so a message
        // without a translation always ends up untranslated. Delete shows a confirmation first,
        // and only the positive button calls deleteMessage.
        adapter = ConversationMessagesAdapter(
            onTranslationClicked = { message ->
                message.isTranslated = !message.isTranslated && message.translation != null
                adapter?.notifyDataSetChanged()
            },
            onMessageReplyClicked = viewModel::onReplyClicked,
            onMessageFileClicked = { position, message -> openFiles(message.id, position) },
            onMessageEditClicked = viewModel::onEditClicked,
            onMessageDeleteClicked = { message ->
                DialogUtils.createAndShowDialog(
                    requireContext(), getString(R.string.delete), "", R.string.delete, R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.deleteMessage(message)
                            return true
                        }

                        override fun onNegativeButtonClick(): Boolean = false
                    }
                )
            },
        )
        // stackFromEnd fills the list from the bottom, so a short chat sits against the answer
        // field and the last message is visible first.
        rvMessages.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        rvMessages.adapter = adapter
        rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is true while content remains below, so the button shows
                // only after the user scrolls up from the newest message.
                fabScrollToBottom.visibleOrGone(recyclerView.canScrollVertically(1))
            }
        })
        fabScrollToBottom.setOnClickListener { scrollToBottom() }
        llQuotedMessage.ivRefuseReply.setOnClickListener {
            // Cancelling an edit also clears the field that the edit filled with the old content;
            // cancelling a reply keeps the typed text.
            if (viewModel.editedMessage.value != null) reAnswer.setHtml("")
            viewModel.cancelReplyAndEdit()
        }
        btnSend.setOnSingleClickListener {
            // The field is cleared at once, without waiting for the view model's result.
            viewModel.sendMessage(reAnswer.html.orEmpty())
            reAnswer.setHtml("")
        }
        ivAddFile.setOnSingleClickListener {
            // Only the first picked file is used. Its size is read from disk with File.length, and
            // the current answer text goes with it so the next page can send both.
            AddFileBottomSheetDialog.newInstance { files ->
                files.firstOrNull()?.let { file ->
                    open(
                        ConversationSendFilesFragment.newInstance(
                            conversationId,
                            reAnswer.html.orEmpty(),
                            AttachmentFile(file.path, File(file.path).length(), file.name)
                        ),
                        ConversationSendFilesFragment.TAG
                    )
                }
            }.show(childFragmentManager, "AddFileBottomSheetDialog")
        }
    }

    private fun initViewModel() = with(viewBinding) {
        FlowObserverImpl(viewLifecycleOwner, viewModel.conversation) { conversation ->
            tvTopic.text = conversation.topic
            // A conversation with user groups shows its number of classes; otherwise it shows its
            // number of participants.
            tvInfo.text = if (conversation.hasUserGroups) {
                getString(R.string.amount_of_participant_classes, conversation.numberOfUserGroups.toString())
            } else {
                getString(R.string.amount_of_participants, conversation.numberOfParticipants.toString())
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.messages) { messages ->
            adapter?.items = messages
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isConversationOpen) { isOpen ->
            adapter?.isConversationOpen = isOpen
            tvDisabledMessage.visibleOrGone(!isOpen)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isReadOnly) { isReadOnly ->
            val isOpen = viewModel.isConversationOpen.first()
            tvDisabledMessageForOnlyReadUser.visibleOrGone(isOpen && isReadOnly)
            llBottomControls.visibleOrGone(isOpen && !isReadOnly)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.replyTo) { message ->
            llQuotedMessage.root.visibleOrGone(message != null || viewModel.editedMessage.value != null)
            if (message != null) {
                llQuotedMessage.tvInterlocutorName.text = "${message.creatorFirstName} ${message.creatorLastName}"
                // replyTo may be any Message subtype, so the text goes through content(), which
                // yields "" for types without text.
                llQuotedMessage.tvQuotedMessage.text = message.content()
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.editedMessage) { message ->
            llQuotedMessage.root.visibleOrGone(message != null || viewModel.replyTo.value != null)
            if (message != null) {
                llQuotedMessage.tvInterlocutorName.text = getString(R.string.message_item_edit)
                // editedMessage is always a ConversationUserMessage, so its content is read
                // directly and also loaded into the field for editing.
                llQuotedMessage.tvQuotedMessage.text = message.content
                reAnswer.setHtml(message.content)
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.scrollToBottom) { scrollToBottom() }
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) { requireActivity().finish() }
        viewModel.showProgress.observe(viewLifecycleOwner) { flProgressLayout.visibleOrGone(it) }
    }

    /**
     * Only user and interlocutor messages expose text here; any other subtype gives an empty
     * string.
     */
    private fun ConversationItem.Message.content(): String = when (this) {
        is ConversationItem.Message.ConversationUserMessage -> content
        is ConversationItem.Message.ConversationInterlocutorMessage -> content
        else -> ""
    }

    private fun scrollToBottom() {
        // Does nothing on an empty list; with 12 items it jumps to position 11.
        adapter?.itemCount?.takeIf { it > 0 }?.let { viewBinding.rvMessages.scrollToPosition(it - 1) }
    }

    private fun openInfo() {
        // Read as the current value at click time, so the info page matches the chat type known at
        // that moment.
        if (viewModel.isSmartClassChat.value) {
            open(SmartClassChatInfoFragment.newInstance(conversationId), SmartClassChatInfoFragment.TAG)
        } else {
            open(ConversationsInfoFragment.newInstance(conversationId), ConversationsInfoFragment.TAG)
        }
    }

    private fun openFiles(messageId: String, position: Int) {
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed before
        // the admin flag arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            val isAdmin = viewModel.isAdminOfConversation().first()
            open(
                ConversationFilesPreviewFragment.newInstance(conversationId, messageId, position, isAdmin),
                "ConversationFilesPreviewFragment"
            )
        }
    }

    /**
     * The tag names both the fragment and its back-stack entry.
     */
    private fun open(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Posted sticky when a file of this chat was deleted elsewhere.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reloadConversationChatEvent(event: ReloadConversationChatEvent) {
        // Only events for this conversation reload, and the reload is forced. Because the
        // subscription is sticky, an event posted before registration is still delivered when it
        // registers.
        if (event.conversationId == conversationId) viewModel.loadMessages(true)
    }

    companion object {
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CONVERSATION_RESULT_KEY = "CONVERSATION_RESULT_KEY"
        private const val CONVERSATION_MESSAGE_RESULT = "CONVERSATION_MESSAGE_RESULT"

        /**
         * The id reaches the fragment only through its arguments, under the private key.
         */
        fun newInstance(conversationId: String) = ConversationChatFragment().apply {
            arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
        }
    }
}
