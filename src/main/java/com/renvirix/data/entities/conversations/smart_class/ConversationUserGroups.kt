package com.renvirix.data.entities.conversations.smart_class

import java.util.Date

/**
 * A user group (a class) taking part in a smart class chat; pictureId is the class picture.
 */
data class ConversationUserGroups(
    var id: String,
    var organizationId: String,
    var conversationId: String,
    var userGroupId: String?,
    var name: String,
    var pictureId: String?,
    var numberOfParticipants: Int,
    var createdAt: Date?,
    var createdBy: String,
    var updatedAt: Date?,
    var updatedBy: String,
    var deleted: Boolean,
    var version: String,
    var isActive: Boolean
)
