/*
 * Handles Firebase push tokens and data messages. For a data message it reads string fields from
 * the payload and maps the notification type to four things: a text, a group key, optional
 * discussion parameters and any sync-by-id work requests. Some types also post sticky EventBus
 * events so that open screens reload. The collected requests are enqueued as unique work. Unless
 * the push is silent or no text was chosen, it then posts a notification that opens the main
 * screen for the recipient's role.
 */
package com.renvirix.data.remote;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.DiscussionParams;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.enums.NotificationType;
import com.renvirix.data.enums.ParentTeacherMeetingAction;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent;
import com.renvirix.data.events.ReloadDiscussionEvent;
import com.renvirix.data.events.ReloadInventoryEvent;
import com.renvirix.data.events.ReloadMessageAnswersEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.model.message.MessagesParams;
import com.renvirix.data.workers.SyncMessageByIdWorker;
import com.renvirix.presentation.screen.main.MainActivity;
import com.renvirix.presentation.screen.start.StartActivity;
import com.renvirix.utils.CommonUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MessagingService extends FirebaseMessagingService {

   /**
    * This is the default group. Pushes that keep it are grouped together, and no summary
    * notification is posted for them.
    */
   static final String GROUP_KEY_MESSAGES = "group_key_messages";
   public static final String TAG = MessagingService.class.getSimpleName();
   public static final String NOTIFICATION_CHANNEL_ID = "com.renvirix.school";
   public static final String NOTIFICATION_CHANNEL_NAME = "SchoolFoxNotificationHubsChannel";
   public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "SchoolFox notification hubs channel";
   /**
    * This is set at the start of each received message and read by getClassActivityIntent, so that
    * method relies on onMessageReceived having assigned it first.
    */
   private PersistenceFacade persistenceFacade;

   @Override
   public void onNewToken(final String token) {
      super.onNewToken(token);

      // The new token is forwarded to the registration service only while the app is in the
      // foreground and Play services are available; otherwise this callback does nothing with it.
      if (getApplicationContext() != null && CommonUtils.isAvailableGooglePlayService(getApplicationContext())) {
         if (SchoolFoxApplication.isForeground()) {
            RegistrationPushesService_.intent(getApplicationContext())
                    .extra("EXTRA_NEW_TOKEN", token)
                    .start();
         }
      }
   }

   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      Map<String, String> data = remoteMessage.getData();

      if (data == null)
         return;

      Log.d(TAG, "data.get(\"messageId\") = " + data.get("messageId"));
      Log.d(TAG, "data.get(\"topic\") = " + data.get("topic"));
      Log.d(TAG, "data.get(\"pupilId\") = " + data.get("pupilId"));
      Log.d(TAG, "data.get(\"classId\") = " + data.get("classId"));
      Log.d(TAG, "data.get(\"notificationType\") = " + data.get("notificationType"));
      Log.d(TAG, "data.get(\"forActorType\") = " + data.get("forActorType"));
      Log.d(TAG, "data.get(\"silent\") = " + data.get("silent"));
      Log.d(TAG, "data.get(\"param1\") = " + data.get("param1"));
      Log.d(TAG, "data.get(\"param2\") = " + data.get("param2"));
      Log.d(TAG, "data.get(\"param3\") = " + data.get("param3"));

      // Several cases replace this with the payload message id, which gives that thread its own
      // group and, on newer platforms, a summary notification.
      String groupKey = GROUP_KEY_MESSAGES;
      String title;
      // A case that leaves this null or empty still runs its events and workers, but no
      // notification is shown.
      String message = null;
      String messageId = data.get("messageId");
      String topic = data.get("topic");
      String pupilId = data.get("pupilId");
      String classId = data.get("classId");
      String notificationType = data.get("notificationType");
      String param1 = data.get("param1");
      String param2 = data.get("param2");
      String param3 = data.get("param3");
      String forActorType = data.get("forActorType");
      RoleType roleType;
      boolean isPdfResource = false;

      // A non-empty actor type is lower-cased with the default locale before lookup, so "TEACHER"
      // is looked up as "teacher". A missing or empty value falls back to DEFAULT, which opens
      // StartActivity later.
      if (forActorType != null) {
         if (!TextUtils.isEmpty(forActorType)) {
            roleType = RoleType.get(forActorType.toLowerCase(Locale.getDefault()));
         } else {
            roleType = RoleType.DEFAULT;
         }
      } else {
         roleType = RoleType.DEFAULT;
      }

      boolean silent = false;
      // parseBoolean returns true only for "true", ignoring case. A missing field or any other
      // text leaves the push non-silent.
      try {
         silent = Boolean.parseBoolean(data.get("silent"));
      } catch (Exception ignore) {
      }

      String instantMessageGroupId = data.get("instantMessageGroupId");

      final EventBus eventBus = SchoolFoxApplication.getEventBus();
      final Context context = getApplicationContext();
      // Each entry pairs a unique work name, the message id, with its sync request.
      final List<Pair<String, OneTimeWorkRequest>> workers = new ArrayList<>();

      DiscussionParams discussionParams = null;

      final NotificationType type = NotificationType.getTypeByName(context, notificationType);
      // The facade is assigned before the switch because RECIPIENT_READ reads from it and the
      // teacher intent builder uses it afterwards.
      persistenceFacade = PersistenceFacade_.getInstance_(context);

      switch (type) {

         case NEW_MESSAGE:

            message = context.getString(R.string.notification_new_message);
            eventBus.postSticky(new ReloadInventoryEvent());
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         case NEW_INSTANT_MESSAGE:

            // Each instant-message thread gets its own notification group, keyed by its message
            // id.
            groupKey = messageId;
            message = String.format(context.getString(R.string.notification_new_instant_message), param1);

            eventBus.postSticky(new ReloadMessageAnswersEvent(instantMessageGroupId, true));
            eventBus.postSticky(new ReloadInventoryEvent());
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         case PUSH_PAYMENT_REMINDER:

            groupKey = GROUP_KEY_MESSAGES;
            // The type's topic string serves as the format pattern here, with param1 filling it.
            message = String.format(type.getTopic(context), param1);
            break;

         case SIGNATURE_REMINDER:

            message = context.getString(R.string.notification_reminder);
            break;

         case ALL_SIGNED:

            message = context.getString(R.string.notification_all_signed);
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         case CO_USER_SIGNED:

            message = context.getString(R.string.notification_co_user_signed, param1);
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         case EVENT:

            message = context.getString(R.string.notification_event);
            break;

         case CHANGED_MESSAGE:

            message = context.getString(R.string.notification_changed_message);
            eventBus.postSticky(new ReloadInventoryEvent());
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         case ATTENDANCE_CHANGED:

            groupKey = messageId;
            message = context.getString(R.string.notification_changed_attendance);
            isPdfResource = true;
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         case PARENT_TEACHER_MEETING:

            // param3 carries the meeting action. Without it, the push is dropped before any work,
            // event or notification.
            if (TextUtils.isEmpty(param3)) {
               return;
            }
            // A push with no pupil id is treated as addressed to a teacher, which picks the
            // teacher wording below.
            final boolean isTeacher = TextUtils.isEmpty(pupilId);
            topic = type.getTopic(context);

            switch (ParentTeacherMeetingAction.Companion.value(param3)) {

               case CREATED:
                  // With no sender name in param1, a single sender-less text is used for both
                  // roles.
                  if (TextUtils.isEmpty(param1)) {
                     message = context.getString(R.string.parent_teacher_meeting_notification_created_without_sender,
                                                 param2);
                  } else if (isTeacher) {
                     message = context.getString(R.string.parent_teacher_meeting_notification_teacher_created, param1,
                                                 param2);
                  } else {
                     message = context.getString(R.string.parent_teacher_meeting_notification_parent_created, param1,
                                                 param2);
                  }
                  break;

               case CHANGED:
                  // Only teachers get text for a change. For parents the message stays null, so
                  // nothing is shown.
                  if (isTeacher) {
                     message = context.getString(R.string.parent_teacher_meeting_notification_teacher_changed, param1,
                                                 param2);
                  }
                  break;

               case CANCELLED:
                  if (isTeacher) {
                     message = context.getString(R.string.parent_teacher_meeting_notification_teacher_cancelled, param1,
                                                 param2);
                  } else {
                     message = context.getString(R.string.parent_teacher_meeting_notification_parent_cancelled, param1,
                                                 param2);
                  }
                  // The sticky event is posted for cancellations only, for both roles.
                  eventBus.postSticky(new ParentTeacherInterviewChangesEvent());
                  break;
               default:
                  // An action outside the three handled ones ends processing with nothing done.
                  return;
            }
            // The payload id is replaced before it is put into the MessagesParams for the tap
            // intent.
            messageId = "-1";
            break;

         case RECIPIENT_READ:

            // With a known id, the push is ignored if the local copy is missing or already read.
            // An empty id skips this check and goes straight to the sync request. No text is set,
            // so this case never shows a notification.
            if (!TextUtils.isEmpty(messageId)) {

               final Messages messagesById = persistenceFacade.getMessagesById(messageId);

               if (messagesById == null || messagesById.isRead()) {
                  return;
               }
            }
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         // Both payment-mark types share one handling path; the type's topic supplies the format
         // pattern.
         case PUSH_PAYMENT_MARKED_PAID:
         case PUSH_PAYMENT_MARKED_NOT_PAID:

            message = String.format(type.getTopic(context), param1);
            eventBus.postSticky(new ReloadInventoryEvent());
            workers.add(new Pair<>(messageId, SyncMessageByIdWorker.Companion.newWorker(messageId, classId, pupilId, roleType)));
            break;

         // Here the id names a discussion. It goes into DiscussionParams and is cleared
         // afterwards, so the tap intent's MessagesParams carries a null message id.
         case DISCUSSION_NEW_MESSAGE:

            groupKey = messageId;
            message = String.format(type.getTopic(context), param1, param2);
            eventBus.postSticky(new ReloadDiscussionEvent(messageId));
            eventBus.postSticky(new ReloadInventoryEvent());
            discussionParams = new DiscussionParams(messageId, false);
            messageId = null;
            break;

         case DISCUSSION_NEW_ATTACHMENT:

            groupKey = messageId;
            message = String.format(type.getTopic(context), param1, param2);
            eventBus.postSticky(new ReloadDiscussionEvent(messageId));
            eventBus.postSticky(new ReloadInventoryEvent());
            // This case differs from the previous one only in the true attachment flag.
            discussionParams = new DiscussionParams(messageId, true);
            messageId = null;
            break;

         case NEW_SYSTEM_MESSAGE:

            message = context.getString(R.string.notification_new_system_message);
            // The sync event is posted in every state, but a foreground app stops here, so only a
            // background app shows a notification.
            eventBus.postSticky(new SyncSystemMessagesEvent(true));

            if (SchoolFoxApplication.isForeground()) {
               return;
            }
            break;

         default:

            message = context.getString(R.string.notification_new_message);
            break;
      }

      if (!workers.isEmpty()) {

         // Entries with a null name or request are skipped. KEEP means that, while work with the
         // same message id is pending or running, a repeated push for that id does not add another
         // sync.
         for (Pair<String, OneTimeWorkRequest> worker : workers) {

            if (worker.first == null) {
               continue;
            }

            if (worker.second == null) {
               continue;
            }
            OneTimeWorkRequest request = worker.second;
            WorkManager.getInstance()
                       .enqueueUniqueWork(worker.first, ExistingWorkPolicy.KEEP, request);
         }
      }

      // The silent check comes after enqueueing, so silent pushes still trigger syncs and events
      // and only the notification is suppressed.
      if (silent) {
         return;
      }

      if (TextUtils.isEmpty(message)) {
         return;
      }

      // A topic from the payload, or the one set for meeting pushes, takes precedence over the
      // type's default topic.
      if (TextUtils.isEmpty(topic)) {
         title = type.getTopic(context);
      } else {
         title = topic;
      }

      Intent intent = null;
      // Only TEACHER and PARENT build a main-screen intent. Every other role leaves it null.
      switch (roleType) {

         case TEACHER:
            // The PDF flag is forwarded for teachers only; parents always get false.
            intent = getClassActivityIntent(context, pupilId, classId,
                                            new MessagesParams(messageId, instantMessageGroupId, isPdfResource),
                                            discussionParams);
            break;

         case PARENT:
            intent = getChildClassActivityIntent(context, pupilId, classId,
                                                 new MessagesParams(messageId, instantMessageGroupId, false),
                                                 discussionParams);
            break;
      }

      if (intent != null) {
         // setFlags replaces any flags already on the intent with just NEW_TASK.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      } else {
         // This fallback covers roles other than teacher and parent, and teachers whose class id
         // could not be resolved.
         intent = StartActivity.Companion.getIntent(this);
      }
      // nextInt(8999) + 1000 yields 1000 to 9998. The same number is both the notification id and
      // the PendingIntent request code, so separate pushes usually keep separate tap intents under
      // FLAG_UPDATE_CURRENT.
      final int notificationId = new Random().nextInt(9999 - 1000) + 1000;
      final PendingIntent pendingIntent =
              PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      final Notification notification = buildNotification(context, title, message, pendingIntent, groupKey);
      notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
      final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      notificationManager.notify(notificationId, notification);

      // Grouped child notifications and summaries are only posted from API 24 (N) onward, and only
      // for non-default group keys.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

         if (!groupKey.equals(GROUP_KEY_MESSAGES)) {

            final Notification summaryNotification =
                    buildSummaryNotification(context, title, message, pendingIntent, groupKey);

            // The summary id is derived from the group key's hash, so later pushes in the same
            // group update one summary instead of adding more.
            notificationManager.notify(groupKey.hashCode(), summaryNotification);
         }
      }
   }

   /**
    * Builds the same content as buildNotification but marks it as the group's summary, so the
    * system can collapse the group's children under it.
    */
   private Notification buildSummaryNotification(Context context, String title, String message,
                                                 PendingIntent pendingIntent, String groupKey) {
      return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
              .setSmallIcon(R.drawable.ic_notification)
              .setContentTitle(title)
              .setStyle(
                      new NotificationCompat.BigTextStyle()
                              .bigText(message)
              )
              .setContentText(message)
              .setContentIntent(pendingIntent)
              .setAutoCancel(true)
              .setGroup(groupKey)
              .setGroupSummary(true)
              .build();

   }

   /**
    * Builds one notification on the shared channel that expands to show the full text, opens the
    * pending intent when tapped and is dismissed on tap.
    */
   private Notification buildNotification(Context context, String title, String message, PendingIntent pendingIntent,
                                          String groupKey) {

      return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
              .setSmallIcon(R.drawable.ic_notification)
              .setContentTitle(title)
              .setStyle(
                      new NotificationCompat.BigTextStyle()
                              .bigText(message)
              )
              .setContentText(message)
              .setContentIntent(pendingIntent)
              .setAutoCancel(true)
              .setGroup(groupKey)
              .build();
   }

   /**
    * For parents, the payload's pupil id is passed through as the child id, and the class id is
    * passed as given, even when it is empty.
    */
   private Intent getChildClassActivityIntent(final Context context, final String childId, final String classId,
                                              final MessagesParams messagesParams, final DiscussionParams discussionParams) {

      Intent intent = MainActivity.Companion.newIntent(context);
      intent.putExtra("MESSAGES_PARAMS", messagesParams);
      intent.putExtra("DISCUSSION_PARAMS_EXTRA", discussionParams);
      intent.putExtra("CHECK_LOGIN_EXTRA", true);
      intent.putExtra("CLASS_ID_EXTRA", classId);
      intent.putExtra("CHILD_ID_EXTRA", childId);
      return intent;
   }

   /**
    * For teachers, a missing class id is looked up from the stored pupil. If it is still empty,
    * null is returned and the caller opens StartActivity. The child id is set to an empty string
    * because a teacher has no child context.
    */
   private Intent getClassActivityIntent(final Context context, final String studentId, String classId,
                                         final MessagesParams messagesParams, final DiscussionParams discussionParams) {

      if (TextUtils.isEmpty(classId)) {
         final Pupils pupilById = persistenceFacade.getPupilById(studentId);

         if (pupilById != null) {
            classId = pupilById.getClassId();
         }
      }
      Intent intent = null;

      if (!TextUtils.isEmpty(classId)) {
         intent = MainActivity.Companion.newIntent(context);
         intent.putExtra("MESSAGES_PARAMS", messagesParams);
         intent.putExtra("DISCUSSION_PARAMS_EXTRA", discussionParams);
         intent.putExtra("CHECK_LOGIN_EXTRA", true);
         intent.putExtra("CLASS_ID_EXTRA", classId);
         intent.putExtra("CHILD_ID_EXTRA", "");
      }

      return intent;
   }
}
