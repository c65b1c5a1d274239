/*
 * Edits the participants of an existing smart-class conversation by reusing the parent
 * participants screen, adding a save action to its toolbar and reacting to view-model flows. The
 * save item starts disabled and then follows isNextEnabled, and tapping it asks the view model to
 * save. When closeScreen emits, the fragment posts a result flagging the change and pops itself.
 * When closeConversation emits, it finishes the whole activity.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass.edit

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.presentation.screen.conversations.participants.smartclass.SmartClassChatParticipantsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditSmartChatParticipantsFragment :
    SmartClassChatParticipantsFragment<EditSmartChatParticipantsViewModel>() {

    /**
     * The conversation id is read from the arguments that newInstance sets, so a fragment created
     * without them passes null to the view model.
     */
    override val viewModel: EditSmartChatParticipantsViewModel by viewModel {
        parametersOf(arguments?.getString(CONVERSATION_ID_EXTRA))
    }

    override fun init() {
        // The base setup runs first, before the toolbar and observers here touch viewBinding.
        super.init()
        initToolbar()
        initViewModel()
    }

    //region initToolbar
    private fun initToolbar() = with(viewBinding) {
        toolbar.inflateMenu(R.menu.menu_save)
        // Save stays disabled until isNextEnabled emits true.
        toolbar.menu.findItem(R.id.action_save)?.isEnabled = false
        toolbar.title = context?.getString(R.string.add_conversations_participants_toolbar)
        toolbar.menu.findItem(R.id.action_save)?.setOnMenuItemClickListener {
            parentFragmentManager.beginTransaction()
                .also {
                    viewModel.saveSmartChatParticipants()
                }.commit()
            // Returning true marks the menu click as handled.
            true
        }
    }
    //endregion

    //region initViewModel
    private fun initViewModel() {
        with(viewBinding) {
            FlowObserverImpl(viewLifecycleOwner, viewModel.isNextEnabled) {
                toolbar.menu.findItem(R.id.action_save)?.isEnabled = it
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.closeScreen) {
                // Listeners registered for this request key receive true, telling them the
                // participant set changed.
                setFragmentResult(
                    CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY,
                    bundleOf(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT to true)
                )
                parentFragmentManager.popBackStack()
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) {
                // This closes the entire activity, not just this fragment.
                requireActivity().finish()
            }
        }
    }
    //endregion

    //region companion object
    companion object {
        const val TAG = "EditConversationParticipantsFragment"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        fun newInstance(
            conversationId: String
        ) = EditSmartChatParticipantsFragment().apply {
            // Stores the id under the key that the viewModel delegate reads back.
            arguments = bundleOf(
                CONVERSATION_ID_EXTRA to conversationId
            )
        }
    }
    //endregion
}
