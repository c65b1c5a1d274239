package com.renvirix.data.source.messages

import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads go local first and fall back to remote when nothing is stored, or straight to remote when
 * forced. Writes go to remote only.
 */
class RealMessagesRepository(
    private val local: MessagesDataSource,
    private val remote: MessagesDataSource
) : MessagesRepository {

    private val mutex = Mutex()

    override suspend fun getMessage(messageId: String, force: Boolean) = mutex.withLock {
        if (force) {
            remote.getMessage(messageId)
        } else {
            local.getMessage(messageId) ?: remote.getMessage(messageId)
        }
    }

    override suspend fun getMessagesById(messageId: String) = local.getMessage(messageId)

    override suspend fun getTodayAbsenceMessages(classId: String, withSync: Boolean) = mutex.withLock {
        if (withSync) {
            remote.getTodayAbsenceMessages(classId)
        } else {
            local.getTodayAbsenceMessages(classId).ifEmpty { remote.getTodayAbsenceMessages(classId) }
        }
    }

    override suspend fun getMessageRelatedPupils(messageId: String, pupilId: String?, withSync: Boolean) =
        mutex.withLock {
            if (withSync) {
                remote.getMessageRelatedPupils(messageId, pupilId)
            } else {
                local.getMessageRelatedPupils(messageId, pupilId).ifEmpty {
                    remote.getMessageRelatedPupils(messageId, pupilId)
                }
            }
        }

    override suspend fun getParentTeacherInterviews(today: Date, withSync: Boolean) = mutex.withLock {
        if (withSync) {
            remote.getParentTeacherInterviews(today)
        } else {
            local.getParentTeacherInterviews(today).ifEmpty { remote.getParentTeacherInterviews(today) }
        }
    }

    override suspend fun getParentTeacherMeeting(
        schoolClassId: String,
        plasingName: String?,
        today: Date,
        isNeedSync: Boolean
    ) = mutex.withLock {
        if (isNeedSync) {
            remote.getParentTeacherMeeting(schoolClassId, plasingName, today)
        } else {
            local.getParentTeacherMeeting(schoolClassId, plasingName, today).ifEmpty {
                remote.getParentTeacherMeeting(schoolClassId, plasingName, today)
            }
        }
    }

    override suspend fun getSurveyOptions(messageId: String, withSync: Boolean) = mutex.withLock {
        if (withSync) {
            remote.getSurveyOptions(messageId)
        } else {
            local.getSurveyOptions(messageId).ifEmpty { remote.getSurveyOptions(messageId) }
        }
    }

    override suspend fun getFeaturesUnits(schoolId: String) = remote.getFeaturesUnits(schoolId)

    override suspend fun changePaymentStatus(messageId: String, pupilId: String, hasPayment: Boolean) {
        remote.changePaymentStatus(messageId, pupilId, hasPayment)
    }

    override suspend fun enableInstantMessages(messageId: String, enable: Boolean) {
        remote.enableInstantMessages(messageId, enable)
    }

    override suspend fun isAbsenceExists(messageId: String, pupilId: String, start: Date, end: Date) =
        remote.isAbsenceExists(messageId, pupilId, start, end)

    override suspend fun markAsRead(messageId: String) {
        remote.markAsRead(messageId)
    }

    override suspend fun sendMessageAfterSave(
        pupilId: String?,
        messageId: String,
        recipientIds: List<String>,
        coSendersIds: List<String>
    ) {
        remote.sendAfterSave(pupilId, messageId, recipientIds, coSendersIds)
    }

    override suspend fun changePaymentPaidAmount(
        paymentRequestId: String,
        pupilId: String,
        amount: Float,
        currency: String
    ) {
        remote.changePaidAmount(paymentRequestId, pupilId, amount, currency)
    }

    override suspend fun markMemberAsUnpaid(pupilId: String, paymentRequestId: String) {
        remote.markAsUnpaid(pupilId, paymentRequestId)
    }
}
