/*
 * Provides a screen for composing a conversation message with file attachments, whose view model
 * is built from the fragment arguments: conversation id, draft text and a first file. User actions
 * go into the view model: adding or deleting files, changing the selected page, editing text and
 * sending. The view model's flows then drive the views: the file list rebuilds the pager,
 * currentTab moves it and sendText refills the editor. Back navigation returns the draft html to
 * the parent, while onClose returns null and refreshes the activity-shared chat view model.
 */
package com.renvirix.presentation.screen.conversations.chat.files

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.databinding.FragmentConversationSendFilesBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog
import com.renvirix.presentation.screen.conversations.chat.ConversationChatViewModel
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.adapters.AttachmentsPagerAdapter
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConversationSendFilesFragment : BaseViewBindingFragment<ConversationSendFilesViewModel, FragmentConversationSendFilesBinding>(R.layout.fragment_conversation_send_files) {

    /**
     * Arguments are read only when the view model is first accessed and are passed by position, so
     * their order must match the view model's definition; any missing argument arrives as null.
     */
    override val viewModel: ConversationSendFilesViewModel by viewModel {
        parametersOf(
                arguments?.getString(CONVERSATION_ID_EXTRA),
                arguments?.getString(CONVERSATION_TEXT_EXTRA),
                arguments?.getParcelable<AttachmentFile>(CONVERSATION_FILE_EXTRA)
        )
    }

    override val viewBinding: FragmentConversationSendFilesBinding by viewBinding(CreateMethod.BIND)
    /**
     * Scoped to the activity, so this is the chat screen's own instance; it is used only to
     * refresh messages when onClose fires.
     */
    private val chatViewModel: ConversationChatViewModel by sharedViewModel()

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    /**
     * The navigation click hands the editor's current html to the parent under the result key
     * before popping, so the typed draft is kept. The block's value is the delete MenuItem, or
     * null if the menu has no such item, in which case no listener is set.
     */
    fun initToolbar(): MenuItem? = with(viewBinding) {
        toolbar.setNavigationOnClickListener {
            setFragmentResult("CONVERSATION_RESULT_KEY", bundleOf("CONVERSATION_MESSAGE_RESULT" to viewBinding.reAnswer.html))
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.menu.findItem(R.id.action_delete)?.setOnMenuItemClickListener {
            viewModel.deleteCurrentSelectedFile()
            true
        }
    }

    fun initViews() = with(viewBinding) {
        btnSend.isEnabled = true
        btnSend.setOnClickListener { viewModel.sendMessage() }
        reAnswer.setOnTextChangeListener {
            viewModel.updateSendText(it)
        }
        ivAddFile.setOnClickListener {
            trackingClient.trackEvent(TrackingEvent.Action.AddConversationAttachment)
            // With no adapter yet, because selectedFiles has not emitted, the click does nothing.
            // For example, a count of 10 fails the check and shows the limit dialog. Each picked
            // file's size is read from disk by its path, and a missing file gives a length of 0.
            attachmentsPager.adapter?.let {
                // At most 10 attachments per message
                if (it.count < 10) {
                    AddFileBottomSheetDialog.newInstance { files -> files.forEach { viewModel.addFile(AttachmentFile(it.path, java.io.File(it.path).length(), it.name)) } }.show(childFragmentManager, "AddFileBottomSheetDialog")
                } else {
                    showAttachmentsLimitDialog()
                }
            }
        }

        attachmentsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Feeds the chosen page into the view model, whose currentTab flow is observed below.
            override fun onPageSelected(position: Int) {
                viewModel.updateCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun initViewModel(): Unit = with(viewBinding) {
        // The delete action and the page indicator are shown or hidden together.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showRemove) {
            viewBinding.toolbar.menu.findItem(R.id.action_delete).isVisible = it
            pageIndicator.visibleOrGone(it)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedFiles) {
            // A new adapter is built for every emitted list, and the indicator is rebound to it.
            viewBinding.attachmentsPager.adapter = AttachmentsPagerAdapter(requireContext(), it) {}
            viewBinding.pageIndicator.setViewPager(viewBinding.attachmentsPager)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentTab) {
            viewBinding.attachmentsPager.currentItem = it
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.toolbarName) {
            viewBinding.toolbar.title = it
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.sendText) {
            viewBinding.reAnswer.setHtml(it)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) {
            requireActivity().finish()
        }
        // Returns null rather than the draft html, unlike the toolbar's back path, and asks the
        // shared chat view model to reload and scroll before leaving.
        FlowObserverImpl(viewLifecycleOwner, viewModel.onClose) {
            setFragmentResult("CONVERSATION_RESULT_KEY", bundleOf("CONVERSATION_MESSAGE_RESULT" to null))
            chatViewModel.updateMessagesAndScrollToBottom()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Disables sending while progress is shown; a null emission leaves the button unchanged.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            it?.let { showProgress -> btnSend.isEnabled = !showProgress }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.showAttachmentsSizeLimit) {
            DialogUtils.createAndShowDialog(requireContext(), getString(R.string.attachment_size_limit_dialog_message), getString(R.string.attachment_dialog_title))
        }
    }

    private fun showAttachmentsLimitDialog() {
        DialogUtils.createAndShowDialog(requireContext(), getString(R.string.attachment_limit_dialog_message), getString(R.string.attachment_dialog_title))
    }

    companion object {
        const val TAG = "ConversationSendFilesFragment"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CONVERSATION_TEXT_EXTRA = "CONVERSATION_TEXT_EXTRA"
        private const val CONVERSATION_FILE_EXTRA = "CONVERSATION_FILE_EXTRA"

        /**
         * The keys match those read by the view model factory above; the file travels as a
         * Parcelable and is read back with getParcelable.
         */
        fun newInstance(
            conversationId: String,
            text: String,
            attachmentFile: AttachmentFile
        ): ConversationSendFilesFragment {
            return ConversationSendFilesFragment().also {
                it.arguments = bundleOf(
                        CONVERSATION_ID_EXTRA to conversationId,
                        CONVERSATION_TEXT_EXTRA to text,
                        CONVERSATION_FILE_EXTRA to attachmentFile
                )
            }
        }
    }
}
