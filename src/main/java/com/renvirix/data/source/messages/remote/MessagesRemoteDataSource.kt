package com.renvirix.data.source.messages.remote

import com.renvirix.data.entities.FeaturesUnits
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.messages.MessagesDataSource
import com.google.common.util.concurrent.FutureCallback
import com.google.gson.JsonElement
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads sync from the remote side into the local store, then answer from the store.
 */
class MessagesRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    internal val remoteFacade: RemoteFacade
) : MessagesDataSource {

    internal val messageService: MessagesService = remoteFacade.customApiFacade.messagesService

    override suspend fun getMessage(messageId: String): Messages? = withContext(Dispatchers.IO) {
        remoteFacade.syncMessage(messageId, false)
        persistenceFacade.getMessagesById(messageId)
    }

    override suspend fun getTodayAbsenceMessages(classId: String): List<Messages> = withContext(Dispatchers.IO) {
        remoteFacade.syncMessages(classId)
        persistenceFacade.getTodayAbsenceMessages(classId)
    }

    override suspend fun getMessageRelatedPupils(messageId: String, pupilId: String?): List<MessageRelatedPupils> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncMessageRelatedPupils(messageId)
            persistenceFacade.getMessageRelatedPupils(messageId)
                .filter { pupilId == null || it.pupilId == pupilId }
        }

    override suspend fun getParentTeacherInterviews(today: Date): List<ParentTeacherInterviews> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncParentTeacherInterviews()
            persistenceFacade.getParentTeacherInterviews(today)
        }

    override suspend fun getParentTeacherMeeting(
        schoolClassId: String,
        plasingName: String?,
        today: Date
    ): List<ParentTeacherMeetings> = withContext(Dispatchers.IO) {
        remoteFacade.syncTeacherMeetings()
        persistenceFacade.getMeetings(schoolClassId, plasingName, today)
    }

    override suspend fun getSurveyOptions(messageId: String): List<MessageSurveyOptions> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncMessageSurveyOptions(messageId)
            persistenceFacade.getMessageSurveyOptions(messageId)
        }

    override suspend fun getFeaturesUnits(schoolId: String): List<FeaturesUnits> = withContext(Dispatchers.IO) {
        remoteFacade.getFeaturesUnits(schoolId).toList()
    }

    /**
     * The pupil's row is changed in the store and pushed, as the offline tables are written.
     */
    override suspend fun changePaymentStatus(messageId: String, pupilId: String, hasPayment: Boolean) {
        withContext(Dispatchers.IO) {
            persistenceFacade.getMessageRelatedPupils(messageId)
                .filter { it.pupilId == pupilId }
                .forEach {
                    it.hasPayment = hasPayment
                    persistenceFacade.updateMessageRelatedPupils(it)
                }
            remoteFacade.push()
        }
    }

    override suspend fun enableInstantMessages(messageId: String, enable: Boolean) {
        suspendCoroutine<Unit> { continuation ->
            remoteFacade.enableInstantMessages(messageId, enable, object : FutureCallback<JsonElement> {
                override fun onSuccess(result: JsonElement?) {
                    continuation.resume(Unit)
                }

                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    override suspend fun isAbsenceExists(messageId: String, pupilId: String, start: Date, end: Date): Boolean =
        suspendCoroutine { continuation ->
            remoteFacade.checkAbsenceExistence(
                messageId, pupilId, start, end,
                MessagesRemoteDataSourceCheckAbsenceExistenceCallback(continuation)
            )
        }

    override suspend fun markAsRead(messageId: String) {
        suspendCoroutine<Unit> { continuation ->
            remoteFacade.markMessageAsRead(messageId, MessagesRemoteDataSourceMarkMessageAsReadCallback(continuation))
        }
    }

    override suspend fun sendAfterSave(
        pupilId: String?,
        messageId: String,
        recipientIds: List<String>,
        coSendersIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            sendMessageAfterSave(pupilId, messageId, recipientIds, coSendersIds)
        }
    }

    override suspend fun changePaidAmount(paymentRequestId: String, pupilId: String, amount: Float, currency: String) {
        withContext(Dispatchers.IO) {
            changePaymentPaidAmount(paymentRequestId, pupilId, amount, currency)
        }
    }

    override suspend fun markAsUnpaid(pupilId: String, paymentRequestId: String) {
        withContext(Dispatchers.IO) {
            markMemberAsUnpaid(pupilId, paymentRequestId)
        }
    }
}
