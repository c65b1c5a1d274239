/*
 * Declares the attendance calls that screens use, with a withSync switch on the three list queries
 * that chooses between cached and fresh data. RealAttendanceRepository implements it over a local
 * and a remote AttendanceDataSource.
 */
package com.renvirix.data.source.attendance

import com.renvirix.data.entities.attendance.responce.AttendanceStatusResponse
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import java.util.Date

interface AttendanceRepository {
    suspend fun getAttendanceModuleStatus(schoolId: String): AttendanceStatusResponse

    /**
     * withSync defaults to false, which lets the implementation answer from the local source
     * first; true asks the remote source directly.
     */
    suspend fun getClassRegisterAttendances(
        schoolId: String,
        attendanceType: String,
        timeFrom: Date,
        timeTo: Date,
        pupilMasterDataIds: List<String>,
        withSync: Boolean = false
    ): List<ClassRegisterAttendancesResponse>

    /**
     * Follows the same withSync rule as getClassRegisterAttendances, but for a whole class.
     */
    suspend fun getClassRegisterAttendancesForClass(
        schoolId: String,
        classId: String,
        attendanceType: String,
        timeFrom: Date,
        timeTo: Date,
        withSync: Boolean = false
    ): List<ClassRegisterAttendancesResponse>

    /**
     * Takes only the record id and has no withSync switch.
     */
    suspend fun getClassRegisterAttendanceItem(id: String): List<ClassRegisterAttendancesResponse>

    /**
     * History of one pupil, with the same withSync default of false.
     */
    suspend fun getClassRegisterAttendanceHistory(
        schoolId: String,
        pupilMasterDataId: String,
        attendanceType: String,
        withSync: Boolean = false
    ): List<ClassRegisterAttendancesResponse>

    /**
     * Takes its timestamps as strings, unlike the Date range of the queries.
     */
    suspend fun createAttendanceHistoryRecord(
        attendanceType: String,
        schoolId: String,
        classId: String,
        nameOfTheClass: String,
        pupilId: String,
        pupilMasterDataId: String,
        pupilFirstName: String,
        pupilLastName: String,
        startDateTime: String,
        endDateTime: String,
        isFullDay: Boolean,
        notes: String
    )

    suspend fun editAttendanceHistoryRecord(
        pupilMasterDataId: String,
        schoolId: String,
        startDateTime: String,
        endDateTime: String,
        isFullDay: Boolean,
        notes: String
    )

    suspend fun startAttendance(
        attendanceType: String,
        schoolId: String,
        classId: String,
        nameOfTheClass: String,
        pupilId: String,
        pupilMasterDataId: String,
        pupilFirstName: String,
        pupilLastName: String
    )

    /**
     * Both end and delete need the record id together with its school.
     */
    suspend fun endAttendance(id: String, schoolId: String)

    suspend fun deleteAttendance(id: String, schoolId: String)
}
