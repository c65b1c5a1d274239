/*
 * Serves parent–teacher meeting data by choosing between a local and a remote source that share
 * the MeetingsDataSource interface. Reads ask the local source first unless force is set, and fall
 * back to remote when local returns null or an empty list. Every read runs under one shared mutex,
 * so reads on an instance happen one at a time. Writes go straight to remote without taking the
 * lock.
 */
package com.renvirix.data.source.meetings

import com.renvirix.data.entities.Consultations
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.RemoteFacadeException
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealMeetingsRepository(
    private val local : MeetingsDataSource,
    private val remote: MeetingsDataSource) : MeetingsRepository {
    /**
     * Shared by all three read paths; Mutex is not reentrant, so calling another locked method
     * from inside a withLock block would suspend forever.
     */
    private val mutex = Mutex()

    override suspend fun getMeetingBookedSlotsByTeacherId(
        classId: String,
        teacherId: String,
        fromDate: Date,
        force: Boolean
    ): List<ParentTeacherMeetingSlots> {
        return mutex.withLock {
            if (force) {
                remote.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
            } else {
                local.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
                    .takeIf {
                        it.isNotEmpty()
                    } ?: remote.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
            }
        }
    }

    override suspend fun getMeeting(id: String, force: Boolean): ParentTeacherMeetings {
        return mutex.withLock {
            if (force) {
                remote.getMeeting(id)
            } else {
                // A null from local falls through to remote. If remote also gives null, the elvis
                // after the lock throws a 404 RemoteFacadeException, after the mutex has been
                // released.
                local.getMeeting(id) ?: remote.getMeeting(id)
            }
        } ?: throw RemoteFacadeException(code = HttpURLConnection.HTTP_NOT_FOUND, message = "")
    }

    override suspend fun getMeetingSlotsByMeetingId(
        meetingId: String,
        fromDate: Date,
        force: Boolean
    ): List<ParentTeacherMeetingSlots> {
        return mutex.withLock {
            if (force) {
                remote.getMeetingSlotsByMeetingId(meetingId, fromDate)
            } else {
                local
                    .getMeetingSlotsByMeetingId(meetingId, fromDate)
                    .takeIf { it.isNotEmpty() }
                    ?: remote.getMeetingSlotsByMeetingId(meetingId, fromDate)
            }
        }
    }

    override suspend fun getMeetingBookedSlotsByPupilId(
        classId: String,
        pupilId: String,
        fromDate: Date,
        force: Boolean
    ): List<ParentTeacherMeetingSlots> {
        return mutex.withLock {
            if (force) {
                remote.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
            } else {
                local.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
                    .takeIf {
                        it.isNotEmpty()
                    } ?: remote.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
            }
        }
    }

    override suspend fun updateConsultation(consultation: Consultations, consultationId: String) {
        // Goes only to remote and is not locked, so it can overlap a read; local is not touched
        // here.
        remote.updateConsultation(consultation, consultationId)
    }

    override suspend fun bookMeetingSlot(
        slotId: String,
        pupilId: String,
        booked: Boolean
    ) {
        // Like updateConsultation, this bypasses both the mutex and the local source.
        remote.bookMeetingSlot(slotId, pupilId, booked)
    }
}
