/*
 * Serves meeting and slot reads from PersistenceFacade, running each call on Dispatchers.IO so
 * that store access does not run on the caller's dispatcher. Only the four reads are overridden,
 * so bookMeetingSlot and updateConsultation keep the interface defaults and throw
 * UnsupportedOperationException here.
 */
package com.renvirix.data.source.meetings.local

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.meetings.MeetingsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The facade is injected, and this class holds no state of its own beyond it.
 */
class MeetingsLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : MeetingsDataSource {
    override suspend fun getMeetingSlotsByMeetingId(meetingId: String, fromDate: Date): List<ParentTeacherMeetingSlots> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingSlotsByMeetingId(meetingId, fromDate)
        }

    /**
     * Whatever getMeetingById returns is passed back unchanged, null included, since the return
     * type allows a missing meeting.
     */
    override suspend fun getMeeting(id: String): ParentTeacherMeetings? =
        withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingById(id)
        }


    override suspend fun getMeetingBookedSlotsByPupilId(classId: String, pupilId: String, fromDate: Date): List<ParentTeacherMeetingSlots> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
        }

    override suspend fun getMeetingBookedSlotsByTeacherId(classId: String, teacherId: String, fromDate: Date): List<ParentTeacherMeetingSlots> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
        }
}
