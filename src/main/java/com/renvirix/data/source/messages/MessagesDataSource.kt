package com.renvirix.data.source.messages

import com.renvirix.data.entities.FeaturesUnits
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

/**
 * Every method defaults to throwing UnsupportedOperationException, so a source overrides only the
 * calls it serves.
 */
interface MessagesDataSource {
    suspend fun getMessage(messageId: String): Messages? {
        throw UnsupportedOperationException()
    }

    suspend fun getTodayAbsenceMessages(classId: String): List<Messages> {
        throw UnsupportedOperationException()
    }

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
}
