/*
 * Holds one conversation's details, built by the mapper from a Conversation entity, with the
 * user's role already resolved to a ConversationUserRole.
 */
package com.renvirix.data.model.conversations

import com.renvirix.data.entities.ConversationUserRole
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every field. The empty-string defaults for
 * notes and lastMessagePreview apply only when the argument is left out, not when null is passed.
 */
data class ConversationInfo(
    val id: String,
    val topic: String,
    val notes: String? = "",
    val lastMessagePreview: String? = "",
    val lastMessageDate: Date,
    val createdAt: Date?,
    val createdBy: String,
    val updatedAt: Date?,
    val creatorFirstName: String,
    val creatorLastName: String,
    val isClosed: Boolean,
    val isReadOnlyForMembers: Boolean,
    val organizationId: String,
    val lastReadMessageId: String?,
    val hasUnreadMessages: Boolean,
    val hasUserGroups: Boolean,
    val numberOfUserGroups: Int,
    val muteConversation: Boolean,
    val numberOfParticipants: Int,
    val numberOfAttachments: Int,
    val conversationUserRole: ConversationUserRole,
    val isOrganizationPowerUser: Boolean,
    val pinned: Boolean,
    val isActive: Boolean,
)
