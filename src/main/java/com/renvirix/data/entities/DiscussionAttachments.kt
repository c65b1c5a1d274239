package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced DiscussionAttachments table: a file attached to a discussion.
 */
data class DiscussionAttachments(
    var id: String? = null,
    var discussionId: String? = null,
    var name: String? = null,
    var size: Long = 0,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
)
