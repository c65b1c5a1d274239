/*
 * Shows the attachments of one conversation in a list and lets the user open, download or delete
 * them. The conversation id travels from newInstance through the fragment arguments into the view
 * model. The view model exposes flows, and initViewModel observes them to update the list, open a
 * preview, toggle admin controls, report a saved download and close the screen. The adapter's
 * callbacks send user actions back to the view model, so data moves in a loop between list and
 * view model.
 */
package com.renvirix.presentation.screen.conversations.info.media_library

import android.os.Build
import android.widget.Toast
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationMediaLibraryBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.conversations.info.preview.ConversationFilesPreviewFragment
import com.renvirix.presentation.screen.conversations.info.preview.OpenFilesPager
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.adapters.conversations_delegate.ChatAttachmentAdapter
import com.renvirix.ui.adapters.conversations_delegate.ConversationAttachmentFilePreview
import com.renvirix.ui.dividers.SimpleDividerItemDecorationForConversations
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.FileUtils
import com.renvirix.utils.NewFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConversationMediaLibraryFragment :
    BaseViewBindingFragment<ConversationMediaLibraryViewModel, FragmentConversationMediaLibraryBinding>(R.layout.fragment_conversation_media_library) {

    companion object {
        const val TAG = "ConversationMediaLibraryFragment"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"

        /**
         * Keeps the id in the arguments bundle so it survives fragment re-creation; the viewModel
         * delegate reads it back under the same key.
         */
        fun newInstance(conversationId: String): ConversationMediaLibraryFragment {
            return ConversationMediaLibraryFragment().apply {
                arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
            }
        }
    }

    override val viewBinding by viewBinding<FragmentConversationMediaLibraryBinding>(CreateMethod.BIND)
    /**
     * The id is read from arguments when the view model is first built, so a fragment created
     * without newInstance passes null here.
     */
    override val viewModel: ConversationMediaLibraryViewModel by viewModel {
        parametersOf(
            arguments?.getString(
                CONVERSATION_ID_EXTRA
            )
        )
    }
    /**
     * Stays null until initAdapter runs; the observers reach it through safe calls, so an emission
     * before then would be dropped.
     */
    var adapter: ChatAttachmentAdapter? = null

    /**
     * The adapter is created before the observers are registered, so the observers find it already
     * set.
     */
    override fun init() {
        super.init()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, which includes coming back from the preview that openFile pushes
        // onto the back stack.
        viewModel.updateFiles(false)
    }

    fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default pop.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    fun initAdapter() {
        // Open and download go straight to the view model, while delete first asks for
        // confirmation in a dialog.
        adapter = ChatAttachmentAdapter(
            onItemClicked = viewModel::openItem,
            onDeleteClicked = {
                DialogUtils.createAndShowDialog(
                    requireActivity(),
                    getString(R.string.dialog_delete_file_title),
                    getString(R.string.dialog_delete_file_message),
                    R.string.dialog_delete_button,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            // The event is tracked only after the user confirms, and `it` is the
                            // item from the delete click.
                            trackingClient.trackEvent(TrackingEvent.Action.DeleteConversationAttachment)
                            viewModel.deleteItem(it)
                            return true
                        }

                        override fun onNegativeButtonClick(): Boolean {
                            return false
                        }
                    }
                )
            },
            onDownloadClicked = viewModel::downloadItem
        )
        viewBinding.rvItems.adapter = adapter
        // Each divider is inset by 72 dp.
        viewBinding.rvItems.addItemDecoration(
            SimpleDividerItemDecorationForConversations(
                requireContext().drawable(R.drawable.bg_divider)!!,
                72.dpToPx()
            )
        )
    }

    fun initViewModel() {
        // Only one of the list and the empty-state view is visible for each emitted list.
        FlowObserverImpl(viewLifecycleOwner, viewModel.files) {
            adapter?.submitList(it)
            viewBinding.clEmptyState.visibleOrGone(it.isEmpty())
            viewBinding.rvItems.visibleOrGone(it.isNotEmpty())
        }
        // The destructuring is positional: the first, third and fourth components become url, type
        // and expandable, and the second is ignored. The preview replaces this fragment in
        // fragmentContainer and is added to the back stack, so pressing back returns here.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openFile) { (url, _, type, expandable): OpenFilesPager ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    ConversationFilesPreviewFragment.newInstance(
                        url = url,
                        filename = null,
                        type = type,
                        expandable = expandable
                    ),
                    "ConversationFilesPreviewFragment"
                )
                .addToBackStack("ConversationFilesPreviewFragment")
                .commit()
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isAdminOfConversation()) {
            // Sets the adapter's admin flag again on every emission, so the admin controls can
            // change while the screen is open.
            adapter?.isAdmin = it
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.fileDownloadedAction) { fileInfo ->
            val isSaved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NewFileUtils.saveFile(requireContext(), fileInfo.filePath, fileInfo.fileName)
            } else {
                FileUtils.saveFile(context, fileInfo.filePath, fileInfo.fileName)
            }
            val message = if (!isSaved) {
                getString(R.string.attachment_save_error)
            } else {
                // On success the toast shows the success text, a line break, then a fixed folder
                // name and the file name, as in "<success>\n<folder>/report.pdf".
                java.lang.String.format(
                    "%s\n%s/%s",
                    getString(R.string.attachment_save_success),
                    "SchoolFox",
                    fileInfo.fileName
                )
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) {
            // This finishes the whole host activity, not only this fragment.
            requireActivity().finish()
        }
    }
}
