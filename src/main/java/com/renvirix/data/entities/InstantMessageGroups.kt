package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced InstantMessageGroups table: the answer thread of one message for one pupil.
 */
@Parcelize
data class InstantMessageGroups(
    var id: String? = null,
    var messageId: String? = null,
    var pupilId: String? = null,
    var schoolClassId: String? = null,
    var pupilFullName: String? = null,
    var creatorFullName: String? = null,
    var lastInstantMessagePreview: String? = null,
    var isHasUnread: Boolean = false,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) : Parcelable
