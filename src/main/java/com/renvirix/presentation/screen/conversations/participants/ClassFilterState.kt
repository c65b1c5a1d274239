/*
 * Restyles the class-filter chip from the selected-class count: zero restores the first tint,
 * hides the reset icon and shows the bare label, while any other count switches tint, shows the
 * reset icon and appends the count.
 */
package com.renvirix.presentation.screen.conversations.participants

import android.graphics.Color
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding

fun updateClassFilterState(
    binding: FragmentChooseConversationsParticipantsBinding,
    fragment: ConversationParticipantsFragment<*>,
    selectedItemSize: Int
) {
    if (selectedItemSize == 0) {
        binding.cvClassFilter.background.setTint(Color.parseColor("#FFFFFF"))
        binding.ivResetClassFilter.gone()
        binding.tvFilterByClasses.text = fragment.getString(R.string.child_class_label)
    } else {
        binding.cvClassFilter.background.setTint(Color.parseColor("#F2F2F7"))
        binding.ivResetClassFilter.visible()
        // For example, 3 selected classes gives the label followed by " (3)".
        binding.tvFilterByClasses.text =
            "${fragment.getString(R.string.child_class_label)} ($selectedItemSize)"
    }
}
