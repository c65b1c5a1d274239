/*
 * Serves meeting and consultation data through two facades, all on the IO dispatcher. Writes go
 * straight to the remote facade. Reads first sync from the remote facade, then query local
 * persistence, so what they return is read from the local store after each sync.
 */
package com.renvirix.data.source.meetings.remote

import com.renvirix.data.entities.Consultations
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.meetings.MeetingsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeetingsRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade
) : MeetingsDataSource {

    override suspend fun bookMeetingSlot(slotId: String, pupilId: String, booked: Boolean) {
        return withContext(Dispatchers.IO) {
            remoteFacade.bookMeetingSlot(slotId, pupilId, booked)
        }
    }

    override suspend fun getMeetingSlotsByMeetingId(
        meetingId: String,
        fromDate: Date
    ): List<ParentTeacherMeetingSlots> {
        return withContext(Dispatchers.IO) {
            // Only this meeting's slots are synced; fromDate filters only the local query.
            remoteFacade.syncTeacherMeetingSlotsByMeetingId(meetingId)
            persistenceFacade.getMeetingSlotsByMeetingId(meetingId, fromDate)
        }
    }

    override suspend fun getMeeting(id: String): ParentTeacherMeetings? {
        return withContext(Dispatchers.IO) {
            // Returns null when persistence holds no meeting for this id after the sync.
            remoteFacade.syncTeacherMeeting(id)
            persistenceFacade.getMeetingById(id)
        }
    }

    override suspend fun getMeetingBookedSlotsByPupilId(
        classId: String,
        pupilId: String,
        fromDate: Date
    ): List<ParentTeacherMeetingSlots> {
        return withContext(Dispatchers.IO) {
            // This sync call takes no class or pupil arguments, so the scoping to class, pupil and
            // date happens only in the persistence query.
            remoteFacade.syncTeacherMeetingSlots()
            persistenceFacade.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
        }
    }

    override suspend fun getMeetingBookedSlotsByTeacherId(
        classId: String,
        teacherId: String,
        fromDate: Date
    ): List<ParentTeacherMeetingSlots> {
        return withContext(Dispatchers.IO) {
            // Same unscoped sync as the pupil variant; filtering by teacher happens locally.
            remoteFacade.syncTeacherMeetingSlots()
            persistenceFacade.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
        }
    }

    /**
     * Goes only to the remote facade, with no local read afterward.
     */
    override suspend fun updateConsultation(consultation: Consultations, consultationId: String) {
        return withContext(Dispatchers.IO) {
            remoteFacade.updateConsultation(consultation, consultationId)
        }
    }
}
