/*
 * Applies a DividersVisibility snapshot to the four dividers of the conversation info layout. The
 * first through fourth flags map, in order, to divider1 through divider4, and each bind call sets
 * all four.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class DividersVisibilityBinder(private val binding: FragmentConversationsInfoBinding) {
    fun bind(visibility: ConversationsInfoViewModel.DividersVisibility) {
        binding.divider1.visibleOrGone(visibility.isFirstDividerVisible)
        binding.divider2.visibleOrGone(visibility.isSecondDividerVisible)
        binding.divider3.visibleOrGone(visibility.isThirdDividerVisible)
        binding.divider4.visibleOrGone(visibility.isForthDividerVisible)
    }
}
