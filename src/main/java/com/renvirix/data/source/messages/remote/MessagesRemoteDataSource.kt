/*
 * Bridges the message screens to the backend and the local store. Most reads run on the IO
 * dispatcher in two steps: a RemoteFacade sync call for the piece asked for, then a
 * PersistenceFacade read whose result is returned. Some writes put rows into the store and then
 * call remoteFacade.push(), while others call RemoteFacade or the Retrofit messageService
 * directly. RemoteFacade methods that report through callbacks become suspend calls through
 * suspendCoroutine, by way of the generic await helper, signCallback or dedicated callback
 * classes, so a failure is thrown from the suspend function.
 */
package com.renvirix.data.source.messages.remote

import android.content.Context
import com.renvirix.data.SignMessageCallback
import com.renvirix.data.entities.AttachmentFile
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
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renvirix.data.model.message.survey.SurveyEditQuestion
import com.renvirix.utils.FileUtils
import java.io.File
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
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
) : MessagesDataSource, KoinComponent {

    /**
     * Resolved through Koin on first use, not at construction; only the attachment calls below
     * pass it on.
     */
    private val context: Context by inject()

    /**
     * Internal rather than private, so other code in the module can reach the same service; it is
     * fetched from the facade once, at construction.
     */
    internal val messageService: MessagesService = remoteFacade.customApiFacade.messagesService

    override suspend fun getMessage(messageId: String): Messages? = withContext(Dispatchers.IO) {
        // The sync call returns before the store read starts, the same order as every
        // sync-then-read getter below, and an exception from the sync skips the read.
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
            // A null pupilId keeps every related-pupil row; otherwise only matching rows survive,
            // e.g. rows for p1, p2, p1 filtered by p1 give two rows.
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
        // No store step here: the facade's result is copied into a new list and returned.
        remoteFacade.getFeaturesUnits(schoolId).toList()
    }

    /**
     * The pupil's row is changed in the store and pushed, as the offline tables are written.
     */
    override suspend fun changePaymentStatus(messageId: String, pupilId: String, hasPayment: Boolean) {
        withContext(Dispatchers.IO) {
            // Every stored row for this pupil under the message is updated, one write per row;
            // when no row matches nothing is written, but push still runs.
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
        // The JsonElement result is ignored: success resumes with Unit, and onFailure rethrows its
        // Throwable from this call.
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

    /**
     * The Boolean comes back through the callback object, which receives the continuation; the
     * facade call starts on the caller's context.
     */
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
        // Only moves the work onto the IO dispatcher; the paid-amount and unpaid calls below do
        // the same.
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
    override suspend fun getMessages(classId: String, pupilId: String?): List<Messages> = withContext(Dispatchers.IO) {
        // With no pupil the whole class is synced, otherwise only that pupil's messages in the
        // class; the store read gets the same pupilId.
        if (pupilId == null) remoteFacade.syncMessages(classId) else remoteFacade.syncMessagesByPupilId(classId, pupilId)
        persistenceFacade.getMessages(classId, pupilId)
    }

    /**
     * The message is stored and pushed as the offline tables are written, then its files are
     * uploaded; the stored row is returned.
     */
    override suspend fun saveMessage(message: Messages, attachments: List<AttachmentFile>): Messages =
        withContext(Dispatchers.IO) {
            // await turns the store's callback into a return value, so push and upload start only
            // after the save succeeds, and a failed save throws before anything is sent.
            val saved = await<Messages> { persistenceFacade.saveMessage(message, it) }
            remoteFacade.push()
            remoteFacade.attachFilesToMessage(context, saved.id, attachments)
            // The row is read again after the upload; if that read gives null, the object from the
            // save callback is returned.
            persistenceFacade.getMessagesById(saved.id) ?: saved
        }

    override suspend fun updateMessage(message: Messages, attachments: List<AttachmentFile>?) {
        // Runs on the caller's context; only the file step below moves to IO.
        await<JsonElement> { remoteFacade.updateMessage(message, it) }
        // Null leaves files alone, while an empty list still calls updateFilesList.
        if (attachments != null) {
            withContext(Dispatchers.IO) { remoteFacade.updateFilesList(context, message.id, attachments) }
        }
    }

    override suspend fun getMessageAttachments(messageId: String): List<AttachmentFile> = withContext(Dispatchers.IO) {
        // Files are fetched first if needed, then read from local storage; each becomes an
        // AttachmentFile of path, byte length and name, sorted by String order, so "Z.pdf" comes
        // before "a.png" because upper case sorts first.
        remoteFacade.loadFilesIfNeed(context, messageId)
        FileUtils.getAttachmentFilesForMessage(context, messageId)
            .map { AttachmentFile(it.path, it.length(), it.name) }
            .sortedBy { it.name }
    }

    override suspend fun getMessageCoSenders(messageId: String): List<String> =
        messageService.getMessageCoSenders(messageId)

    override suspend fun translateMessage(messageId: String): Messages =
        await { remoteFacade.translateMessage(messageId, it) }

    /**
     * threadId is sent as the messageId query parameter; if the reply lacks roomLink, get returns
     * null and asString throws NullPointerException.
     */
    override suspend fun getVideoConferenceLink(threadId: String, pupilId: String, type: String): String =
        messageService.getVideoRoomLink(threadId, pupilId, type).get("roomLink").asString

    override suspend fun markMessageAsDone(messageId: String, classId: String, pupilId: String?, isDone: Boolean) {
        // A null pupilId marks the message for the whole class; otherwise classId is not sent and
        // only that pupil's mark is set. The MessageDoneResult is discarded.
        await<RemoteFacade.MessageDoneResult> {
            if (pupilId == null) {
                remoteFacade.markMessageAsDone(messageId, classId, isDone, it)
            } else {
                remoteFacade.markMessageAsDoneByPupil(messageId, pupilId, isDone, it)
            }
        }
    }

    override suspend fun notifyMessageRecipients(messageId: String) {
        await<Void> { remoteFacade.notifyMessageRecipients(messageId, it) }
    }

    override suspend fun signMessage(messageId: String, needAttendance: Boolean, attendance: Boolean, signature: File?) {
        // The attendance value passed to onSigned is dropped; updateAttendance shares the same
        // callback.
        suspendCoroutine<Unit> { continuation ->
            remoteFacade.signMessage(messageId, needAttendance, attendance, signature, signCallback(continuation))
        }
    }

    override suspend fun updateAttendance(messageId: String, attendance: Boolean) {
        suspendCoroutine<Unit> { continuation ->
            remoteFacade.updateAttendance(messageId, attendance, signCallback(continuation))
        }
    }

    override suspend fun getSurveyQuestions(messageId: String, withAnswers: Boolean) =
        messageService.getSurveyQuestions(messageId, withAnswers)

    /**
     * A new survey's questions, and their options as the options that parents vote on, go to the backend under
     * the saved message's id.
     */
    override suspend fun saveSurveyQuestions(messageId: String, questions: List<SurveyEditQuestion>) = withContext(Dispatchers.IO) {
        // Each question becomes a JSON tree saved as a MessageSurveyQuestions row, and each option
        // string its own MessageSurveyOptions row with that messageId. Push runs once after all
        // rows, so two questions with three and two options give two question rows, five option
        // rows and one push.
        questions.forEach { question ->
            val row = Gson().toJsonTree(question).asJsonObject.apply { addProperty("messageId", messageId) }
            persistenceFacade.saveSurveyRow("MessageSurveyQuestions", row, JsonObject::class.java)
            question.options.forEach {
                persistenceFacade.saveSurveyRow("MessageSurveyOptions", MessageSurveyOptions(messageId = messageId, optionText = it), MessageSurveyOptions::class.java)
            }
        }
        remoteFacade.push()
    }

    override suspend fun getSurveyQuestionAnswers(messageId: String, questionId: String, option: String?, isVoting: Boolean) =
        messageService.getSurveyQuestionAnswers(messageId, questionId, option, isVoting)

    /**
     * onSigned resumes the caller with Unit, and onError rethrows in the suspended caller.
     */
    private fun signCallback(continuation: kotlin.coroutines.Continuation<Unit>) = object : SignMessageCallback {
        override fun onSigned(attendance: Boolean) = continuation.resume(Unit)

        override fun onError(throwable: Throwable) = continuation.resumeWithException(throwable)
    }

    /**
     * call receives a FutureCallback and must fire it once: a second resume throws
     * IllegalStateException, and a callback that never fires leaves the caller suspended. No
     * dispatcher switch is made.
     */
    private suspend fun <T> await(call: (FutureCallback<T>) -> Unit): T = suspendCoroutine { continuation ->
        call(object : FutureCallback<T> {
            override fun onSuccess(result: T?) {
                @Suppress("UNCHECKED_CAST")
                continuation.resume(result as T)
            }

            override fun onFailure(t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}
