/*
 * Converts a stored conversation membership into an ActiveConversationParticipant: the record's
 * userId becomes id, its own id becomes idAsParticipant, and the raw role is resolved through
 * ConversationUserRole.get, starting unchecked.
 */
@file:JvmName("ActiveConversationParticipantKt")

package com.renvirix.domain.model

import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.entities.ConversationUsers

fun ConversationUsers.toActiveConversationParticipant(): ActiveConversationParticipant {
    return ActiveConversationParticipant(
        id = userId,
        idAsParticipant = id,
        firstName = firstName,
        lastName = lastName,
        isOrganizationPowerUser = isOrganizationPowerUser,
        role = ConversationUserRole.get(role),
        isChecked = false
    )
}
