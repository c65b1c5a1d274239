/*
 * Shows the filter row when value is true and hides it otherwise.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding

fun setFilterVisibility(
    binding: FragmentChooseConversationsParticipantsBinding,
    value: Boolean
) {
    binding.llFilter.visibleOrGone(value)
}
