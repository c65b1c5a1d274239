/*
 * Serves attendance data by combining calls to the attendance service with a local store. The
 * class-register read methods first ask the remote facade to sync a date range or a pupil's
 * history. They then return what the persistence facade holds, so callers get stored rows rather
 * than the raw response. Module status is read straight from the service. Each write method
 * (create, edit, start, end, delete) builds a request, sends it, and turns an unsuccessful
 * response into a RemoteFacadeException carrying the HTTP code and the error body text, or an
 * empty message when there is no error body. All network and store work runs on Dispatchers.IO.
 */
package com.renvirix.data.source.attendance.remote

import com.renvirix.data.entities.attendance.request.CreateAttendanceBody
import com.renvirix.data.entities.attendance.request.EditAttendanceRecordBody
import com.renvirix.data.entities.attendance.request.EndAttendanceBody
import com.renvirix.data.entities.attendance.request.StartAttendanceBody
import com.renvirix.data.entities.attendance.responce.AttendanceStatusResponse
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.attendance.AttendanceDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class AttendanceRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : AttendanceDataSource {

    /**
     * Resolved once at construction from the custom API facade; every direct service call in this
     * class goes through this one instance.
     */
    private val attendanceService = remoteFacade.customApiFacade.attendanceService

    override suspend fun getClassRegisterAttendanceItem(id: String): List<ClassRegisterAttendancesResponse> {
        // Calls the AttendanceDataSource default implementation, so the result is whatever the
        // interface defines; this class adds no network or store access here.
        return super.getClassRegisterAttendanceItem(id)
    }

    override suspend fun getAttendanceModuleStatus(schoolId: String): AttendanceStatusResponse {
        return withContext(Dispatchers.IO) {
            val response = attendanceService.getAttendanceModuleStatus(schoolId = schoolId)
            if (response.isSuccessful) {
                // A successful response is expected to carry a body; if it is empty, the !! throws
                // NullPointerException instead of RemoteFacadeException.
                return@withContext response.body()!!
            } else throw RemoteFacadeException(code = response.code(), message = response.errorBody()?.string() ?: "")
        }
    }

    override suspend fun getClassRegisterAttendances(
        schoolId: String,
        attendanceType: String,
        startDateTime: Date,
        endDateTime: Date,
        pupilMasterDataIds: List<String>
    ): List<ClassRegisterAttendancesResponse> {
        return withContext(Dispatchers.IO) {
            // The sync must finish before the store is queried, or the per-pupil reads below could
            // miss records from the requested range. The sync is not filtered by pupil, so it
            // covers the whole school, type and range even when only a few ids are asked for.
            remoteFacade.syncClassRegisterAttendances(
                schoolId,
                attendanceType,
                startDateTime,
                endDateTime
            )
            val result = mutableListOf<ClassRegisterAttendancesResponse>()
            // Runs one store query per id and appends the results in id order. For example, ids
            // [a, b] with 2 and 3 stored records give 5 items with a's first. An empty id list
            // still performs the sync but returns an empty list, and a repeated id adds its
            // records twice.
            pupilMasterDataIds.forEach {
                val pupilAttendanceList = persistenceFacade.getClassRegisterAttendances(
                    schoolId,
                    it,
                    attendanceType,
                    startDateTime,
                    endDateTime
                )
                result.addAll(pupilAttendanceList)
            }
            // toList hands back a read-only copy, so callers cannot change the working list.
            return@withContext result.toList()
        }
    }

    override suspend fun getClassRegisterAttendancesForClass(
        schoolId: String,
        classId: String,
        attendanceType: String,
        startDateTime: Date,
        endDateTime: Date
    ): List<ClassRegisterAttendancesResponse> {
        return withContext(Dispatchers.IO) {
            // Uses the same range-wide sync as the per-pupil variant, then a single class-scoped
            // store query instead of a loop over pupils.
            remoteFacade.syncClassRegisterAttendances(
                schoolId,
                attendanceType,
                startDateTime,
                endDateTime
            )
            val pupilAttendanceList = persistenceFacade.getClassRegisterAttendancesForClass(
                schoolId,
                classId,
                attendanceType,
                startDateTime,
                endDateTime
            )
            return@withContext pupilAttendanceList.toList()
        }
    }

    override suspend fun getClassRegisterAttendanceHistory(
        schoolId: String,
        pupilMasterDataId: String,
        attendanceType: String
    ): List<ClassRegisterAttendancesResponse> {
        return withContext(Dispatchers.IO) {
            // The history sync is scoped to one pupil and attendance type and has no date bounds;
            // the store read that follows uses the same three keys.
            remoteFacade.syncClassRegisterAttendanceHistory(
                schoolId,
                pupilMasterDataId,
                attendanceType
            )
            return@withContext persistenceFacade.getClassRegisterAttendanceHistory(
                schoolId,
                pupilMasterDataId,
                attendanceType
            )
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
        withContext(Dispatchers.IO) {
            val body = CreateAttendanceBody(
                attendanceType = attendanceType,
                schoolId = schoolId,
                classId = classId,
                nameOfTheClass = nameOfTheClass,
                pupilId = pupilId,
                pupilMasterDataId = pupilMasterDataId,
                pupilFirstName = pupilFirstName,
                pupilLastName = pupilLastName,
                startDatetime = startDateTime,
                endDatetime = endDateTime,
                isFullDay = isFullDay,
                notes = notes
            )
            val response = attendanceService.createAttendanceRecord(body = body)
            // Only the status is checked; a successful response body is ignored and nothing is
            // written to the local store.
            if (!response.isSuccessful) throw RemoteFacadeException(
                code = response.code(),
                message = response.errorBody()?.string() ?: ""
            )
        }
    }

    override suspend fun editAttendanceHistoryRecord(
        pupilMasterDataId: String,
        schoolId: String,
        startDateTime: String,
        endDateTime: String,
        isFullDay: Boolean,
        notes: String
    ) {
        withContext(Dispatchers.IO) {
            // The pupil id is not part of this body; it is passed to the service as its own
            // argument next to the body.
            val body = EditAttendanceRecordBody(
                schoolId = schoolId,
                startDateTime = startDateTime,
                endDateTime = endDateTime,
                isFullDay = isFullDay,
                notes = notes
            )
            val response = attendanceService.editAttendanceHistoryRecord(
                pupilMasterDataId = pupilMasterDataId,
                body = body
            )
            if (!response.isSuccessful) throw RemoteFacadeException(
                code = response.code(),
                message = response.errorBody()?.string() ?: ""
            )
        }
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
        withContext(Dispatchers.IO) {
            val body = StartAttendanceBody(
                attendanceType = attendanceType,
                schoolId = schoolId,
                classId = classId,
                nameOfTheClass = nameOfTheClass,
                pupilId = pupilId,
                pupilMasterDataId = pupilMasterDataId,
                pupilFirstName = pupilFirstName,
                pupilLastName = pupilLastName
            )
            // Unlike createAttendanceHistoryRecord, this request carries no start or end times,
            // full-day flag or notes, only the pupil and class identity.
            val response = attendanceService.startAttendance(body = body)
            if (!response.isSuccessful) throw RemoteFacadeException(
                code = response.code(),
                message = response.errorBody()?.string() ?: ""
            )
        }
    }

    override suspend fun endAttendance(id: String, schoolId: String) {
        withContext(Dispatchers.IO) {
            // The record to close is named by id, which is passed separately; the body holds only
            // the school id.
            val body = EndAttendanceBody(
                schoolId = schoolId
            )
            val response = attendanceService.endAttendance(
                id = id,
                body = body
            )
            if (!response.isSuccessful) throw RemoteFacadeException(
                code = response.code(),
                message = response.errorBody()?.string() ?: ""
            )
        }
    }

    override suspend fun deleteAttendance(id: String, schoolId: String) {
        withContext(Dispatchers.IO) {
            // No request body is built here; the record id and school id are both passed directly
            // as service arguments.
            val response = attendanceService.deleteAttendance(
                id = id,
                schoolId = schoolId
            )
            if (!response.isSuccessful) throw RemoteFacadeException(
                code = response.code(),
                message = response.errorBody()?.string() ?: ""
            )
        }
    }
}
