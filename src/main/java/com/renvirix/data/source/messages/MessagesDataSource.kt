/*
 * Defines the message, survey, meeting, payment-status and attendance operations that a single
 * store can answer. RealMessagesRepository holds two of these, a local one and a remote one.
 * MessagesLocalDataSource overrides only seven read calls, so every other call is served by the
 * remote source, and calling one of them on the local source throws at runtime. A null or empty
 * result from the local source is what makes the repository fall back to remote.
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
import java.io.File
import java.util.Date

/**
 * Every method defaults to throwing UnsupportedOperationException, so a source overrides only the
 * calls it serves.
 */
interface MessagesDataSource {
    /**
     * A null result means this source does not hold the message, and the repository then asks
     * remote.
     */
    suspend fun getMessage(messageId: String): Messages? {
        throw UnsupportedOperationException()
    }

    /**
     * An empty list from the local source makes the repository ask remote instead.
     */
    suspend fun getTodayAbsenceMessages(classId: String): List<Messages> {
        throw UnsupportedOperationException()
    }

    /**
     * A null pupilId asks for all pupils of the message; the local source applies the pupil filter
     * after loading.
     */
    suspend fun getMessageRelatedPupils(messageId: String, pupilId: String?): List<MessageRelatedPupils> {
        throw UnsupportedOperationException()
    }

    suspend fun getParentTeacherInterviews(today: Date): List<ParentTeacherInterviews> {
        throw UnsupportedOperationException()
    }

    suspend fun getParentTeacherMeeting(
        schoolClassId: String,
        plasingName: String?,
        today: Date
    ): List<ParentTeacherMeetings> {
        throw UnsupportedOperationException()
    }

    suspend fun getSurveyOptions(messageId: String): List<MessageSurveyOptions> {
        throw UnsupportedOperationException()
    }

    suspend fun getFeaturesUnits(schoolId: String): List<FeaturesUnits> {
        throw UnsupportedOperationException()
    }

    /**
     * The repository calls this only on remote, as it does with the other writes.
     */
    suspend fun changePaymentStatus(messageId: String, pupilId: String, hasPayment: Boolean) {
        throw UnsupportedOperationException()
    }

    suspend fun enableInstantMessages(messageId: String, enable: Boolean) {
        throw UnsupportedOperationException()
    }

    suspend fun isAbsenceExists(messageId: String, pupilId: String, start: Date, end: Date): Boolean {
        throw UnsupportedOperationException()
    }

    suspend fun markAsRead(messageId: String) {
        throw UnsupportedOperationException()
    }

    suspend fun sendAfterSave(
        pupilId: String?,
        messageId: String,
        recipientIds: List<String>,
        coSendersIds: List<String>
    ) {
        throw UnsupportedOperationException()
    }

    suspend fun changePaidAmount(paymentRequestId: String, pupilId: String, amount: Float, currency: String) {
        throw UnsupportedOperationException()
    }

    suspend fun markAsUnpaid(pupilId: String, paymentRequestId: String) {
        throw UnsupportedOperationException()
    }

    /**
     * Returns the class's messages unfiltered, because the repository applies the tab, date, query
     * and count filters itself.
     */
    suspend fun getMessages(classId: String, pupilId: String?): List<Messages> {
        throw UnsupportedOperationException()
    }

    /**
     * Returns the message as the source saved it, and the repository hands that object back to its
     * caller.
     */
    suspend fun saveMessage(message: Messages, attachments: List<AttachmentFile>): Messages {
        throw UnsupportedOperationException()
    }

    /**
     * Takes no note, because the repository writes any note into the message's properties before
     * this call. Null attachments are passed through unchanged.
     */
    suspend fun updateMessage(message: Messages, attachments: List<AttachmentFile>?) {
        throw UnsupportedOperationException()
    }

    suspend fun getMessageAttachments(messageId: String): List<AttachmentFile> {
        throw UnsupportedOperationException()
    }

    suspend fun getMessageCoSenders(messageId: String): List<String> {
        throw UnsupportedOperationException()
    }

    suspend fun translateMessage(messageId: String): Messages {
        throw UnsupportedOperationException()
    }

    suspend fun getVideoConferenceLink(threadId: String, pupilId: String, type: String): String {
        throw UnsupportedOperationException()
    }

    suspend fun markMessageAsDone(messageId: String, classId: String, pupilId: String?, isDone: Boolean) {
        throw UnsupportedOperationException()
    }

    suspend fun notifyMessageRecipients(messageId: String) {
        throw UnsupportedOperationException()
    }

    suspend fun signMessage(messageId: String, needAttendance: Boolean, attendance: Boolean, signature: File?) {
        throw UnsupportedOperationException()
    }

    suspend fun updateAttendance(messageId: String, attendance: Boolean) {
        throw UnsupportedOperationException()
    }

    /**
     * Only withAnswers is passed here; the repository's withSync never reaches the source.
     */
    suspend fun getSurveyQuestions(messageId: String, withAnswers: Boolean): List<MessageSurveyQuestions> {
        throw UnsupportedOperationException()
    }

    suspend fun saveSurveyQuestions(messageId: String, questions: List<SurveyEditQuestion>) {
        throw UnsupportedOperationException()
    }

    /**
     * option may be null, and the repository passes all four arguments through unchanged.
     */
    suspend fun getSurveyQuestionAnswers(
        messageId: String,
        questionId: String,
        option: String?,
        isVoting: Boolean
    ): List<MessageSurveyQuestionAnswers> {
        throw UnsupportedOperationException()
    }
}
