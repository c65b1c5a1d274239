/*
 * Sets the toolbar title to the selected-count string formatted with the number when the count is
 * above zero, and to the add-participants title otherwise.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.R
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding

fun updateToolbarTitle(
    binding: FragmentChooseConversationsParticipantsBinding,
    fragment: ConversationParticipantsFragment<*>,
    selectedItemSize: Int
) {
    binding.toolbar.title = if (selectedItemSize > 0) {
        // context is null when the fragment has no host, and then the title is set to null.
        fragment.context?.getString(
            R.string.choose_conversations_participants_selected,
            selectedItemSize
        )
    } else {
        fragment.context?.getString(R.string.add_conversations_participants_toolbar)
    }
}
