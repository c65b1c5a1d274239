/*
 * Shows the select-all row when visible is true and hides it otherwise.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding

fun setSelectAllVisibility(
    binding: FragmentChooseConversationsParticipantsBinding,
    visible: Boolean
) {
    binding.llSelectAll.visibleOrGone(visible)
}
