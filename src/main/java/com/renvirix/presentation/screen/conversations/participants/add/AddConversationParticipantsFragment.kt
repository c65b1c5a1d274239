/*
 * Sets up the inherited participants screen for creating a conversation. It adds a Next action
 * that stays disabled until isNextEnabled allows it, and a shortcut to
 * CreateSmartClassChatFragment shown while addSmartClassVisibility is true. Next opens
 * AddConversationNameFragment. When exactly one participant is selected, it first writes a
 * suggested subject into the activity-scoped name view model.
 */
package com.renvirix.presentation.screen.conversations.participants.add

import androidx.lifecycle.lifecycleScope
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.screen.conversations.name.add.AddConversationNameFragment
import com.renvirix.presentation.screen.conversations.name.add.AddConversationNameViewModel
import com.renvirix.presentation.screen.conversations.participants.ConversationParticipantsFragment
import com.renvirix.presentation.screen.conversations.participants.smartclass.CreateSmartClassChatFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First step of a new conversation: choosing its participants. Next opens the name step, which
 * reads the selection from this activity-scoped view model; a single chosen participant
 * suggests the conversation's subject.
 */
class AddConversationParticipantsFragment : ConversationParticipantsFragment<AddConversationParticipantsViewModel>() {

    override val viewModel: AddConversationParticipantsViewModel by sharedViewModel()

    private val nameViewModel: AddConversationNameViewModel by sharedViewModel()

    override fun init() {
        super.init()
        with(viewBinding) {
            toolbar.title = getString(R.string.add_conversations_participants_toolbar)
            toolbar.inflateMenu(R.menu.menu_next_continue)
            // The shared menu also has a Continue item; hiding it leaves Next as the only action.
            toolbar.menu.findItem(R.id.action_continue)?.isVisible = false
            toolbar.menu.findItem(R.id.action_next)?.apply {
                // Stays disabled until the first isNextEnabled value arrives.
                isEnabled = false
                setOnMenuItemClickListener {
                    openNameStep()
                    true
                }
            }
            // Both transactions replace the activity's fragmentContainer and add to the back
            // stack, so Back returns to this selection.
            vCreateSmartClassChat.setOnSingleClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, CreateSmartClassChatFragment.newInstance(), CreateSmartClassChatFragment.TAG)
                    .addToBackStack(CreateSmartClassChatFragment.TAG)
                    .commit()
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.isNextEnabled) {
                toolbar.menu.findItem(R.id.action_next)?.isEnabled = it
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.addSmartClassVisibility) { grSmartClassChat.visibleOrGone(it) }
        }
    }

    private fun openNameStep() {
        // Runs in lifecycleScope because reading participants and currentUser with first()
        // suspends until each flow emits.
        lifecycleScope.launch {
            val selected = viewModel.selectedParticipants.value
            // With none or several selected, no subject is suggested, and whatever subject the
            // shared name view model already holds is kept.
            if (selected.size == 1) {
                // If the selected id is not among the loaded participants, find returns null and
                // no subject is set.
                viewModel.participants.first().find { it.id == selected.first() }?.let { added ->
                    nameViewModel.updateSubject(viewModel.deriveChatSubject(added, viewModel.currentUser.first()))
                }
            }
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, AddConversationNameFragment.newInstance(), AddConversationNameFragment.TAG)
                .addToBackStack(AddConversationNameFragment.TAG)
                .commit()
        }
    }

    companion object {
        fun newInstance() = AddConversationParticipantsFragment()
    }
}
