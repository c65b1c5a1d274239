package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced LessonTimes table: when a lesson number of a school starts and ends
 * (HH:mm:ss).
 */
data class LessonTimes(
    var id: String = "",
    var schoolId: String? = null,
    var lesson: Int = 0,
    var startTime: String = "",
    var endTime: String = "",
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
