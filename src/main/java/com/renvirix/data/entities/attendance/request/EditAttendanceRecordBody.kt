/*
 * Holds the new values for an attendance record; endDateTime defaults to null.
 */
package com.renvirix.data.entities.attendance.request

data class EditAttendanceRecordBody(
    val schoolId: String,
    val startDateTime: String,
    val endDateTime: String? = null,
    val isFullDay: Boolean,
    val notes: String,
)
