/*
 * Switch callback for disabling replies: it sets the switch's isEnabled to false, then forwards
 * the new checked value to the fragment's view model.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.databinding.FragmentConversationsInfoBinding

class DisableRepliesListener(
    private val binding: FragmentConversationsInfoBinding,
    private val fragment: SmartClassChatInfoFragment
) : (Boolean) -> Unit {

    override fun invoke(disableReplies: Boolean) {
        binding.cswDisableReplies.isEnabled = false
        fragment.viewModel.changeIsConversationRepliesReadOnly(disableReplies)
    }
}
