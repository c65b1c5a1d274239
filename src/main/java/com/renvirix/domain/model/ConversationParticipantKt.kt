/*
 * Builds a ConversationParticipant from a participant response entity; the caller decides
 * isCurrentUser, and checked and disabled keep their false defaults.
 */
@file:JvmName("ConversationParticipantKt")

package com.renvirix.domain.model

import com.renvirix.data.entities.ConversationParticipantResponse

fun ConversationParticipantResponse.ConversationParticipantEntity.toConversationParticipant(isCurrentUser: Boolean): ConversationParticipant {
    return ConversationParticipant(
        id = id,
        firstName = firstName,
        lastName = lastName,
        isPowerUser = isPowerUser,
        isCurrentUser = isCurrentUser
    )
}
