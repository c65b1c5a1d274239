/*
 * Screen for naming a new conversation before it is created. It inflates a create action that
 * starts disabled, and enables it only when the name view model says so. A tap passes the
 * participants chosen in the activity-scoped participants view model to createConversation. The
 * screen then reacts to one of two outcomes. It either closes the activity and opens the chat, or
 * finishes with RESULT_OK so the caller returns to its conversation list.
 */
package com.renvirix.presentation.screen.conversations.name.add

import android.app.Activity
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.conversations.name.ConversationNameFragment
import com.renvirix.presentation.screen.conversations.participants.add.AddConversationParticipantsViewModel
import com.renvirix.presentation.screen.conversations.participants.smartclass.AddSmartClassChatParticipantsViewModel
import com.renvirix.tracking.TrackingEvent
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddConversationNameFragment : ConversationNameFragment<AddConversationNameViewModel>() {

    companion object {
        const val TAG = "AddConversationNameFragment"

        fun newInstance() = AddConversationNameFragment()
    }

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with other screens of the activity.
     */
    override val viewModel: AddConversationNameViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner(requireActivity()) })
    }

    private val addParticipantsViewModel: AddConversationParticipantsViewModel
            by lazy(LazyThreadSafetyMode.NONE) {
                // Both the store and the state registry are the activity's, so this is the
                // instance holding the participants selected elsewhere in the same activity.
                getViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
            }

    private val addSmartClassChatParticipantsViewModel: AddSmartClassChatParticipantsViewModel
            by lazy(LazyThreadSafetyMode.NONE) {
                getViewModel(
                    owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
                )
            }

    override fun init() {
        super.init()

        // The toolbar menu must be inflated first, because the observers below look up
        // action_create in it.
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() = with(viewBinding) {
        toolbar.inflateMenu(R.menu.menu_create)
        toolbar.title = getString(R.string.new_conversation_toolbar)

        // Stays disabled until isToolbarActionEnabled emits true.
        toolbar.menu.findItem(R.id.action_create)?.isEnabled = false
        toolbar.menu.findItem(R.id.action_create).setOnMenuItemClickListener {
            // A tap while a creation runs cannot create the conversation twice; once it fails, a
            // tap tries again.
            if (viewModel.showProgress.value == true) return@setOnMenuItemClickListener true
            // Read at tap time, so the latest selection is sent.
            val selectedParticipants = addParticipantsViewModel.selectedParticipants.value
            viewModel.createConversation(selectedParticipants)
            true
        }
    }

    private fun initViewModel(): Unit = with(viewBinding) {
        FlowObserverImpl(viewLifecycleOwner, viewModel.isToolbarActionEnabled) {
            toolbar.menu.findItem(R.id.action_create)?.isEnabled = it
        }
        // The activity finishes before the chat starts, so back from the chat skips this flow.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openConversation) {
            hideKeyboard()
            requireActivity().finish()
            trackingClient.trackEvent(TrackingEvent.Screen.ConversationMessages)
            startActivity(ChatConversationActivity.newIntent(requireContext(), it))
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.goToListConversation) {
            hideKeyboard()
            // A caller that started this activity for a result receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
