package com.renvirix.data.entities.conversations.smart_class

/**
 * A member of a user group of a smart class chat; conversationUserId is the member's entry among
 * the chat's participants, role its raw ConversationUserRole value.
 */
data class ConversationUserGroupUsers(
    val id: String,
    val userId: String,
    val conversationUserId: String,
    val firstName: String,
    val lastName: String,
    val role: String?,
    val isOrganizationPowerUser: Boolean
)
