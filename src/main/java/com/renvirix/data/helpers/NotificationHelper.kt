/*
 * Turns the key–value data of an incoming push message into app-side effects and, when needed, a
 * system notification. handleMessage reads the payload and resolves its NotificationType. Each
 * type picks the text and title, posts sticky events on the shared SchoolFoxApplication event bus,
 * and may queue unique WorkManager sync jobs. If the push is neither silent nor textless, it goes
 * to a teacher or non-teacher path that wraps the target screen data in a PushIntent on a
 * MainActivity intent. Work that needs a suspend call runs in the injected scope, so those
 * effects, and some teacher notifications, happen after handleMessage returns.
 */
package com.renvirix.data.helpers

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.enums.NotificationType
import com.renvirix.data.enums.ParentTeacherMeetingAction
import com.renvirix.data.enums.RoleType
import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent
import com.renvirix.data.events.RefreshAppointmentEvent
import com.renvirix.data.events.ReloadConversationChatEvent
import com.renvirix.data.events.ReloadConversationParticipantsEvent
import com.renvirix.data.events.ReloadConversationUnreadEvent
import com.renvirix.data.events.ReloadFoxServicesEvent
import com.renvirix.data.events.ReloadInventoryEvent
import com.renvirix.data.events.ReloadMessageAnswersEvent
import com.renvirix.data.events.SyncSystemMessagesEvent
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.data.events.UpdateActivityFeedsEvent
import com.renvirix.data.model.conversations.ConversationsParams
import com.renvirix.data.model.holdernews.HolderNewsParams
import com.renvirix.data.model.message.MessageItemParams
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.workers.SyncConversationsWorker
import com.renvirix.data.workers.SyncMessageByIdWorker
import com.renvirix.domain.feed.UpdateLastSeenFeedUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.schoolinfo.UpdateUnreadDataUseCase
import com.renvirix.presentation.model.main.PushIntent
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.main.MainActivity
import java.net.HttpURLConnection
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Needs a scope that lives past handleMessage: the activity-feed, school-info and teacher
 * pupil-lookup branches launch coroutines in it, and cancelling the scope stops those before their
 * events or notification are posted.
 */
class NotificationHelper(
    private val context: Context,
    private val pupilsRepository: PupilsRepository,
    private val updateUnreadDataUseCase: UpdateUnreadDataUseCase,
    private val updateLastSeenFeedUseCase: UpdateLastSeenFeedUseCase,
    private val scope: CoroutineScope
) {

    /**
     * Every payload key is optional and reads as null when absent. The when block fills local
     * state per type and may return early to drop the push. The worker loop and the notification
     * step then run on whatever state the branch left.
     */
    @Suppress("CyclomaticComplexMethod")
    fun handleMessage(data: Map<String, String?>) {
        // Both are vars because branches rewrite them: the meeting branch sets the guid to "-1",
        // and several branches clear the title so the notification shows only the text.
        var messageGuid: String? = data["messageId"]
        var title: String? = data["topic"]
        val pupilId = data["pupilId"]
        val classId = data["classId"]
        val schoolId = data["schoolId"]
        val pushTypeStr = data["notificationType"]
        val param1 = data["param1"]
        val param2 = data["param2"]
        val param3 = data["param3"]
        val forActorType = data["forActorType"]
        // A missing or empty forActorType gives DEFAULT; otherwise the value is lowercased first,
        // so "Teacher" and "teacher" resolve the same way.
        val roleType = if (forActorType.isNullOrEmpty()) {
            RoleType.DEFAULT
        } else {
            RoleType.get(forActorType.lowercase())
        }
        // Kotlin's String?.toBoolean is true only for "true" in any letter case, so a missing or
        // malformed flag means the push is not silent.
        val silent = data["silent"].toBoolean()
        val instantMessageGroupId = data["instantMessageGroupId"]

        //Dispatch events
        val eventBus = SchoolFoxApplication.eventBus
        //Sync workers
        val syncWorkerPairs = mutableListOf<Pair<String?, OneTimeWorkRequest?>>()
        //Messge item params
        var messageItemParams: MessageItemParams
        //News params
        var holderNewsParams: HolderNewsParams? = null
        //Conversation params
        var conversationsParams: ConversationsParams? = null
        //Text
        var text: String? = null
        //Should merge notifications
        var mergeNotifications = false
        //Should open fox services
        var needOpenFoxServices = false
        //Notification group
        var groupKey: String? = "group_key_messages"
        val pushType = NotificationType.getTypeByName(context, pushTypeStr)
        // The payload topic wins; only a null or empty topic falls back to the type's own topic
        // string.
        if (title.isNullOrEmpty()) {
            title = pushType.getTopic(context)
        }
        when (pushType) {
            NotificationType.NEW_MESSAGE -> {
                // param3 can relabel a new message. For example, "Emergency" replaces any title
                // with the emergency string, and other values keep the title from above.
                if (param3 == "Emergency") {
                    title = context.getString(R.string.emergency)
                } else if (param3 == "Absence") {
                    title = context.getString(R.string.absence)
                }
                text = context.getString(R.string.notification_new_message)
                //Force update data
                eventBus.postSticky(ReloadInventoryEvent())
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
            }

            NotificationType.GENERAL -> {
                text = context.getString(R.string.notification_new_message)
            }

            NotificationType.SIGNATURE_REMINDER -> {
                text = context.getString(R.string.notification_reminder)
            }

            NotificationType.ALL_SIGNED -> {
                text = context.getString(R.string.notification_all_signed)
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
            }

            NotificationType.EVENT -> {
                text = context.getString(R.string.notification_event)
            }

            NotificationType.CHANGED_MESSAGE -> {
                text = context.getString(R.string.notification_changed_message)
                eventBus.postSticky(ReloadInventoryEvent())
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
            }

            NotificationType.ATTENDANCE_CHANGED -> {
                text = context.getString(R.string.notification_changed_attendance)
                //Merge notifications
                mergeNotifications = true
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
                //Update notification group
                groupKey = messageGuid
            }

            NotificationType.CO_USER_SIGNED -> {
                text = context.getString(R.string.notification_co_user_signed)
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
            }

            // Sets no text, so this type only schedules the sync and never shows a notification.
            NotificationType.RECIPIENT_READ -> {
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
            }

            NotificationType.NEW_INSTANT_MESSAGE -> {
                text = context.getString(R.string.notification_new_instant_message)
                eventBus.postSticky(
                    ReloadMessageAnswersEvent(
                        instantMessageGroupId,
                        true
                    )
                )
                eventBus.postSticky(ReloadInventoryEvent())
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
                //Update notification group
                groupKey = messageGuid
            }

            NotificationType.ACTIVITY_FEED -> {
                // No text is set, so nothing is shown. A MobileServiceError with code 403 posts a
                // non-sticky UnauthorizedErrorEvent, a MobileServiceError with any other code
                // posts nothing, and every other result, including other failure kinds, posts the
                // sticky feed refresh.
                scope.launch {
                    val params = UpdateLastSeenFeedUseCase.Params()
                    val result = updateLastSeenFeedUseCase(params)
                    if (result is Result.Failure.MobileServiceError) {
                        if (result.errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            //User is forbidden
                            SchoolFoxApplication.eventBus.post(UnauthorizedErrorEvent())
                        }
                    } else {
                        SchoolFoxApplication.eventBus.postSticky(UpdateActivityFeedsEvent())
                    }
                }
            }

            NotificationType.SCHOOL_INFO_ITEM_ADDED -> {
                text = context.getString(R.string.new_message_from_organization)
                //News
                holderNewsParams = HolderNewsParams(schoolId)
                // The reload event is posted only after the unread-data call returns, so it
                // follows the update rather than racing it.
                scope.launch {
                    //Sync inventory Tab
                    updateUnreadDataUseCase(UpdateUnreadDataUseCase.Params())
                    SchoolFoxApplication.eventBus.postSticky(ReloadInventoryEvent())
                }
            }

            NotificationType.NEW_SYSTEM_MESSAGE -> {
                text = context.getString(R.string.notification_new_system_message)
                // The sync event is posted before the foreground check, so system messages are
                // synced even when the notification is suppressed.
                eventBus.postSticky(SyncSystemMessagesEvent(true))
                // In the foreground the method ends here, so no notification is built; this branch
                // adds no workers, so none are lost.
                if (SchoolFoxApplication.isForeground()) {
                    //Donn't process push, if we sync already
                    return
                }
                title = null
            }

            NotificationType.PARENT_TEACHER_MEETING -> {
                // Without an action in param3 the push is dropped entirely.
                if (param3.isNullOrEmpty()) {
                    return
                }
                messageGuid = "-1"
                title = null
                // Teacher versus parent is inferred from the absence of pupilId, not from
                // roleType.
                val isTeacherRole = pupilId.isNullOrEmpty()
                when (ParentTeacherMeetingAction.value(param3)) {
                    ParentTeacherMeetingAction.CREATED -> {
                        // A missing sender name in param1 selects the sender-less text whatever
                        // the role.
                        text = if (param1.isNullOrEmpty()) {
                            context.getString(R.string.parent_teacher_meeting_notification_created_without_sender)
                        } else if (isTeacherRole) {
                            context.getString(R.string.parent_teacher_meeting_notification_teacher_created)
                        } else {
                            context.getString(R.string.parent_teacher_meeting_notification_parent_created)
                        }
                    }

                    // Parents get no notification for a changed meeting; the early return drops
                    // it.
                    ParentTeacherMeetingAction.CHANGED -> if (isTeacherRole) {
                        text =
                            context.getString(R.string.parent_teacher_meeting_notification_teacher_changed)
                    } else {
                        return
                    }

                    ParentTeacherMeetingAction.CANCELLED -> {
                        text = if (isTeacherRole) {
                            context.getString(R.string.parent_teacher_meeting_notification_teacher_cancelled)
                        } else {
                            context.getString(R.string.parent_teacher_meeting_notification_parent_cancelled)
                        }
                        eventBus.postSticky(ParentTeacherInterviewChangesEvent())
                        eventBus.postSticky(RefreshAppointmentEvent())
                    }

                    else -> return
                }
            }

            NotificationType.PUSH_PAYMENT_MARKED_PAID, NotificationType.PUSH_PAYMENT_MARKED_PART_PAID, NotificationType.PUSH_PAYMENT_MARKED_NOT_PAID -> {
                // Payment types reuse the type's topic as the body text, and the payload topic, if
                // any, stays as the title.
                text = pushType.getTopic(context)
                eventBus.postSticky(ReloadInventoryEvent())
                //Sync message by id
                syncWorkerPairs.add(
                    messageGuid to SyncMessageByIdWorker.newWorker(
                        messageGuid,
                        classId,
                        pupilId,
                        roleType
                    )
                )
            }

            NotificationType.PUSH_PAYMENT_REMINDER -> {
                text = pushType.getTopic(context)
            }

            NotificationType.PUSH_SERVICES_ACTIVATED -> {
                needOpenFoxServices = true
                // Parent-association organisations get their own string. Otherwise param1 is
                // formatted into the topic, and if the topic has no format specifier,
                // String.format ignores the extra argument.
                text = if (param2 == SchoolOrganizationType.PARENT_ASSOCIATION.value) {
                    context.getString(R.string.notification_services_activated_pa, param1)
                } else {
                    String.format(pushType.getTopic(context), param1)
                }
                eventBus.postSticky(ReloadFoxServicesEvent())
                eventBus.postSticky(ReloadInventoryEvent())
                title = null
            }

            NotificationType.PUSH_NEW_CONVERSATION -> {
                //Sync all conversations
                syncWorkerPairs.add(SyncConversationsWorker.TAG to SyncConversationsWorker.newWorker(param3))
                eventBus.postSticky(ReloadConversationUnreadEvent())
                text = pushType.getTopic(context)
                // Only a new conversation sets needToOpenConversation to false; the other
                // conversation branches leave the constructor default.
                conversationsParams = ConversationsParams(
                    conversationId = messageGuid,
                    schoolId = param3,
                    needToOpenConversation = false
                )
                title = null
            }

            NotificationType.PUSH_NEW_CONVERSATION_USERS -> {
                //Sync all conversations
                syncWorkerPairs.add(SyncConversationsWorker.TAG to SyncConversationsWorker.newWorker(param3))
                // A null conversation guid is sent as an empty string.
                eventBus.postSticky(ReloadConversationChatEvent(messageGuid ?: ""))
                eventBus.postSticky(ReloadConversationParticipantsEvent())
                text = pushType.getTopic(context)
                conversationsParams = ConversationsParams(
                    conversationId = messageGuid,
                    schoolId = param3
                )
                title = null
            }

            NotificationType.PUSH_NEW_CONVERSATION_MESSAGE -> {
                //Sync all conversations
                syncWorkerPairs.add(SyncConversationsWorker.TAG to SyncConversationsWorker.newWorker(param3))
                //Sync conversations chat
                eventBus.postSticky(ReloadConversationUnreadEvent())
                eventBus.postSticky(ReloadConversationChatEvent(messageGuid ?: ""))
                //Skip the push if this conversation is already open
                if (SchoolFoxApplication.currentActivity is ChatConversationActivity) {
                    val openedConverstionId =
                        (SchoolFoxApplication.currentActivity as ChatConversationActivity).getCurrentConversationId()
                    if (openedConverstionId != null && openedConverstionId == messageGuid) {
                        //Donn't process push, if we chat is open already
                        return
                    }
                }
                text = pushType.getTopic(context)
                conversationsParams = ConversationsParams(
                    conversationId = messageGuid,
                    schoolId = param3
                )
                title = null
            }

            NotificationType.PUSH_CONVERSATION_MESSAGE_CHANGED -> {
                //Sync all conversations
                syncWorkerPairs.add(SyncConversationsWorker.TAG to SyncConversationsWorker.newWorker(param3))
                eventBus.postSticky(ReloadConversationChatEvent(messageGuid ?: ""))
                // No text is set for an edited conversation message, so this only syncs and
                // reloads the chat.
                conversationsParams = ConversationsParams(
                    conversationId = messageGuid,
                    schoolId = param3
                )
            }

            else -> {}
        }
        // Pairs whose name or request is null are skipped. For example, a message push without
        // messageId schedules no message sync.
        if (syncWorkerPairs.isNotEmpty()) {
            //Add sync workers
            syncWorkerPairs.forEach { pair ->
                if (pair.first != null && pair.second != null) {
                    WorkManager.getInstance().enqueueUniqueWork(
                        pair.first!!, ExistingWorkPolicy.KEEP, pair.second!!
                    )
                }
            }
        }
        //Post notification if needed
        if (silent.not() && text.isNullOrEmpty().not()) {
            messageItemParams =
                MessageItemParams(messageGuid, instantMessageGroupId, mergeNotifications)

            // Only the teacher path keeps the merge flag; the other path gets a fresh
            // MessageItemParams with merging forced to false.
            if (roleType === RoleType.TEACHER) {
                handleTeacherRole(
                    pupilId,
                    classId,
                    messageItemParams,
                    conversationsParams,
                    holderNewsParams,
                    title,
                    text,
                    groupKey ?: "",
                    needOpenFoxServices,
                    param1
                )
            } else {
                handleOtherRole(
                    pupilId,
                    classId,
                    MessageItemParams(messageGuid, instantMessageGroupId, false),
                    conversationsParams,
                    holderNewsParams,
                    needOpenFoxServices,
                    param1,
                    title,
                    text,
                    groupKey ?: ""
                )
            }
        }
    }

    /**
     * Always attaches the PushIntent with the pupil id and the school name taken from param1.
     * Unlike createPushDataNotification, it never swaps the title for news or drops the extras.
     */
    private fun handleOtherRole(
        pupilId: String?,
        classId: String?,
        messageItemParams: MessageItemParams,
        conversationsParams: ConversationsParams?,
        holderNewsParams: HolderNewsParams?,
        needOpenFoxServices: Boolean,
        schoolName: String?,
        notificationTitle: String?,
        text: String?,
        groupKey: String
    ) {
        // Unlike the teacher path, the pupil id is passed through as the child id.
        val data = PushIntent(
            messageItemParams = messageItemParams,
            conversationsParams = conversationsParams,
            holderNewsParams = holderNewsParams,
            classId = classId,
            childId = pupilId,
            needOpenFoxServices = needOpenFoxServices,
            schoolName = schoolName.orEmpty()
        )
        val intent = MainActivity.newIntent(context)
        // MainActivity reads the target screen data back under this key, so the string must stay
        // in step with its reader.
        intent.putExtra("PUSH_DATA", data)
        createNotification(intent, notificationTitle, text, groupKey)
    }

    /**
     * A teacher push with no class but a pupil id needs the pupil's class, so the notification is
     * built inside a coroutine after the repository lookup. In every other case it is built at
     * once. A lookup that yields no pupil leaves classId null.
     */
    private fun handleTeacherRole(
        pupilId: String?, classId: String?, messageItemParams: MessageItemParams,
        conversationsParams: ConversationsParams?,
        holderNewsParams: HolderNewsParams?, notificationTitle: String?,
        text: String?, groupKey: String, needOpenFoxServices: Boolean, schoolName: String?
    ) {
        if (classId.isNullOrEmpty()) {
            if (!pupilId.isNullOrEmpty()) {
                scope.launch {
                    val pupil = pupilsRepository.getPupil(pupilId, false)
                    // Teacher notifications never carry a child id.
                    val data = PushIntent(
                        messageItemParams = messageItemParams,
                        conversationsParams = conversationsParams,
                        holderNewsParams = holderNewsParams,
                        classId = pupil?.classId,
                        childId = "",
                        needOpenFoxServices = needOpenFoxServices,
                        schoolName = schoolName.orEmpty()
                    )
                    createPushDataNotification(data, notificationTitle, text, groupKey)
                }
                // Stops the synchronous build below so the teacher does not get a second
                // notification for the same push.
                return
            }
        }
        val data = PushIntent(
            messageItemParams = messageItemParams,
            conversationsParams = conversationsParams,
            holderNewsParams = holderNewsParams,
            classId = classId,
            childId = "",
            needOpenFoxServices = needOpenFoxServices,
            schoolName = schoolName.orEmpty()
        )
        createPushDataNotification(data, notificationTitle, text, groupKey)
    }

    /**
     * Picks one of three intents. News always carries the data and uses the app name as the title.
     * Otherwise the data is attached unless classId is missing and the Fox-services target is
     * unusable. For example, classId null, schoolName "X" and needOpenFoxServices false gives a
     * bare MainActivity intent, while the same push with needOpenFoxServices true carries the
     * data.
     */
    private fun createPushDataNotification(
        data: PushIntent,
        notificationTitle: String?,
        text: String?, groupKey: String
    ) {
        if (data.holderNewsParams != null) {
            //News params
            val intent = MainActivity.newIntent(context)
            intent.putExtra("PUSH_DATA", data)
            createNotification(intent, context.getString(R.string.app_name), text, groupKey)
        } else {
            if (data.classId.isNullOrEmpty() && (data.schoolName.isEmpty() || !data.needOpenFoxServices)) {
                val intent = MainActivity.newIntent(context)
                createNotification(intent, notificationTitle, text, groupKey)
            } else {
                //Messge item params
                val intent = MainActivity.newIntent(context)
                intent.putExtra("PUSH_DATA", data)
                createNotification(intent, notificationTitle, text, groupKey)
            }
        }
    }

    private fun createNotification(
        intent: Intent,
        notificationTitle: String?,
        text: String?,
        groupKey: String
    ) {
        // nextInt(8999) returns 0 to 8998, so id falls in 1000 to 9998. It serves as both the
        // PendingIntent request code and the notification id, so two pushes that draw the same
        // value replace each other's notification and pending extras.
        val secureRandom = SecureRandom()
        val id = 1000 + secureRandom.nextInt(9000 - 1)
        // FLAG_IMMUTABLE is added only from API 23, where it exists; FLAG_UPDATE_CURRENT refreshes
        // the extras of a PendingIntent that has the same request code.
        val pending = PendingIntent.getActivity(
            context, id, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val notification = buildNotification(notificationTitle, text, pending, groupKey)
        val manager = NotificationManagerCompat.from(context)
        manager.notify(id, notification)
        //Case with grouping
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && groupKey != "group_key_messages") {
            val groupId = groupKey.hashCode()
            val summaryNotification =
                buildSummaryNotification(notificationTitle, text, pending, groupKey)
            manager.notify(groupId, summaryNotification)
        }
    }

    private fun buildSummaryNotification(
        notificationTitle: String?,
        text: String?,
        pending: PendingIntent,
        group: String
    ): Notification {
        // Same content and tap action as the child notification, marked as the group summary. On
        // Android 8+ it appears only if a channel with this id is registered.
        return NotificationCompat.Builder(context, "com.renvirix.school")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentText(text)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .setGroup(group)
            .setGroupSummary(true)
            .build()
    }

    /**
     * Every notification gets a group key, including the default one. Only the summary step in
     * createNotification depends on whether the key is the default, and that step is what adds a
     * summary.
     */
    private fun buildNotification(
        notificationTitle: String?,
        text: String?,
        pending: PendingIntent,
        group: String
    ): Notification {
        return NotificationCompat.Builder(context, "com.renvirix.school")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentText(text)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .setGroup(group)
            .build()
    }
}
