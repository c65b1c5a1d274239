/*
 * Asks the user to confirm removing a class participant from a chat, then runs the removal through
 * a view model shared with the host activity. newInstance stores the participant info in the
 * arguments, and participantInfo reads it back lazily. The delete button passes that info to
 * removeClassFromConversation. Progress is shown on an overlay, and participantWasRemoved makes
 * the fragment post a result and pop itself. Close and cancel pop the back stack without calling
 * the view model.
 */
package com.renvirix.presentation.screen.conversations.info.class_participant_actions

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConfirmSmartClassClosingBinding
import com.renvirix.domain.model.SmartClassChatClassParticipantInfo
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfirmSmartClassClosingFragment :
    BaseViewBindingFragment<ClassParticipantActionsViewModel, FragmentConfirmSmartClassClosingBinding>(
        R.layout.fragment_confirm_smart_class_closing
    ) {

    override val viewModel: ClassParticipantActionsViewModel by sharedViewModel()
    override val viewBinding: FragmentConfirmSmartClassClosingBinding by viewBinding(CreateMethod.BIND)

    /**
     * Read on first access; this is null when the arguments or the key are missing, and the view
     * model then does nothing.
     */
    val participantInfo by lazy {
        arguments?.getParcelable<SmartClassChatClassParticipantInfo>(
            CONVERSATION_PARTICIPANT,
        )
    }

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.ibClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        viewBinding.btnCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        viewBinding.btnDeleteAcc.text = getString(R.string.delete_last_class_and_close_chat)
        viewBinding.btnDeleteAcc.setOnClickListener {
            viewModel.removeClassFromConversation(participantInfo)
        }
    }

    private fun initViewModel() {
        viewModel.apply {
            // Bound to the fragment's own lifecycle, while the flow below uses viewLifecycleOwner.
            showProgress.observe(this@ConfirmSmartClassClosingFragment) { show ->
                viewBinding.flProgress.visibleOrGone(show)
            }
            // Only participantWasRemoved is collected here; dismiss and closeConversation are not
            // observed by this fragment.
            FlowObserverImpl(viewLifecycleOwner, participantWasRemoved) {
                // The same string serves as the request key and the bundle key, so a listener on
                // this key reads true from that key.
                val resultKey = CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY
                val bundle = bundleOf(resultKey to true)
                setFragmentResult(resultKey, bundle)
                parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        const val TAG = "ConfirmDeletionFragment"
        private const val CONVERSATION_PARTICIPANT = "CONVERSATION_PARTICIPANT"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY"

        fun newInstance(
            smartClassChatClassParticipantInfo: SmartClassChatClassParticipantInfo,
        ): ConfirmSmartClassClosingFragment {
            // The info goes into the arguments bundle, so it survives fragment recreation, unlike
            // a constructor parameter.
            return ConfirmSmartClassClosingFragment().apply {
                arguments = bundleOf(
                    CONVERSATION_PARTICIPANT to smartClassChatClassParticipantInfo,
                )
            }
        }
    }
}
