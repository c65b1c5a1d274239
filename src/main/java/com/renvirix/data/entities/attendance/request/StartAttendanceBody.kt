/*
 * Bundles the attendance type with school, class and pupil identifiers and names into one request
 * body.
 */
package com.renvirix.data.entities.attendance.request

data class StartAttendanceBody(
    val attendanceType: String,
    val schoolId: String,
    val classId: String,
    val nameOfTheClass: String,
    val pupilId: String,
    val pupilMasterDataId: String,
    val pupilFirstName: String,
    val pupilLastName: String
)
