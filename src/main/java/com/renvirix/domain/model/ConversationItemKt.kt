/*
 * Maps conversation data to ConversationItem cases for the chat list. A Date becomes a date entry,
 * and a ConversationMessages row becomes a notification, a user or interlocutor message, or a
 * deleted message from either side. The caller chooses which mapper to use; nothing here inspects
 * the row to decide. Nullable text becomes an empty string, while the reply fields and the edit
 * and delete times pass through unchanged. JvmName fixes the Java class name to
 * ConversationItemKt.
 */
@file:JvmName("ConversationItemKt")

package com.renvirix.domain.model

import com.renvirix.data.entities.ConversationMessages
import com.renvirix.data.entities.MessageTypeParam
import java.util.Date

/**
 * Wraps the date itself; no formatting or rounding happens here.
 */
fun Date.toConversationDate(): ConversationItem = ConversationItem.ConversationDate(this)

/**
 * The notification's kind is its first param, the two values after it fill its text.
 */
fun ConversationMessages.toConversationNotificationMessage(): ConversationItem =
    ConversationItem.NotificationMessage(
        createdAt = createdAt,
        messageTypeParam = MessageTypeParam.get(params.getOrNull(0).orEmpty()),
        param_1 = params.getOrNull(1).orEmpty(),
        param_2 = params.getOrNull(2).orEmpty(),
        content = content.orEmpty()
    )

/**
 * files defaults to null, not to an empty list, so a message mapped without files carries null.
 */
fun ConversationMessages.toConversationUserMessage(
    files: List<ConversationItem.Message.File>? = null
): ConversationItem = ConversationItem.Message.ConversationUserMessage(
    id = id,
    content = content.orEmpty(),
    creatorFirstName = creatorFirstName.orEmpty(),
    creatorLastName = creatorLastName.orEmpty(),
    conversationId = conversationId,
    createdAt = createdAt,
    files = files,
    inReplyToCreatorFirstName = inReplyToCreatorFirstName,
    inReplyToCreatorLastName = inReplyToCreatorLastName,
    inReplyToUpdatedAt = inReplyToUpdatedAt,
    inReplyToDeletedAt = inReplyToDeletedAt,
    inReplyToId = inReplyToId,
    inReplyToPreview = inReplyToPreview,
    editedAt = editedAt,
    deletedAt = deletedAt
)

/**
 * Same as the user mapping, plus isCreatorPowerUser, which only the two interlocutor cases carry.
 */
fun ConversationMessages.toConversationInterlocutorMessage(
    files: List<ConversationItem.Message.File>? = null
): ConversationItem = ConversationItem.Message.ConversationInterlocutorMessage(
    id = id,
    content = content.orEmpty(),
    creatorFirstName = creatorFirstName.orEmpty(),
    creatorLastName = creatorLastName.orEmpty(),
    isCreatorPowerUser = isCreatorPowerUser,
    conversationId = conversationId,
    createdAt = createdAt,
    files = files,
    inReplyToCreatorFirstName = inReplyToCreatorFirstName,
    inReplyToCreatorLastName = inReplyToCreatorLastName,
    inReplyToUpdatedAt = inReplyToUpdatedAt,
    inReplyToDeletedAt = inReplyToDeletedAt,
    inReplyToId = inReplyToId,
    inReplyToPreview = inReplyToPreview,
    editedAt = editedAt,
    deletedAt = deletedAt
)

/**
 * Keeps only the ids, the creator names and the two times; content, files and reply fields are
 * dropped.
 */
fun ConversationMessages.toConversationUserDeletedMessage(): ConversationItem =
    ConversationItem.Message.ConversationUserDeletedMessage(
        id = id,
        creatorFirstName = creatorFirstName.orEmpty(),
        creatorLastName = creatorLastName.orEmpty(),
        conversationId = conversationId,
        createdAt = createdAt,
        deletedAt = deletedAt
    )

fun ConversationMessages.toConversationInterlocutorDeletedMessage(): ConversationItem =
    ConversationItem.Message.ConversationInterlocutorDeletedMessage(
        id = id,
        creatorFirstName = creatorFirstName.orEmpty(),
        creatorLastName = creatorLastName.orEmpty(),
        isCreatorPowerUser = isCreatorPowerUser,
        conversationId = conversationId,
        createdAt = createdAt,
        deletedAt = deletedAt
    )
