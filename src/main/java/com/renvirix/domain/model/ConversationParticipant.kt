/*
 * Person offered for a conversation, flagging power users, the signed-in user, and checked or
 * disabled state.
 */
package com.renvirix.domain.model

data class ConversationParticipant(
    val id: String,
    val firstName: String,
    val lastName: String,
    val isPowerUser: Boolean,
    val isCurrentUser: Boolean,
    val isChecked: Boolean = false,
    val isDisabled: Boolean = false
)
