/*
 * Maps a conversation user group entity to its UI model, copying each field by name.
 */
package com.renvirix.presentation.model.smart_chat

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroups

/**
 * The picture URL comes from SchoolClasses.getLogoUrl using the picture id. If that returns null,
 * an empty string is stored, so this mapper never leaves the field null.
 */
fun ConversationUserGroups.toConversationUserGroupsUI(): ConversationUserGroupsUI = ConversationUserGroupsUI(
    organizationId = organizationId,
    conversationId = conversationId,
    name = name,
    classPictureUrl = SchoolClasses.getLogoUrl(pictureId) ?: "",
    numberOfParticipants = numberOfParticipants,
    id = id,
    createdAt = createdAt,
    createdBy = createdBy,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    deleted = deleted,
    version = version,
    isActive = isActive,
)
