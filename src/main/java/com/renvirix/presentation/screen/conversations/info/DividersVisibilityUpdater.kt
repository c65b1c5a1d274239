package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class DividersVisibilityUpdater(
    private val binding: FragmentConversationsInfoBinding
) {

    /**
     * Each divider follows its own flag on every call; nothing here ties it to the buttons'
     * visibility.
     */
    fun update(visibility: ConversationsInfoViewModel.DividersVisibility) {
        binding.divider1.visibleOrGone(condition = visibility.isFirstDividerVisible())
        binding.divider2.visibleOrGone(condition = visibility.isSecondDividerVisible())
        binding.divider3.visibleOrGone(condition = visibility.isThirdDividerVisible())
        binding.divider4.visibleOrGone(condition = visibility.isForthDividerVisible())
    }
}
