/*
 * Maps the view model's ButtonsVisibility flags onto the conversation info screen's action
 * controls by passing each flag to visibleOrGone for its matching view. It keeps only the binding,
 * so update can run again whenever new flags arrive.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class ButtonsVisibilityUpdater(
    private val binding: FragmentConversationsInfoBinding
) {

    fun update(visibility: ConversationsInfoViewModel.ButtonsVisibility) {
        binding.cswMuteConversation.visibleOrGone(visible = visibility.isMuteConversationVisible)
        binding.cswDisableReplies.visibleOrGone(visible = visibility.isDisableRepliesVisible)
        binding.tvLeaveConversation.visibleOrGone(visible = visibility.isLeaveConversationVisible)
        binding.tvCloseConversation.visibleOrGone(visible = visibility.isCloseConversationVisible)
        binding.tvReopenConversation.visibleOrGone(visible = visibility.isReopenConversationVisible)
    }
}
