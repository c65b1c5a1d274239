package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced FoxDriveItems table: a folder or file of a class drive or a pupil's
 * portfolio. The types arrive as their wire values (FoxDriveItem's ItemType, ItemSubType and
 * AccessType).
 */
data class FoxDriveItems(
    var id: String = "",
    var schoolClassId: String? = null,
    var parentItemId: String? = null,
    var pupilId: String? = null,
    var name: String = "",
    var fullPath: String = "",
    var itemType: String? = null,
    var itemSubType: String? = null,
    var accessType: String? = null,
    var teachersAccessType: String? = null,
    var parentsAccessType: String? = null,
    var creatorName: String = "",
    var numberOfParticipants: Int = 0,
    var size: Long = 0,
    var hasPreview: Boolean = false,
    var hasShareLinks: Boolean = false,
    var isSharingAllowed: Boolean = false,
    var hasSubFolders: Boolean = false,
    var lastEditedDate: Date = Date(),
    var createdAt: Date = Date(),
    var createdBy: String = "",
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
