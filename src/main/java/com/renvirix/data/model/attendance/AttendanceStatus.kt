/*
 * Pairs a school id with an attendance record type.
 */
package com.renvirix.data.model.attendance

import com.renvirix.data.enums.AttendanceType

data class AttendanceStatus(
    val schoolId: String,
    val attendanceRecordsType: AttendanceType
)
