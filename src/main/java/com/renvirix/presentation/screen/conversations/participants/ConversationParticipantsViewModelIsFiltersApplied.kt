/*
 * Treats filters as applied when any one of search text, students or user types is non-empty; all
 * three empty yields false.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.data.enums.UserType

internal class ConversationParticipantsViewModelIsFiltersApplied {
    suspend operator fun invoke(
        searchText: String,
        students: List<String>,
        userTypes: List<UserType>,
    ) =
        searchText.isNotEmpty() ||
            students.isNotEmpty() ||
            userTypes.isNotEmpty()
}
