package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced MessageTemplates table: a saved topic and text of the user.
 */
@Parcelize
data class MessageTemplates(
    var id: String? = null,
    var topic: String? = null,
    var content: String? = null,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) : Parcelable
