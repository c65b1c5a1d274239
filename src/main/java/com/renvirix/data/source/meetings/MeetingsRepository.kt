/*
 * Defines the meeting calls the rest of the app uses. It mirrors the data source but adds a force
 * flag to every read, and force defaults to false, so callers may leave it out.
 */
package com.renvirix.data.source.meetings

import com.renvirix.data.entities.Consultations
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

interface MeetingsRepository {
    suspend fun bookMeetingSlot(slotId: String, pupilId: String, booked: Boolean)
    suspend fun updateConsultation(consultation: Consultations, consultationId: String)
    suspend fun getMeetingSlotsByMeetingId(meetingId: String, fromDate: Date, force: Boolean = false): List<ParentTeacherMeetingSlots>
    /**
     * Unlike the data source, the result is non-null, so an implementation must return a meeting
     * or throw when none exists.
     */
    suspend fun getMeeting(id: String, force: Boolean = false): ParentTeacherMeetings
    suspend fun getMeetingBookedSlotsByPupilId(classId: String, pupilId: String, fromDate: Date, force: Boolean = false): List<ParentTeacherMeetingSlots>
    suspend fun getMeetingBookedSlotsByTeacherId(classId: String, teacherId: String, fromDate: Date, force: Boolean = false): List<ParentTeacherMeetingSlots>
}
