/*
 * Function-typed listener that shows or hides the flProgress overlay through visibleOrGone with
 * each Boolean it receives.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class ProgressVisibilityListener(
    private val binding: FragmentConversationsInfoBinding
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        binding.flProgress.visibleOrGone(visible = isVisible)
    }
}
