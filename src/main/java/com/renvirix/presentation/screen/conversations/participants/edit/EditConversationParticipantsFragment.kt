/*
 * Hosts the participant editor for one conversation, whose id travels from newInstance through the
 * fragment arguments into the Koin-built view model. After the base setup, init wires the
 * toolbar's save item and then observes three view model flows. The save item starts disabled and
 * follows isNextEnabled. A closeScreen emission reports a change result to the parent and pops
 * this screen, while closeConversation finishes the hosting activity.
 */
package com.renvirix.presentation.screen.conversations.participants.edit

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.presentation.screen.conversations.participants.ConversationParticipantsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditConversationParticipantsFragment :
    ConversationParticipantsFragment<EditConversationParticipantsViewModel>() {

    /**
     * The id is null when the fragment was created without newInstance, because no arguments are
     * set then.
     */
    override val viewModel by viewModel<EditConversationParticipantsViewModel> {
        parametersOf(
            arguments?.getString(CONVERSATION_ID_EXTRA)
        )
    }

    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.toolbar.inflateMenu(R.menu.menu_save)
        viewBinding.toolbar.menu.findItem(R.id.action_save)?.apply {
            // Saving is blocked until isNextEnabled first emits true.
            isEnabled = false
        }
        viewBinding.toolbar.title =
            context?.getString(R.string.add_conversations_participants_toolbar)
        viewBinding.toolbar.menu.findItem(R.id.action_save)
            ?.setOnMenuItemClickListener {
                // Returning true marks the click as handled; closing waits for closeScreen and
                // does not happen here.
                parentFragmentManager.beginTransaction().run {
                    viewModel.saveParticipants()
                    commit()
                    true
                }
            }
    }

    private fun initViewModel() {
        with(viewBinding) {
            FlowObserverImpl(viewLifecycleOwner, viewModel.isNextEnabled) {
                toolbar.menu.findItem(R.id.action_save)?.apply {
                    isEnabled = it
                }
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.closeScreen) {
                // Any listener registered on the parent fragment manager under this key receives
                // true before this fragment is popped.
                setFragmentResult(
                    CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY,
                    bundleOf(
                        CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT to true
                    )
                )
                parentFragmentManager.popBackStack()
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) {
                // Ends the whole hosting activity, not just this screen.
                requireActivity().finish()
            }
        }
    }

    companion object {
        const val TAG = "EditConversationParticipantsFragment"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT =
            "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY =
            "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY"

        /**
         * Stores the conversation id under the private argument key that the viewModel delegate
         * reads.
         */
        fun newInstance(conversationId: String): EditConversationParticipantsFragment {
            return EditConversationParticipantsFragment().apply {
                arguments = bundleOf(
                    CONVERSATION_ID_EXTRA to conversationId
                )
            }
        }
    }
}
