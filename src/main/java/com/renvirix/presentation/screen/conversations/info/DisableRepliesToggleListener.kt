/*
 * Reacts to the disable-replies switch: it locks the switch and then sends the new value to the
 * view model.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.databinding.FragmentConversationsInfoBinding

class DisableRepliesToggleListener(
    private val binding: FragmentConversationsInfoBinding,
    private val fragment: ConversationsInfoFragment
) {
    operator fun invoke(disableReplies: Boolean) {
        // The switch is turned off first so it cannot be toggled again while the request is under
        // way.
        binding.cswDisableReplies.isEnabled = false
        fragment.viewModel.changeIsConversationRepliesReadOnly(disableReplies)
    }
}
