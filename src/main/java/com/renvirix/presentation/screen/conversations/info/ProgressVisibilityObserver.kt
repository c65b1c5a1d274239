/*
 * Acts as a callable observer that passes each visibility flag for flProgress straight to
 * visibleOrGone.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class ProgressVisibilityObserver(private val binding: FragmentConversationsInfoBinding) {
    operator fun invoke(visible: Boolean) {
        binding.flProgress.visibleOrGone(visible)
    }
}
