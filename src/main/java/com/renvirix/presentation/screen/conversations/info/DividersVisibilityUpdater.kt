/*
 * Copies the view model's four DividersVisibility flags onto divider1 through divider4 via
 * visibleOrGone, one flag per divider in order.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class DividersVisibilityUpdater(
    private val binding: FragmentConversationsInfoBinding
) {

    /**
     * Each call sets all four dividers, so no divider keeps a value from an earlier update.
     */
    fun update(visibility: ConversationsInfoViewModel.DividersVisibility) {
        binding.divider1.visibleOrGone(visible = visibility.isFirstDividerVisible)
        binding.divider2.visibleOrGone(visible = visibility.isSecondDividerVisible)
        binding.divider3.visibleOrGone(visible = visibility.isThirdDividerVisible)
        binding.divider4.visibleOrGone(visible = visibility.isForthDividerVisible)
    }
}
