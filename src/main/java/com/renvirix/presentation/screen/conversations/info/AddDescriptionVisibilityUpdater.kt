/*
 * Toggles the add-description text view in the conversation info layout by passing each update
 * call's flag straight to visibleOrGone.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding

class AddDescriptionVisibilityUpdater(private val binding: FragmentConversationsInfoBinding) {

    fun update(visible: Boolean) {
        binding.tvAddDescription.visibleOrGone(visible)
    }
}
