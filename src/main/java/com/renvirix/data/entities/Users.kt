/*
 * Holds one user row. fullName and isQuietHoursEnabled are computed from the fields on each read
 * and are not stored.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import com.renvirix.data.enums.RoleType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced Users table; the signed-in user is also kept as JSON by the settings.
 */
@Parcelize
data class Users(
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phoneNumber1: String? = null,
    var phoneNumber2: String? = null,
    var quietHoursFromUtc: String? = null,
    var quietHoursToUtc: String? = null,
    var isQuietOnWeekends: Boolean = false,
    var actorType: RoleType? = null,
    var appLanguageCode: String? = null,
    var isDemoAccount: Boolean = false,
    var title: String? = null,
    var isEmailNotificationsEnabled: Boolean = true,
    var isVisibleForParents: Boolean = true,
    var translationLanguageCode: String? = null,
    var ssoServiceName: String? = null,
    var applicationRating: String? = null,
    var ratingComment: String? = null,
    var askForRatingOnDate: Date? = null,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    @set:JvmName("setIsActive")
    var isActive: Boolean = true,
    var isOpenForParentsDiscussions: Boolean = false
) : Parcelable {

    /**
     * listOfNotNull drops only nulls. Both null gives "", while firstName "" with lastName "Lee"
     * gives " Lee", with a leading space.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * True only when both bounds are non-null; empty strings count as set. isQuietOnWeekends is
     * not consulted.
     */
    val isQuietHoursEnabled: Boolean
        get() = quietHoursFromUtc != null && quietHoursToUtc != null
}
