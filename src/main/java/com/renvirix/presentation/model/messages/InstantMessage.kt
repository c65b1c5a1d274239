package com.renvirix.presentation.model.messages

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * An answer of a message as the screens show it: the InstantMessages row plus its translation state.
 * content holds the HTML text; html reads it as the entity does.
 */
@Parcelize
data class InstantMessage(
    var id: String? = null,
    var version: String? = null,
    var createdBy: String? = null,
    var updatedBy: String? = null,
    var isActive: Boolean = true,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var messageId: String? = null,
    var instantMessageGroupId: String? = null,
    var schoolClassId: String? = null,
    var pupilId: String? = null,
    var pupilFullName: String? = null,
    var creatorFullName: String? = null,
    var content: String? = null,
    var isIncoming: Boolean = false,
    var isTranslated: Boolean = false,
    var translation: String? = null
) : Parcelable {
    val html: String?
        get() = content
}
