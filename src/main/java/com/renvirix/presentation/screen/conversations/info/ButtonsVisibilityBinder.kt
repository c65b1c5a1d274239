/*
 * Applies a ButtonsVisibility snapshot from the view model to the five action views of the
 * conversation info screen, with one flag per view and no other logic. Every bind call sets all
 * five views, so each call fully replaces the state left by the call before it.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class ButtonsVisibilityBinder(private val binding: FragmentConversationsInfoBinding) {
    fun bind(visibility: ConversationsInfoViewModel.ButtonsVisibility) {
        binding.cswMuteConversation.visibleOrGone(visibility.isMuteConversationVisible)
        binding.cswDisableReplies.visibleOrGone(visibility.isDisableRepliesVisible)
        binding.tvLeaveConversation.visibleOrGone(visibility.isLeaveConversationVisible)
        binding.tvCloseConversation.visibleOrGone(visibility.isCloseConversationVisible)
        binding.tvReopenConversation.visibleOrGone(visibility.isReopenConversationVisible)
    }
}
