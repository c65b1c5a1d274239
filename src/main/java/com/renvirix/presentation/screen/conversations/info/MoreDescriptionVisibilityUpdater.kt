/*
 * Toggles the more-description text view by passing each update call's flag straight to
 * visibleOrGone.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class MoreDescriptionVisibilityUpdater(private val binding: FragmentConversationsInfoBinding) {

    fun update(visible: Boolean) {
        binding.tvMoreDescription.visibleOrGone(visible)
    }
}
