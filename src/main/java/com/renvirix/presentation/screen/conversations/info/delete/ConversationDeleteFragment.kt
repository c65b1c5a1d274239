/*
 * Confirmation screen for deleting a conversation. A switch lets the user choose whether the
 * deletion also applies to other users. `init` runs four steps in order: toolbar, views, the
 * view-model observer, then the back callback. The view model comes from `sharedViewModel`, so it
 * is the activity-scoped instance shared with the other info screens. When its `closeConversation`
 * flow emits, the whole activity finishes; back navigation only pops this fragment.
 */
package com.renvirix.presentation.screen.conversations.info.delete

import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setTextAnimation
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentDeleteConversationBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.conversations.info.ConversationsInfoViewModel
import com.renvirix.tracking.TrackingEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConversationDeleteFragment : BaseViewBindingFragment<ConversationsInfoViewModel, FragmentDeleteConversationBinding>(R.layout.fragment_delete_conversation) {

    override val viewBinding: FragmentDeleteConversationBinding by viewBinding()

    override val viewModel by sharedViewModel<ConversationsInfoViewModel>()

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
                // Returning false reports the menu click as unhandled, but the pop has already
                // been requested.
                false
            }
        }
    }

    private fun initViews() {
        with (viewBinding) {
            llDeleteConditionals.visible()
            // Tapping the row flips the switch, which fires the checked-change listener below, so
            // the row and the switch drive the same state.
            llDeleteConditionals.setOnClickListener {
                swBtn.isChecked = swBtn.isChecked.not()
            }
            tvDeleteChatConditions.visible()
            // The text only changes on a toggle, so the initial checked state never sets it here.
            swBtn.setOnCheckedChangeListener { _, checked ->
                if(checked) {
                    tvDeleteChatConditions.setTextAnimation(getString(R.string.delete_chat_to_other_users))
                } else {
                    tvDeleteChatConditions.setTextAnimation(getString(R.string.not_delete_chat_to_other_users))
                }
            }

            btnDeleteConversations.setOnClickListener {
                trackingClient.trackEvent(TrackingEvent.Action.DeleteConversation)
                // Passes the switch state at click time, so checked means the deletion also
                // reaches other users.
                viewModel.deleteConversation(swBtn.isChecked)
            }
        }
    }

    private fun initViewModel() {
        // Each emission finishes the whole host activity, not just this fragment.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) { requireActivity().finish() }
    }

    private fun onBackPressed() { parentFragmentManager.popBackStack() }

    private fun initOnBackPressedDispatcher() {
        // Bound to `viewLifecycleOwner`, so the callback is removed when the view is destroyed.
        // While active, it takes precedence over earlier-added enabled callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
    }

    companion object {
        const val TAG = "ConversationDeleteFragment"
        fun newInstance() = ConversationDeleteFragment()
    }

}
