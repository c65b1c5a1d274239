/*
 * Builds ClassRegisterAttendances rows from attendance responses. toClassRegisterAttendances maps
 * one response to a row with a single date range. mapClassRegisterAttendances merges all responses
 * that share a pupil master data id into one row holding every date range, newest start first.
 * Neither mapper sets attendanceDay, so it stays null.
 */
package com.renvirix.data.model.attendance

import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import com.renvirix.data.enums.AttendanceType
import java.util.Date

/**
 * A pupil's attendance records of one type, each as a date range; attendanceDay is the day a list
 * row stands for.
 */
data class ClassRegisterAttendances(
    val attendanceType: AttendanceType,
    val schoolId: String?,
    val classId: String?,
    val nameOfTheClass: String?,
    val pupilId: String?,
    val pupilMasterDataId: String?,
    val pupilFirstName: String?,
    val pupilLastName: String?,
    val dateInfoList: List<AttendanceDateInfo> = emptyList(),
    val notes: String? = null,
    val lastEditedByName: String? = null,
    val attendanceDay: Date? = null
)

/**
 * AttendanceType.get converts the raw attendanceType. The response's id becomes the date range's
 * id, not the row's.
 */
fun ClassRegisterAttendancesResponse.toClassRegisterAttendances() = ClassRegisterAttendances(
    attendanceType = AttendanceType.get(attendanceType),
    schoolId = schoolId,
    classId = classId,
    nameOfTheClass = nameOfTheClass,
    pupilId = pupilId,
    pupilMasterDataId = pupilMasterDataId,
    pupilFirstName = pupilFirstName,
    pupilLastName = pupilLastName,
    dateInfoList = listOf(
        AttendanceDateInfo(
            id = id,
            isFullDay = isFullDay,
            startDate = startDateTime,
            endDate = endDateTime,
        )
    ),
    notes = notes,
    lastEditedByName = lastEditedByName
)

fun List<ClassRegisterAttendancesResponse>.mapClassRegisterAttendances(): List<ClassRegisterAttendances> {
    /**
     * groupBy keeps keys in first-seen order, and a null pupilMasterDataId forms its own group.
     * Type, class, pupil, notes and editor come only from each group's first response, so
     * differing values in later responses are dropped. Example: three responses for pupil A and
     * one for B give two rows, and A's row has three date ranges. An empty list gives an empty
     * result.
     */
    return groupBy { it.pupilMasterDataId }.map { item ->
        ClassRegisterAttendances(
            attendanceType = AttendanceType.get(item.value.first().attendanceType),
            schoolId = item.value.first().schoolId,
            classId = item.value.first().classId,
            nameOfTheClass = item.value.first().nameOfTheClass,
            pupilId = item.value.first().pupilId,
            pupilMasterDataId = item.value.first().pupilMasterDataId,
            pupilFirstName = item.value.first().pupilFirstName,
            pupilLastName = item.value.first().pupilLastName,
            dateInfoList = item.value.map {
                // Each response adds one range, and the ranges are then sorted by start date
                // descending. Ranges starting on day 3 and day 5 come out as day 5, then day 3.
                AttendanceDateInfo(
                    id = it.id,
                    isFullDay = it.isFullDay,
                    startDate = it.startDateTime,
                    endDate = it.endDateTime,
                )
            }.sortedByDescending { it.startDate },
            notes = item.value.first().notes,
            lastEditedByName = item.value.first().lastEditedByName
        )
    }
}
