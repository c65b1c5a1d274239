/*
 * Lists push notification kinds, each with a title resource that also acts as its lookup name and
 * a topic resource used as the shown subject. getTypeByName turns an incoming name into a constant
 * by matching it against the titles in the current locale, and getTopic turns the topic id into
 * text.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum NotificationType {
    GENERAL(R.string.notification_type_general, R.string.notification_topic_general),
    NEW_MESSAGE(R.string.notification_type_new_message, R.string.notification_topic_new_message),
    SIGNATURE_REMINDER(R.string.notification_type_signature_reminder, R.string.notification_topic_reminder),
    ALL_SIGNED(R.string.notification_type_all_signed, R.string.notification_topic_all_signed),
    EVENT(R.string.notification_type_event, R.string.notification_topic_event),
    CHANGED_MESSAGE(R.string.notification_type_changed_message, R.string.notification_changed_message),
    ATTENDANCE_CHANGED(R.string.notification_type_changed_attendance, R.string.notification_changed_attendance),
    /**
     * Topic id 0 means the notification has no topic. getTopic returns an empty string for it.
     */
    RECIPIENT_READ(R.string.notification_type_recipient_read, 0),
    CO_USER_SIGNED(R.string.notification_type_co_user_signed, R.string.notification_co_user_signed),
    NEW_INSTANT_MESSAGE(R.string.notification_type_new_instant_message, R.string.notification_new_instant_message),
    NEW_SYSTEM_MESSAGE(R.string.notification_type_new_system_message, R.string.notification_new_system_message),
    PARENT_TEACHER_MEETING(R.string.notification_type_parent_teacher_meeting, R.string.parent_teacher_meeting),
    PUSH_PAYMENT_MARKED_PAID(R.string.notification_type_payment_marked_as_paid, R.string.notification_payment_marked_as_paid),
    PUSH_PAYMENT_MARKED_PART_PAID(R.string.notification_type_payment_marked_as_part_paid, R.string.partial_push_message),
    PUSH_PAYMENT_MARKED_NOT_PAID(R.string.notification_type_payment_marked_as_not_paid, R.string.notification_payment_marked_as_not_paid),
    PUSH_PAYMENT_REMINDER(R.string.notification_type_payment_reminder, R.string.notification_payment_reminder),
    PUSH_SERVICES_ACTIVATED(R.string.notification_type_services_activated, R.string.notification_services_activated),
    SCHOOL_INFO_ITEM_ADDED(R.string.school_info_item_added, R.string.app_name),
    ACTIVITY_FEED(R.string.new_activities, R.string.activity_feed),
    PUSH_NEW_CONVERSATION(R.string.new_conversation, R.string.notification_added_to_conversation),
    PUSH_NEW_CONVERSATION_USERS(R.string.new_conversation_users, R.string.notification_added_to_conversation),
    PUSH_NEW_CONVERSATION_MESSAGE(R.string.new_conversation_message, R.string.someone_wrote_smth_in_conversation),
    PUSH_CONVERSATION_MESSAGE_CHANGED(R.string.conversation_changed_message, 0);

    /**
     * Resource id of the title. getTypeByName matches incoming names against it.
     */
    private final int titleRes;
    /**
     * Resource id of the topic, or 0 for none. Two conversation constants share the same topic
     * text.
     */
    private final int topic;

    NotificationType(int titleRes, int topic) {
        this.titleRes = titleRes;
        this.topic = topic;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    /**
     * The 0 check keeps getString from being called with an id that is not set, as for
     * RECIPIENT_READ and PUSH_CONVERSATION_MESSAGE_CHANGED.
     */
    public String getTopic(Context context) {
        if (topic == 0)
            return "";
        else
            return context.getString(topic);
    }

    /**
     * Matching ignores case and stops at the first title in declaration order that fits. A name
     * that fits no title, or a null name, gives NEW_MESSAGE instead of null.
     */
    public static NotificationType getTypeByName(Context context, String name) {
        for (NotificationType type : NotificationType.values()) {
            if (type.getTitle(context).equalsIgnoreCase(name))
                return type;
        }
        return NEW_MESSAGE;
    }
}
