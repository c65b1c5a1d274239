package com.renvirix.data.model.feed

import java.util.Date

/**
 * A row of the synced ActivityFeedItems table: an action in a school, class or for a pupil, or a
 * promotion when promotionKey is set. actionParams fill the text that actionKey names.
 */
data class ActivityFeedItems(
    var id: String = "",
    var schoolId: String? = null,
    var schoolName: String? = null,
    var classId: String? = null,
    var className: String? = null,
    var classPictureId: String? = null,
    var isTeamClass: Boolean? = null,
    var pupilId: String? = null,
    var pupilName: String? = null,
    var actionKey: String? = null,
    var actionParams: Array<String> = emptyArray(),
    var actionLink: String? = null,
    var actionCreatedByName: String? = null,
    var promotionKey: String? = null,
    var promotionTitle: String? = null,
    var promotionContent: String? = null,
    var promotionButtonTitle: String? = null,
    var promotionIconLink: String? = null,
    var promotionLink: String? = null,
    var createdAt: Date = Date(),
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
