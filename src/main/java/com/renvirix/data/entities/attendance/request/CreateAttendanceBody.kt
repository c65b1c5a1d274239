package com.renvirix.data.entities.attendance.request

/**
 * Body of the call that adds a past attendance record of a pupil; dates are UTC texts.
 */
data class CreateAttendanceBody(
    val attendanceType: String,
    val schoolId: String,
    val classId: String,
    val nameOfTheClass: String,
    val pupilId: String,
    val pupilMasterDataId: String,
    val pupilFirstName: String,
    val pupilLastName: String,
    val startDatetime: String,
    val endDatetime: String,
    val isFullDay: Boolean,
    val notes: String
)
