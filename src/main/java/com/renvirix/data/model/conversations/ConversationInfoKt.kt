/*
 * Converts a stored Conversation entity into a ConversationInfo, copying fields one to one except
 * the message preview and the user role. Because the file is named ConversationInfoKt.kt, the
 * default class name for Java callers would be ConversationInfoKtKt; the JvmName annotation makes
 * it ConversationInfoKt.
 */
@file:JvmName("ConversationInfoKt")

package com.renvirix.data.model.conversations

import com.renvirix.common.extension.fixEncode
import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationUserRole

fun Conversation.toConversationInfoItem(): ConversationInfo {
    // notes is always passed, even when null, so the model's empty-string default never applies
    // here. The preview goes through fixEncode only when present, so a null preview stays null.
    // The raw role value is resolved with ConversationUserRole.get.
    return ConversationInfo(
        id = id,
        topic = topic,
        notes = notes,
        lastMessagePreview = lastMessagePreview?.fixEncode(),
        lastMessageDate = lastMessageDate,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        creatorFirstName = creatorFirstName,
        creatorLastName = creatorLastName,
        isClosed = isClosed,
        isReadOnlyForMembers = isReadOnlyForMembers,
        organizationId = organizationId,
        lastReadMessageId = lastReadMessageId,
        hasUnreadMessages = hasUnreadMessages,
        hasUserGroups = hasUserGroups,
        numberOfUserGroups = numberOfUserGroups,
        muteConversation = muteConversation,
        numberOfParticipants = numberOfParticipants,
        numberOfAttachments = numberOfAttachments,
        conversationUserRole = ConversationUserRole.get(conversationUserRole),
        isOrganizationPowerUser = isOrganizationPowerUser,
        pinned = pinned,
        isActive = isActive
    )
}
