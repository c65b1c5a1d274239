/*
 * Delete confirmation for a smart class chat, reusing the conversation-delete layout. It shows the
 * smart-chat conditions text and offers no choice: every delete request passes true. `init` wires
 * the toolbar, the delete button, an observer that finishes the activity when the activity-shared
 * view model emits `closeConversation`, and a back callback that pops this fragment.
 */
package com.renvirix.presentation.screen.conversations.info.delete

import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentDeleteConversationBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.conversations.info.SmartClassChatInfoViewModel
import com.renvirix.tracking.TrackingEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SmartClassDeleteFragment :
    BaseViewBindingFragment<SmartClassChatInfoViewModel, FragmentDeleteConversationBinding>(R.layout.fragment_delete_conversation) {

    override val viewBinding: FragmentDeleteConversationBinding by viewBinding()

    override val viewModel by sharedViewModel<SmartClassChatInfoViewModel>()

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
        initOnBackPressedDispatcher()
    }

    private fun initToolbar() {
        with(viewBinding) {
            tbToolbar.setNavigationOnClickListener { onBackPressed() }
            tbToolbar.setOnMenuItemClickListener {
                onBackPressed()
                // Returning false leaves the menu click unhandled; popping is already requested.
                false
            }
        }
    }

    private fun initViews() {
        with(viewBinding) {
            // Only the smart-chat conditions text is made visible here; the switch row from the
            // shared layout is never shown.
            tvDeleteSmartChatConditions.visible()
            btnDeleteConversations.setOnClickListener {
                trackingClient.trackEvent(TrackingEvent.Action.DeleteConversation)
                // The flag is fixed to true, matching the always-on choice in the conversation
                // variant.
                viewModel.deleteConversation(true)
            }
        }
    }

    private fun initViewModel() {
        // Each emission finishes the whole host activity.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) { requireActivity().finish() }
    }

    private fun onBackPressed() {
        // Pops the top back-stack entry of the parent manager, returning to the info screen
        // beneath.
        parentFragmentManager.popBackStack()
    }

    private fun initOnBackPressedDispatcher() {
        // Lifecycle-bound to the view, so the callback is removed once the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
    }

    companion object {
        const val TAG = "SmartClassDeleteFragment"
        fun newInstance() = SmartClassDeleteFragment()
    }

}
