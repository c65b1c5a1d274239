package com.renvirix.data.entities

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A row of the synced ParentTeacherMeetings table: a teacher's consultation time split into slots
 * of durationMinutes, bookable until the deadline.
 */
@Parcelize
data class ParentTeacherMeetings(
    var id: String? = null,
    var classId: String? = null,
    var teacherId: String? = null,
    var teacherFullName: String? = null,
    var subject: String? = null,
    var start: Date? = null,
    var end: Date? = null,
    var durationMinutes: Int = 0,
    var deadline: Date? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) : Parcelable {
    val isDeadlinePassed: Boolean
        get() = deadline?.before(Date()) == true
}
