package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced DiscussionMessages table.
 */
data class DiscussionMessages(
    var id: String? = null,
    var discussionId: String? = null,
    var schoolClassId: String? = null,
    var pupilId: String? = null,
    var content: String? = null,
    var creatorName: String? = null,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedBy: String? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
)
