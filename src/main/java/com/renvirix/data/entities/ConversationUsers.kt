/*
 * Holds one user's membership record within a conversation, including role, read state and audit
 * fields.
 */
package com.renvirix.data.entities

/**
 * Every field is a mutable var; lastReadMessageId is typed Any, so its shape is unconstrained.
 */
data class ConversationUsers(
    var conversationId: String,
    var createdAt: String,
    var createdBy: String,
    var deleted: Boolean,
    var firstName: String,
    var hasUnreadMessages: Boolean,
    var id: String,
    var isActive: Boolean,
    var isOrganizationPowerUser: Boolean,
    var lastName: String,
    var lastReadMessageId: Any,
    var muteConversation: Boolean,
    var organizationId: String,
    var role: String,
    var updatedAt: String,
    var updatedBy: String,
    var userId: String,
    var version: String
)
