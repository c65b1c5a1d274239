package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced MessageSurveyOptions table: one option of a survey message.
 */
@Parcelize
data class MessageSurveyOptions(
    var id: String? = null,
    var messageId: String? = null,
    var optionText: String? = null,
    var selectedCount: Int = 0,
    var isSelected: Boolean = false,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) : Parcelable
