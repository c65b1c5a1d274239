package com.renvirix.data.source.messages

import com.renvirix.data.entities.FeaturesUnits
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

interface MessagesRepository {
    suspend fun getMessage(messageId: String, force: Boolean = false): Messages?

    /**
     * Local lookup only; nothing is synced.
     */
    suspend fun getMessagesById(messageId: String): Messages?

    suspend fun getTodayAbsenceMessages(classId: String, withSync: Boolean = false): List<Messages>

    suspend fun getMessageRelatedPupils(
        messageId: String,
        pupilId: String?,
        withSync: Boolean = false
    ): List<MessageRelatedPupils>

    suspend fun getParentTeacherInterviews(today: Date, withSync: Boolean = false): List<ParentTeacherInterviews>

    suspend fun getParentTeacherMeeting(
        schoolClassId: String,
        plasingName: String?,
        today: Date,
        isNeedSync: Boolean = false
    ): List<ParentTeacherMeetings>

    suspend fun getSurveyOptions(messageId: String, withSync: Boolean = false): List<MessageSurveyOptions>

    suspend fun getFeaturesUnits(schoolId: String): List<FeaturesUnits>

    suspend fun changePaymentStatus(messageId: String, pupilId: String, hasPayment: Boolean)

    suspend fun enableInstantMessages(messageId: String, enable: Boolean)

    suspend fun isAbsenceExists(messageId: String, pupilId: String, start: Date, end: Date): Boolean

    suspend fun markAsRead(messageId: String)

    suspend fun sendMessageAfterSave(
        pupilId: String?,
        messageId: String,
        recipientIds: List<String>,
        coSendersIds: List<String>
    )

    suspend fun changePaymentPaidAmount(paymentRequestId: String, pupilId: String, amount: Float, currency: String)

    suspend fun markMemberAsUnpaid(pupilId: String, paymentRequestId: String)
}
