/*
 * Pairs a school id with a nullable attendance records type.
 */
package com.renvirix.data.entities.attendance.responce

data class AttendanceStatusResponse(
    val schoolId: String,
    val attendanceRecordsType: String?
)
