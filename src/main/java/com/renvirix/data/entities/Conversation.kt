/*
 * Holds a conversation's topic, last-message summary, membership counts, per-user flags and audit
 * fields as one mutable data record.
 */
package com.renvirix.data.entities

import java.util.Date

/**
 * Equality, hashCode and copy cover every constructor property, and all are var, so changing one
 * after storing the object as a map key alters its hash. Only createdBy and updatedBy have
 * defaults, so callers may omit them.
 */
data class Conversation(

    var id: String,

    var topic: String,

    var notes: String?,
    var lastMessagePreview: String?,
    var lastMessageDate: Date,
    var creatorFirstName: String,
    var creatorLastName: String,
    var isClosed: Boolean,
    var organizationId: String,
    var lastReadMessageId: String?,
    var hasUnreadMessages: Boolean,
    var hasUserGroups: Boolean,
    var numberOfUserGroups: Int,
    var muteConversation: Boolean,

    var isReadOnlyForMembers: Boolean,
    var numberOfParticipants: Int,
    var numberOfAttachments: Int,
    var conversationUserRole: String?,
    var isOrganizationPowerUser: Boolean,
    var pinned: Boolean,

    var createdAt: Date,
    var createdBy: String = "",
    var updatedAt: Date?,
    var updatedBy: String = "",

    var deleted: Boolean,
    var version: String,
    var isActive: Boolean
)
