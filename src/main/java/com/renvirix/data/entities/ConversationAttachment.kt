/*
 * Holds one conversation attachment's record: its conversation and message, its creator and last
 * updater with timestamps, its size, name and version, and several flags. Every property is a var,
 * so an instance can be changed in place after it is built.
 */
package com.renvirix.data.entities

import java.util.Date

data class ConversationAttachment(
    var conversationId: String,
    var createdAt: Date,
    var createdBy: String,
    var creatorFirstName: String,
    var creatorLastName: String,
    var deleted: Boolean,
    var hasPreview: Boolean,
    var isMalware: Boolean,
    var id: String,
    var isActive: Boolean,
    var messageId: String,
    var name: String,
    var oldPathType: Boolean,
    var size: Long,
    var updatedAt: Date,
    var updatedBy: String,
    var version: String
)
