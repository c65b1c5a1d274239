/*
 * Declares every attendance call that a local or a remote source might answer: module status,
 * attendance lists by pupils, by class or as history, a single item, and creating, editing,
 * starting, ending and deleting records. RealAttendanceRepository holds one local and one remote
 * source of this type and picks between them per call.
 */
package com.renvirix.data.source.attendance

import com.renvirix.data.entities.attendance.responce.AttendanceStatusResponse
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import java.util.Date

/**
 * Every method defaults to throwing UnsupportedOperationException, so a source overrides only the
 * calls it serves.
 */
interface AttendanceDataSource {
    /**
     * Looks up by a single id, yet returns a list.
     */
    suspend fun getClassRegisterAttendanceItem(
        id: String
    ): List<ClassRegisterAttendancesResponse> {
        throw UnsupportedOperationException()
    }

    suspend fun getAttendanceModuleStatus(
        schoolId: String
    ): AttendanceStatusResponse {
        throw UnsupportedOperationException()
    }

    /**
     * Filters by school, attendance type, a time range and the given pupils.
     */
    suspend fun getClassRegisterAttendances(
        schoolId: String,
        attendanceType: String,
        startDateTime: Date,
        endDateTime: Date,
        pupilMasterDataIds: List<String>
    ): List<ClassRegisterAttendancesResponse> {
        throw UnsupportedOperationException()
    }

    /**
     * The same range query for a whole class instead of a list of pupils.
     */
    suspend fun getClassRegisterAttendancesForClass(
        schoolId: String,
        classId: String,
        attendanceType: String,
        startDateTime: Date,
        endDateTime: Date
    ): List<ClassRegisterAttendancesResponse> {
        throw UnsupportedOperationException()
    }

    /**
     * All records of one pupil for one attendance type, with no time range.
     */
    suspend fun getClassRegisterAttendanceHistory(
        schoolId: String,
        pupilMasterDataId: String,
        attendanceType: String
    ): List<ClassRegisterAttendancesResponse> {
        throw UnsupportedOperationException()
    }

    /**
     * Creates a complete record; start and end arrive as strings here, unlike the Date range of
     * the queries.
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
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Changes an existing record, found by pupilMasterDataId and schoolId.
     */
    suspend fun editAttendanceHistoryRecord(
        pupilMasterDataId: String,
        schoolId: String,
        startDateTime: String,
        endDateTime: String,
        isFullDay: Boolean,
        notes: String
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Opens an attendance without an end time; endAttendance later closes it by id.
     */
    suspend fun startAttendance(
        attendanceType: String,
        schoolId: String,
        classId: String,
        nameOfTheClass: String,
        pupilId: String,
        pupilMasterDataId: String,
        pupilFirstName: String,
        pupilLastName: String
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Addresses the record by its id within the school, as deleteAttendance does.
     */
    suspend fun endAttendance(
        id: String,
        schoolId: String
    ) {
        throw UnsupportedOperationException()
    }

    suspend fun deleteAttendance(
        id: String,
        schoolId: String
    ) {
        throw UnsupportedOperationException()
    }
}
