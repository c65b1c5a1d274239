/*
 * Answers attendance queries from local storage by passing them to PersistenceFacade inside
 * withContext(Dispatchers.IO), so the storage work runs on the IO pool while the caller suspends.
 * Write operations and the module status lookup are not handled here: they call the
 * AttendanceDataSource defaults through super, so their result or failure is whatever those
 * defaults give. The per-pupil query is the only read that combines several facade calls into one
 * list; the others return a single facade result.
 */
package com.renvirix.data.source.attendance.local

import com.renvirix.data.entities.attendance.responce.AttendanceStatusResponse
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.attendance.AttendanceDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class AttendanceLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : AttendanceDataSource {

    override suspend fun getAttendanceModuleStatus(
        schoolId: String
    ): AttendanceStatusResponse {
        // Falls through to the interface default, so no local data is read for the status.
        return super.getAttendanceModuleStatus(schoolId)
    }

    override suspend fun getClassRegisterAttendances(
        schoolId: String,
        attendanceType: String,
        startDateTime: Date,
        endDateTime: Date,
        pupilMasterDataIds: List<String>
    ): List<ClassRegisterAttendancesResponse> {
        // The whole loop runs in one IO context, so the per-pupil queries run one after another,
        // not in parallel.
        return withContext(Dispatchers.IO) {
            val allAttendances = mutableListOf<ClassRegisterAttendancesResponse>()

            // One facade query per id, with results appended in id order: ids [a, b] with 2 and 3
            // records give 5 entries, a's first. An empty id list makes no query and returns an
            // empty list, and a repeated id is queried again so its records appear twice.
            for (pupilMasterDataId in pupilMasterDataIds) {
                val pupilAttendanceList = persistenceFacade.getClassRegisterAttendances(
                    schoolId,
                    pupilMasterDataId,
                    attendanceType,
                    startDateTime,
                    endDateTime
                )
                allAttendances.addAll(pupilAttendanceList)
            }

            // Returns a read-only copy rather than the mutable list used to collect results.
            allAttendances.toList()
        }
    }

    override suspend fun getClassRegisterAttendancesForClass(
        schoolId: String,
        classId: String,
        attendanceType: String,
        startDateTime: Date,
        endDateTime: Date,
    ): List<ClassRegisterAttendancesResponse> {

        return withContext(Dispatchers.IO) {
            val allAttendances = persistenceFacade.getClassRegisterAttendancesForClass(
                schoolId,
                classId,
                attendanceType,
                startDateTime,
                endDateTime
            )

            allAttendances.toList()
        }
    }

    override suspend fun startAttendance(
        schoolId: String,
        classId: String,
        attendanceType: String,
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        comment: String
    ) {
        // Nothing is stored locally; starting, ending, deleting, creating and editing attendance
        // records all go to the interface defaults in the same way.
        return super.startAttendance(
            schoolId,
            classId,
            attendanceType,
            startDate,
            startTime,
            endDate,
            endTime,
            comment
        )
    }

    override suspend fun deleteAttendance(schoolId: String, attendanceId: String) {
        return super.deleteAttendance(schoolId, attendanceId)
    }

    /**
     * Even for one id the result is a list, which may be empty or hold several records.
     */
    override suspend fun getClassRegisterAttendanceItem(id: String): List<ClassRegisterAttendancesResponse> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getClassRegisterAttendanceItem(id)
        }
    }

    override suspend fun endAttendance(schoolId: String, classId: String) {
        return super.endAttendance(schoolId, classId)
    }

    override suspend fun editAttendanceHistoryRecord(
        schoolId: String,
        attendanceId: String,
        pupilMasterDataId: String,
        attendanceType: String,
        allDay: Boolean,
        comment: String
    ) {
        return super.editAttendanceHistoryRecord(
            schoolId,
            attendanceId,
            pupilMasterDataId,
            attendanceType,
            allDay,
            comment
        )
    }

    override suspend fun getClassRegisterAttendanceHistory(
        schoolId: String,
        pupilMasterDataId: String,
        attendanceType: String
    ): List<ClassRegisterAttendancesResponse> {
        return withContext(Dispatchers.IO) {
            // Returned exactly as the facade gives it, with no copy, unlike the class query above.
            persistenceFacade.getClassRegisterAttendanceHistory(schoolId, pupilMasterDataId ,attendanceType)
        }
    }

    override suspend fun createAttendanceHistoryRecord(
        schoolId: String,
        classId: String,
        pupilMasterDataId: String,
        attendanceId: String,
        attendanceType: String,
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        comment: String,
        allDay: Boolean,
        savingType: String
    ) {
        return super.createAttendanceHistoryRecord(
            schoolId,
            classId,
            pupilMasterDataId,
            attendanceId,
            attendanceType,
            startDate,
            startTime,
            endDate,
            endTime,
            comment,
            allDay,
            savingType
        )
    }
}
