package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced ParentsToChildren table: links a parent's user to a pupil with the
 * relation (Relationships' wire value).
 */
data class ParentsToChildren(
    @JvmField var id: String? = null,
    var parentUserId: String? = null,
    var pupilId: String? = null,
    var relationship: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
