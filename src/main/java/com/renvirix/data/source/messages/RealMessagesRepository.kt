/*
 * Serves message reads through a shared mutex with a local-then-remote fallback, and passes each
 * write to the remote source. A cached read either makes a forced remote call or reads local
 * first, and treats a null or empty local result as a miss that remote then answers. Results
 * fetched from remote are returned but not written back to local here. getMessages adds filtering,
 * sorting and paging on top of its fetch, and updateMessage edits the message's properties before
 * handing it on.
 */
package com.renvirix.data.source.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.MessageType
import com.renvirix.data.model.message.survey.SurveyEditQuestion
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.utils.DateTimeUtils
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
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

    /**
     * Only the cached reads hold this lock, so just one of them runs at a time; writes and the
     * direct remote reads do not take it. Mutex is not reentrant, so a locked read must not call
     * another locked method.
     */
    private val mutex = Mutex()

    /**
     * Example: with force false and nothing stored locally, local gives null, so remote is asked.
     * With force true, local is never read.
     */
    override suspend fun getMessage(messageId: String, force: Boolean) = mutex.withLock {
        if (force) {
            remote.getMessage(messageId)
        } else {
            local.getMessage(messageId) ?: remote.getMessage(messageId)
        }
    }

    /**
     * Takes no lock and has no remote fallback, so the result is null when the message is not
     * stored.
     */
    override suspend fun getMessagesById(messageId: String) = local.getMessage(messageId)

    override suspend fun getTodayAbsenceMessages(classId: String, withSync: Boolean) = mutex.withLock {
        if (withSync) {
            remote.getTodayAbsenceMessages(classId)
        } else {
            // ifEmpty treats an empty local list as a miss, so a class with no stored absences
            // today triggers a remote call every time.
            local.getTodayAbsenceMessages(classId).ifEmpty { remote.getTodayAbsenceMessages(classId) }
        }
    }

    override suspend fun getMessageRelatedPupils(messageId: String, pupilId: String?, withSync: Boolean) =
        mutex.withLock {
            if (withSync) {
                remote.getMessageRelatedPupils(messageId, pupilId)
            } else {
                // The local source has already filtered by pupilId, so when no stored row matches
                // that pupil, remote is asked as well.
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

    /**
     * This read and the others without a flag skip both the lock and the local store, and ask
     * remote on every call.
     */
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
    override suspend fun getMessages(
        classId: String,
        pupilId: String?,
        filter: MessagesFilter,
        searchFilter: SearchFilter,
        query: String,
        count: Int,
        withSync: Boolean
    ): List<Messages> {
        // The lock covers only the fetch; filtering and sorting run after it is released.
        val messages = mutex.withLock {
            if (withSync) {
                remote.getMessages(classId, pupilId)
            } else {
                local.getMessages(classId, pupilId).ifEmpty { remote.getMessages(classId, pupilId) }
            }
        }
        val today = DateTimeUtils.getToday()
        // Sets the lower date bound relative to DateTimeUtils.getToday(): DAYS_7 is 7 × 86,400,000
        // = 604,800,000 ms before it, and DAYS_30 is 2,592,000,000 ms before it. When a bound is
        // set, a message with a null createdAt is dropped, and one created exactly at the bound is
        // kept, because before() is strict.
        val from = when (searchFilter) {
            SearchFilter.TODAY -> today
            SearchFilter.DAYS_7 -> Date(today.time - TimeUnit.DAYS.toMillis(7))
            SearchFilter.DAYS_30 -> Date(today.time - TimeUnit.DAYS.toMillis(30))
            // These two set no date bound; ABSENCES narrows the list by message type further down
            // instead.
            SearchFilter.ABSENCES, SearchFilter.NONE -> null
        }
        // The filters run in this order: tab, absence type, date, then text. The list is then
        // ordered newest first, with null createdAt rows last because null compares lowest, and
        // finally capped: count 20 keeps the 20 newest, and count -1 keeps all.
        return messages.asSequence()
            .filter {
                // This is the tab filter. EVENTS compares messageType with the enum name ignoring
                // case, so both "event" and "EVENT" match.
                when (filter) {
                    MessagesFilter.TO_DO -> !it.isDone
                    MessagesFilter.DONE -> it.isDone
                    MessagesFilter.EVENTS -> MessageType.EVENT.name.equals(it.messageType, true)
                    MessagesFilter.NONE -> true
                }
            }
            .filter { searchFilter != SearchFilter.ABSENCES || MessageType.ABSENCE.name.equals(it.messageType, true) }
            .filter { from == null || it.createdAt?.before(from) == false }
            .filter {
                // The query is trimmed and matched case-insensitively as a substring of the topic,
                // content, sender name or pupil name. Null fields never match, and a blank query
                // keeps every message. Example: " Trip " matches the topic "School trip".
                query.isBlank() || listOf(it.topic, it.content, it.senderName, it.pupilName)
                    .any { text -> text?.contains(query.trim(), true) == true }
            }
            .sortedByDescending { it.createdAt }
            .let { if (count < 0) it else it.take(count) }
            .toList()
    }

    override suspend fun saveMessage(message: Messages, attachments: List<AttachmentFile>) =
        remote.saveMessage(message, attachments)

    /**
     * The note is added to the message's changes, which its recipients see.
     */
    override suspend fun updateMessage(message: Messages, note: String?, attachments: List<AttachmentFile>?) {
        // A null or blank note leaves messageProperties untouched.
        if (!note.isNullOrBlank()) {
            val properties = message.messagePropertiesAsJSON
            // Appends to the existing Changes array, or starts a new one. Each entry holds the
            // formatted current time under Date and the note under Text.
            val changes = properties.optJSONArray("Changes") ?: JSONArray()
            changes.put(JSONObject().put("Date", DateTimeUtils.getMessageChangesFormatted(Date())).put("Text", note))
            // Writes the JSON back as a string into the caller's own message object, so the caller
            // sees the new change too.
            message.messageProperties = properties.put("Changes", changes).toString()
        }
        // attachments, null included, go to remote unchanged; the note itself is not passed on.
        remote.updateMessage(message, attachments)
    }

    override suspend fun getMessageAttachments(messageId: String) = remote.getMessageAttachments(messageId)

    override suspend fun getMessageCoSenders(messageId: String) = remote.getMessageCoSenders(messageId)

    override suspend fun translateMessage(messageId: String) = remote.translateMessage(messageId)

    override suspend fun getVideoConferenceLink(threadId: String, pupilId: String, type: String) =
        remote.getVideoConferenceLink(threadId, pupilId, type)

    override suspend fun markMessageAsDone(messageId: String, classId: String, pupilId: String?, isDone: Boolean) {
        remote.markMessageAsDone(messageId, classId, pupilId, isDone)
    }

    override suspend fun notifyMessageRecipients(messageId: String) {
        remote.notifyMessageRecipients(messageId)
    }

    override suspend fun signMessage(messageId: String, needAttendance: Boolean, attendance: Boolean, signature: File?) {
        remote.signMessage(messageId, needAttendance, attendance, signature)
    }

    override suspend fun updateAttendance(messageId: String, attendance: Boolean) {
        remote.updateAttendance(messageId, attendance)
    }

    /**
     * Always goes to remote; withSync is not consulted, and only withAnswers is passed on.
     */
    override suspend fun getSurveyQuestions(messageId: String, withSync: Boolean, withAnswers: Boolean) =
        remote.getSurveyQuestions(messageId, withAnswers)

    override suspend fun saveSurveyQuestions(messageId: String, questions: List<SurveyEditQuestion>) =
        remote.saveSurveyQuestions(messageId, questions)

    override suspend fun getSurveyQuestionAnswers(messageId: String, questionId: String, option: String?, isVoting: Boolean) =
        remote.getSurveyQuestionAnswers(messageId, questionId, option, isVoting)
}
