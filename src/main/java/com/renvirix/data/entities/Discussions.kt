package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced Discussions table.
 */
@Parcelize
data class Discussions(
    var id: String? = null,
    var schoolClassId: String? = null,
    var topic: String? = null,
    var firstMessageContent: String? = null,
    var firstMessageModifiedAt: Date? = null,
    var lastReadMessageId: String? = null,
    var lastSeenAttachmentId: String? = null,
    var numberOfParticipants: Int = 0,
    var hasUnreadMessages: Boolean = false,
    var isClosed: Boolean = false,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) : Parcelable
