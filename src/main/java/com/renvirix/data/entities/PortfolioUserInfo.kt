/*
 * Parcelable identity of a portfolio user: organization, class, an optional pupil and one of four
 * roles.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PortfolioUserInfo(
    val organizationId: String,
    val classId: String,
    val pupilId: String?,
    val userRole: UserRole
) : Parcelable {
    enum class UserRole {
        ADMIN, TEACHER_ADMIN, TEACHER, PARENT
    }
}
