package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the ConversationMessages table. messageType is Text, File, Notification or Deleted;
 * params carries a notification's kind and values, or a file message's id/name triples.
 */
data class ConversationMessages(
    var id: String,
    var conversationId: String,
    var messageType: String?,
    var content: String?,
    var params: Array<String> = emptyArray(),
    var creatorFirstName: String?,
    var creatorLastName: String?,
    var isCreatorPowerUser: Boolean,
    var inReplyToId: String?,
    var inReplyToPreview: String?,
    var inReplyToCreatorFirstName: String?,
    var inReplyToCreatorLastName: String?,
    var inReplyToUpdatedAt: Date?,
    var inReplyToDeletedAt: Date?,
    var editedAt: Date?,
    var deletedAt: Date?,
    var createdAt: Date,
    var createdBy: String = "",
    var updatedAt: Date?,
    var deleted: Boolean,
    var version: String?
)
