/*
 * Clears the search text and the role filter, then resets the class filter only when its delegate
 * reports it is initialized.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding

fun resetParticipantFilters(
    binding: FragmentChooseConversationsParticipantsBinding,
    fragment: ConversationParticipantsFragment<*>
) {
    binding.csvSearch.searchEditText.setText("")
    fragment.filterByRoleDialogFragment.resetFilter()
    if (fragment.filterByClassDialogFragmentDelegate.isInitialized()) {
        fragment.filterByClassDialogFragment.resetFilter()
    }
}
