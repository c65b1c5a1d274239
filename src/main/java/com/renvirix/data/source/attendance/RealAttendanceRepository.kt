/*
 * Answers attendance queries from a local source when that source has data and from a remote
 * source otherwise, and sends every write and the module status straight to the remote source. The
 * three list queries run one at a time under a shared mutex; the single-item read and the writes
 * do not take it. An empty local answer counts as a miss, so a range that holds no attendances at
 * all is fetched from the remote source every time.
 */
package com.renvirix.data.source.attendance

import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Both sources share the AttendanceDataSource type; any call that a source does not override
 * throws UnsupportedOperationException.
 */
class RealAttendanceRepository(
    private val local: AttendanceDataSource,
    private val remote: AttendanceDataSource
) : AttendanceRepository {

    /**
     * Serialises the list queries so that two of them never reach the sources at the same time;
     * the lock is not reentrant, so a locked query must not call another one.
     */
    private val mutex = Mutex()

    /**
     * Status always comes from the remote source, without the lock.
     */
    override suspend fun getAttendanceModuleStatus(schoolId: String) =
        remote.getAttendanceModuleStatus(schoolId)

    override suspend fun getClassRegisterAttendances(
        schoolId: String,
        attendanceType: String,
        timeFrom: Date,
        timeTo: Date,
        pupilMasterDataIds: List<String>,
        withSync: Boolean
    ): List<ClassRegisterAttendancesResponse> = mutex.withLock {
        // withSync = true skips the local source entirely.
        if (withSync) {
            remote.getClassRegisterAttendances(schoolId, attendanceType, timeFrom, timeTo, pupilMasterDataIds)
        } else {
            // For example, no rows stored locally for the range gives an empty list, and ifEmpty
            // then asks the remote source; three local rows are returned without any remote call.
            local.getClassRegisterAttendances(schoolId, attendanceType, timeFrom, timeTo, pupilMasterDataIds)
                .ifEmpty {
                    remote.getClassRegisterAttendances(schoolId, attendanceType, timeFrom, timeTo, pupilMasterDataIds)
                }
        }
    }

    override suspend fun getClassRegisterAttendancesForClass(
        schoolId: String,
        classId: String,
        attendanceType: String,
        timeFrom: Date,
        timeTo: Date,
        withSync: Boolean
    ): List<ClassRegisterAttendancesResponse> = mutex.withLock {
        // Same local-first order, for one class.
        if (withSync) {
            remote.getClassRegisterAttendancesForClass(schoolId, classId, attendanceType, timeFrom, timeTo)
        } else {
            local.getClassRegisterAttendancesForClass(schoolId, classId, attendanceType, timeFrom, timeTo)
                .ifEmpty {
                    remote.getClassRegisterAttendancesForClass(schoolId, classId, attendanceType, timeFrom, timeTo)
                }
        }
    }

    /**
     * Read from the local source only, with no remote fallback and no lock; an empty list is
     * returned as it is.
     */
    override suspend fun getClassRegisterAttendanceItem(id: String) =
        local.getClassRegisterAttendanceItem(id)

    override suspend fun getClassRegisterAttendanceHistory(
        schoolId: String,
        pupilMasterDataId: String,
        attendanceType: String,
        withSync: Boolean
    ): List<ClassRegisterAttendancesResponse> = mutex.withLock {
        // Same order as the other list queries: local first, remote when the local answer is
        // empty.
        if (withSync) {
            remote.getClassRegisterAttendanceHistory(schoolId, pupilMasterDataId, attendanceType)
        } else {
            local.getClassRegisterAttendanceHistory(schoolId, pupilMasterDataId, attendanceType)
                .ifEmpty {
                    remote.getClassRegisterAttendanceHistory(schoolId, pupilMasterDataId, attendanceType)
                }
        }
    }

    override suspend fun createAttendanceHistoryRecord(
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
        // Writes go only to the remote source; this class writes nothing to the local source.
        remote.createAttendanceHistoryRecord(
            attendanceType, schoolId, classId, nameOfTheClass, pupilId, pupilMasterDataId,
            pupilFirstName, pupilLastName, startDateTime, endDateTime, isFullDay, notes
        )
    }

    override suspend fun editAttendanceHistoryRecord(
        pupilMasterDataId: String,
        schoolId: String,
        startDateTime: String,
        endDateTime: String,
        isFullDay: Boolean,
        notes: String
    ) {
        remote.editAttendanceHistoryRecord(pupilMasterDataId, schoolId, startDateTime, endDateTime, isFullDay, notes)
    }

    override suspend fun startAttendance(
        attendanceType: String,
        schoolId: String,
        classId: String,
        nameOfTheClass: String,
        pupilId: String,
        pupilMasterDataId: String,
        pupilFirstName: String,
        pupilLastName: String
    ) {
        remote.startAttendance(
            attendanceType, schoolId, classId, nameOfTheClass, pupilId, pupilMasterDataId,
            pupilFirstName, pupilLastName
        )
    }

    /**
     * Passes the record id and school to the remote source unchanged.
     */
    override suspend fun endAttendance(id: String, schoolId: String) {
        remote.endAttendance(id, schoolId)
    }

    override suspend fun deleteAttendance(id: String, schoolId: String) {
        remote.deleteAttendance(id, schoolId)
    }
}
