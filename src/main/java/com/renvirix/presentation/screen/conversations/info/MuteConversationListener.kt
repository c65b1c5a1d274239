/*
 * Switch callback for muting: it sets isEnabled to false on the mute switch, then passes the new
 * muted state to the fragment's view model.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.databinding.FragmentConversationsInfoBinding

class MuteConversationListener(
    private val binding: FragmentConversationsInfoBinding,
    private val fragment: SmartClassChatInfoFragment
) : (Boolean) -> Unit {

    override fun invoke(isMuted: Boolean) {
        binding.cswMuteConversation.isEnabled = false
        fragment.viewModel.changeIsConversationMuted(isMuted)
    }
}
