/*
 * Mutable UI model of a conversation user group. Every field is a var, and only the picture URL
 * and the two dates are nullable.
 */
package com.renvirix.presentation.model.smart_chat

import java.util.Date

data class ConversationUserGroupsUI(
    var organizationId: String,
    var conversationId: String,
    var name: String,
    var classPictureUrl: String?,
    var numberOfParticipants: Int,
    var id: String,
    var createdAt: Date?,
    var createdBy: String,
    var updatedAt: Date?,
    var updatedBy: String,
    var deleted: Boolean,
    var version: String,
    var isActive: Boolean,
)
