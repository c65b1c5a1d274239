/*
 * States what the rest of the app asks for about messages, surveys, parent-teacher meetings and
 * payments, without exposing which store answers. Most reads take a flag that defaults to false;
 * when set, the read skips local data and goes to the server. Depending on the call, the flag is
 * named force, withSync or isNeedSync. Writes take no flag. RealMessagesRepository is the
 * implementation shown.
 */
package com.renvirix.data.source.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.FeaturesUnits
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestionAnswers
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions
import com.renvirix.data.model.message.survey.SurveyEditQuestion
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import java.io.File
import java.util.Date

interface MessagesRepository {
    /**
     * With force true, the stored copy is skipped and the server's answer is returned, which may
     * be null.
     */
    suspend fun getMessage(messageId: String, force: Boolean = false): Messages?

    /**
     * Local lookup only; nothing is synced.
     */
    suspend fun getMessagesById(messageId: String): Messages?

    suspend fun getTodayAbsenceMessages(classId: String, withSync: Boolean = false): List<Messages>

    /**
     * A null pupilId returns the rows for every pupil of the message.
     */
    suspend fun getMessageRelatedPupils(
        messageId: String,
        pupilId: String?,
        withSync: Boolean = false
    ): List<MessageRelatedPupils>

    suspend fun getParentTeacherInterviews(today: Date, withSync: Boolean = false): List<ParentTeacherInterviews>

    /**
     * Follows the same fallback as the other reads, with the flag here named isNeedSync.
     */
    suspend fun getParentTeacherMeeting(
        schoolClassId: String,
        plasingName: String?,
        today: Date,
        isNeedSync: Boolean = false
    ): List<ParentTeacherMeetings>

    suspend fun getSurveyOptions(messageId: String, withSync: Boolean = false): List<MessageSurveyOptions>

    /**
     * Takes no flag, and in the implementation shown the server always answers it.
     */
    suspend fun getFeaturesUnits(schoolId: String): List<FeaturesUnits>

    suspend fun changePaymentStatus(messageId: String, pupilId: String, hasPayment: Boolean)

    suspend fun enableInstantMessages(messageId: String, enable: Boolean)

    suspend fun isAbsenceExists(messageId: String, pupilId: String, start: Date, end: Date): Boolean

    suspend fun markAsRead(messageId: String)

    /**
     * recipientIds and coSendersIds may be empty lists but never null.
     */
    suspend fun sendMessageAfterSave(
        pupilId: String?,
        messageId: String,
        recipientIds: List<String>,
        coSendersIds: List<String>
    )

    /**
     * amount is a Float, so a fractional amount such as 12.5 is sent as given, with the currency
     * string kept separate.
     */
    suspend fun changePaymentPaidAmount(paymentRequestId: String, pupilId: String, amount: Float, currency: String)

    suspend fun markMemberAsUnpaid(pupilId: String, paymentRequestId: String)
    /**
     * The class's (or child's) messages matching the tab, date filter and query, newest first, at
     * most count of them; a count below zero (the list's last page reached, page -1) takes them all.
     */
    suspend fun getMessages(
        classId: String,
        pupilId: String?,
        filter: MessagesFilter,
        searchFilter: SearchFilter,
        query: String,
        count: Int,
        withSync: Boolean = false
    ): List<Messages>

    suspend fun saveMessage(message: Messages, attachments: List<AttachmentFile>): Messages

    /**
     * Unlike the source call, this one takes a note, and a non-blank note is recorded in the
     * message before it is sent. attachments defaults to null.
     */
    suspend fun updateMessage(message: Messages, note: String?, attachments: List<AttachmentFile>? = null)

    suspend fun getMessageAttachments(messageId: String): List<AttachmentFile>

    suspend fun getMessageCoSenders(messageId: String): List<String>

    suspend fun translateMessage(messageId: String): Messages

    suspend fun getVideoConferenceLink(threadId: String, pupilId: String, type: String): String

    /**
     * pupilId may be null; isDone true marks the message done and false undoes it.
     */
    suspend fun markMessageAsDone(messageId: String, classId: String, pupilId: String?, isDone: Boolean)

    suspend fun notifyMessageRecipients(messageId: String)

    suspend fun signMessage(messageId: String, needAttendance: Boolean, attendance: Boolean, signature: File?)

    suspend fun updateAttendance(messageId: String, attendance: Boolean)

    /**
     * Unlike the other reads, withSync has no default here.
     */
    suspend fun getSurveyQuestions(messageId: String, withSync: Boolean, withAnswers: Boolean): List<MessageSurveyQuestions>

    suspend fun saveSurveyQuestions(messageId: String, questions: List<SurveyEditQuestion>)

    suspend fun getSurveyQuestionAnswers(
        messageId: String,
        questionId: String,
        option: String?,
        isVoting: Boolean
    ): List<MessageSurveyQuestionAnswers>
}
