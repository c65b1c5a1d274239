package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced SchoolInfoItems table. itemType is Text, Link or Logo; a Link keeps its
 * address in actionText; attachments holds the Text item's attached files as JSON.
 */
data class SchoolInfoItems(
    var id: String? = null,
    var schoolId: String? = null,
    var itemType: String? = null,
    var title: String? = null,
    var content: String? = null,
    var actionText: String? = null,
    var logoUrl: String? = null,
    var order: Int = 0,
    var attachmentsCount: Int = 0,
    var attachments: String? = null,
    var lastEditedDate: Date? = null,
    var createdAt: Date = Date(),
    var updatedAt: Date = Date(),
    var deleted: Boolean = false,
    var version: String? = null
)
