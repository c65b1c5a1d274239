/*
 * Declares the meeting operations a data source can offer: booking a slot for a pupil, updating a
 * consultation, and reading meetings and their slots. Each default body throws, so an
 * implementation only overrides the calls its store backs.
 */
package com.renvirix.data.source.meetings

import com.renvirix.data.entities.Consultations
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

// Every operation is unsupported unless the implementation overrides it.
interface MeetingsDataSource {
    suspend fun bookMeetingSlot(slotId: String, pupilId: String, booked: Boolean): Unit =
        throw UnsupportedOperationException()
    suspend fun updateConsultation(consultation: Consultations, consultationId: String): Unit =
        throw UnsupportedOperationException()
    suspend fun getMeetingSlotsByMeetingId(meetingId: String, fromDate: Date): List<ParentTeacherMeetingSlots> =
        throw UnsupportedOperationException()
    /**
     * Nullable, so a source can report that no meeting has the given id.
     */
    suspend fun getMeeting(id: String): ParentTeacherMeetings? =
        throw UnsupportedOperationException()
    suspend fun getMeetingBookedSlotsByPupilId(classId: String, pupilId: String, fromDate: Date): List<ParentTeacherMeetingSlots> =
        throw UnsupportedOperationException()
    suspend fun getMeetingBookedSlotsByTeacherId(classId: String, teacherId: String, fromDate: Date): List<ParentTeacherMeetingSlots> =
        throw UnsupportedOperationException()
}
