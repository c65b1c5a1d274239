/*
 * Makes the inherited class selection screen the first step of creating a smart class chat. It
 * hides Continue, keeps Next disabled until isNextEnabled emits true, and on Next passes a class
 * name to AddSmartClassChatNameFragment.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass

import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.presentation.screen.conversations.name.add.AddSmartClassChatNameFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First step of a new smart class chat: choosing its classes. Next opens the name step; a single
 * chosen class suggests the chat's subject.
 */
class AddSmartClassChatParticipantsFragment :
    SmartClassChatParticipantsFragment<AddSmartClassChatParticipantsViewModel>() {

    override val viewModel: AddSmartClassChatParticipantsViewModel by sharedViewModel()

    override fun init() {
        super.init()
        with(viewBinding) {
            toolbar.title = getString(R.string.add_conversations_participants_toolbar)
            toolbar.inflateMenu(R.menu.menu_next_continue)
            toolbar.menu.findItem(R.id.action_continue)?.isVisible = false
            toolbar.menu.findItem(R.id.action_next)?.apply {
                isEnabled = false
                setOnMenuItemClickListener {
                    // The map's values are names. One entry named 5B passes 5B; with no entries or
                    // several, singleOrNull gives null, which orEmpty turns into an empty string.
                    val oneClassName = viewModel.selectedParticipants.value.values.singleOrNull().orEmpty()
                    parentFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentContainer,
                            AddSmartClassChatNameFragment.newInstance(oneClassName),
                            AddSmartClassChatNameFragment.TAG
                        )
                        .addToBackStack(AddSmartClassChatNameFragment.TAG)
                        .commit()
                    true
                }
            }
            // Next follows isNextEnabled after starting out disabled.
            FlowObserverImpl(viewLifecycleOwner, viewModel.isNextEnabled) {
                toolbar.menu.findItem(R.id.action_next)?.isEnabled = it
            }
        }
    }

    companion object {
        fun newInstance() = AddSmartClassChatParticipantsFragment()
    }
}
