package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced InstantMessages table: one answer in a group; html is its text as sent.
 */
data class InstantMessages(
    var id: String? = null,
    var messageId: String? = null,
    var instantMessageGroupId: String? = null,
    var pupilId: String? = null,
    var schoolClassId: String? = null,
    var pupilFullName: String? = null,
    var creatorFullName: String? = null,
    var content: String? = null,
    var isIncoming: Boolean = false,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) {
    val html: String?
        get() = content
}
