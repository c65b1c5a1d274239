/*
 * Reacts to the mute switch: it locks the switch and then sends the new mute value to the view
 * model.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.databinding.FragmentConversationsInfoBinding

class MuteConversationToggleListener(
    private val binding: FragmentConversationsInfoBinding,
    private val fragment: ConversationsInfoFragment
) {
    operator fun invoke(muteConversation: Boolean) {
        // The switch is turned off first so it cannot be toggled again while the change is under
        // way.
        binding.cswMuteConversation.isEnabled = false
        fragment.viewModel.changeIsConversationMuted(muteConversation)
    }
}
