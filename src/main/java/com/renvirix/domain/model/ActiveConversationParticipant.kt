/*
 * Holds one conversation member for display, with a user id, a membership id, a role and a
 * selection flag.
 */
package com.renvirix.domain.model

import com.renvirix.data.entities.ConversationUserRole

data class ActiveConversationParticipant(
    val id: String,
    val idAsParticipant: String,
    val firstName: String,
    val lastName: String,
    val isOrganizationPowerUser: Boolean,
    val role: ConversationUserRole,
    val isChecked: Boolean = false
)
