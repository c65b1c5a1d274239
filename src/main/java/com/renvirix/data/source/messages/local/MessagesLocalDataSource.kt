/*
 * Answers the cached message reads from the persistence facade, running each one on Dispatchers.IO
 * so database work stays off the caller's thread. Only these seven reads are overridden; any other
 * MessagesDataSource call on this source throws UnsupportedOperationException from the interface
 * default.
 */
package com.renvirix.data.source.messages.local

import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.messages.MessagesDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagesLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : MessagesDataSource {

    /**
     * A null result from the facade sends the repository to remote.
     */
    override suspend fun getMessage(messageId: String): Messages? = withContext(Dispatchers.IO) {
        persistenceFacade.getMessagesById(messageId)
    }

    override suspend fun getTodayAbsenceMessages(classId: String): List<Messages> = withContext(Dispatchers.IO) {
        persistenceFacade.getTodayAbsenceMessages(classId)
    }

    /**
     * With a pupilId only that pupil's rows of the message are returned.
     */
    override suspend fun getMessageRelatedPupils(messageId: String, pupilId: String?): List<MessageRelatedPupils> =
        withContext(Dispatchers.IO) {
            // Loads all rows of the message, then filters them in memory. With a null pupilId
            // nothing is removed. If no row matches, the empty result makes the repository ask
            // remote.
            persistenceFacade.getMessageRelatedPupils(messageId)
                .filter { pupilId == null || it.pupilId == pupilId }
        }

    override suspend fun getParentTeacherInterviews(today: Date): List<ParentTeacherInterviews> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getParentTeacherInterviews(today)
        }

    override suspend fun getParentTeacherMeeting(
        schoolClassId: String,
        plasingName: String?,
        today: Date
    ): List<ParentTeacherMeetings> = withContext(Dispatchers.IO) {
        // The facade call is named getMeetings, and plasingName is passed on as it is, null
        // included.
        persistenceFacade.getMeetings(schoolClassId, plasingName, today)
    }

    override suspend fun getSurveyOptions(messageId: String): List<MessageSurveyOptions> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getMessageSurveyOptions(messageId)
        }
    /**
     * Returns every stored message of the class or pupil unfiltered, because the repository does
     * the filtering and paging.
     */
    override suspend fun getMessages(classId: String, pupilId: String?): List<Messages> = withContext(Dispatchers.IO) {
        persistenceFacade.getMessages(classId, pupilId)
    }
}
