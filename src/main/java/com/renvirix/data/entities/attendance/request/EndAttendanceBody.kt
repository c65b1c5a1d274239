/*
 * Request body whose only field is the school identifier.
 */
package com.renvirix.data.entities.attendance.request

data class EndAttendanceBody(
    val schoolId: String,
)
