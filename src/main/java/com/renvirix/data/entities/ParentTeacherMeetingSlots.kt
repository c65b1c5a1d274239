package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced ParentTeacherMeetingSlots table: one slot of a meeting, booked for a pupil
 * or free.
 */
data class ParentTeacherMeetingSlots(
    var id: String? = null,
    var meetingId: String? = null,
    var classId: String? = null,
    var teacherId: String? = null,
    var teacherName: String? = null,
    var pupilId: String? = null,
    var pupilName: String? = null,
    var start: Date? = null,
    var end: Date? = null,
    var isBooked: Boolean = false,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
)
