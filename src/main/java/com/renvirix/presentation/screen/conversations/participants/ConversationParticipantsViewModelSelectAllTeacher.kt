/*
 * True when participants is non-empty, isSelectAllAdmin is set and students or userTypes is
 * non-empty. For example, empty students and userTypes give false even when participants are
 * present.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.data.enums.UserType
import com.renvirix.domain.model.ConversationParticipant

internal class ConversationParticipantsViewModelSelectAllTeacher {
    suspend operator fun invoke(
        participants: List<ConversationParticipant>,
        isSelectAllAdmin: Boolean,
        students: List<String>,
        userTypes: List<UserType>
    ) = participants.isNotEmpty() &&
        isSelectAllAdmin &&
        (students.isNotEmpty() || userTypes.isNotEmpty())
}
