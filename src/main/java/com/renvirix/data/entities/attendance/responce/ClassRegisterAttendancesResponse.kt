/*
 * Holds one pupil's class-register attendance entry: school, class and pupil ids, start and end
 * times, a full-day flag, notes and audit fields.
 */
package com.renvirix.data.entities.attendance.responce

import java.util.Date

/**
 * All properties are mutable vars used by the generated equals and hashCode, so changing one after
 * hashing breaks lookups; updatedAt alone may be null.
 */
data class ClassRegisterAttendancesResponse(
    var attendanceType: String,

    var schoolId: String,

    var classId: String,
    var nameOfTheClass: String,

    var pupilId: String,
    var pupilMasterDataId: String,
    var pupilFirstName: String,
    var pupilLastName: String,

    var startDateTime: Date,
    var endDateTime: Date,
    var isFullDay: Boolean,
    var notes: String,

    var lastEditedByName: String,

    // Nil UUID unless an id is given
    var id: String = "00000000-0000-0000-0000-000000000000",
    var createdAt: Date,
    var createdBy: String = "",
    var updatedAt: Date?,
    var updatedBy: String = "",
    var deleted: Boolean,
    var version: String,

    var isActive: Boolean
)
