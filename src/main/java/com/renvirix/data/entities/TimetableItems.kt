package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced TimetableItems table: one lesson of a class on a day of the week (1 to 7).
 */
data class TimetableItems(
    var id: String = "",
    var schoolId: String? = null,
    var schoolClassId: String? = null,
    var schoolClassName: String? = null,
    var teacherId: String? = null,
    var teacherName: String? = null,
    var roomName: String? = null,
    var subject: String? = null,
    var dayOfWeek: Int = 0,
    var lesson: Int = 0,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
