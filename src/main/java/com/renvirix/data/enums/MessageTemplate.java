/*
 * Defines the message templates a user can pick, each holding Android resource ids for its display
 * name, title, icon and date labels, plus the field tags its form shows and which user types may
 * use it. getTemplates filters the constants by the user type string. The by-name lookups go from
 * a stored name back to a constant: either the name in the current locale or a fixed English key.
 * The by-position lookups use declaration order as the index. A resource id of 0 marks a value
 * that a constant does not set.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum MessageTemplate {
    /**
     * ABSENCE is the only constant built with the eleven-argument constructor, so it alone gets
     * start and end labels: start = absence_from and end = absence_until. Its due and appointment
     * labels are 0.
     */
    ABSENCE(R.string.enum_template_absence, R.string.absence, R.drawable.ic_absence, true,
            false, false, new int[]{R.string.msg_field_tag_all_day, R.string.msg_field_tag_starts,
            R.string.msg_field_tag_ends}, 0, 0, R.string.absence_from, R.string.absence_until),

    EMERGENCY(R.string.enum_template_emergency, 0, R.drawable.ic_alert_triangle,
            true, false, false, new int[]{R.string.msg_field_tag_topic,
            R.string.msg_field_tag_place, R.string.msg_field_tag_textfield}, 0, 0),

    EVENT(R.string.enum_template_event, 0, R.drawable.ic_calendar_new, true, false, false,
            new int[]{R.string.msg_field_tag_topic, R.string.msg_field_tag_place,
                    R.string.msg_field_tag_textfield, R.string.msg_field_tag_starts,
                    R.string.msg_field_tag_ends}, R.string.msg_field_hint_due_when,
            R.string.start),

    SURVEY(R.string.enum_template_survey, R.string.msg_error_title, R.drawable.ic_pie_chart_new,
            true, true, false, new int[]{}, R.string.msg_field_hint_due_when,
            R.string.event_appointment_date_due),

    UNDEFINED(R.string.enum_template_undefined, R.string.msg_error_title, R.drawable.ic_file_new,
            true, true, false, new int[]{R.string.msg_field_tag_load_template, R.string.msg_field_tag_topic,
            R.string.msg_field_tag_due, R.string.msg_field_tag_textfield, R.string.msg_field_tag_save_as_template},
            R.string.msg_field_hint_due_when, R.string.event_appointment_date_due),

    PAYMENT(R.string.enum_template_payment, R.string.payment_request, R.drawable.ic_payment_card,
            true, true, false, new int[]{R.string.msg_field_tag_topic,
            R.string.msg_field_tag_place, R.string.msg_field_tag_textfield}, 0,
            R.string.event_payment_deadline),

    /**
     * MEETING has both audience flags false, so getTemplates never returns it. Its title, icon and
     * due label ids are 0.
     */
    MEETING(R.string.enum_template_meeting, 0, 0, false, false, false,
            new int[]{}, 0, R.string.start);

    /**
     * Audience flags read by getTemplates: a teacher is offered templates with isForTeacher, a
     * parent those with isForParent.
     */
    private boolean isForTeacher, isForParent;
    /**
     * String and drawable resource ids, 0 where the constant passes none. The start and end labels
     * stay 0 for every constant except ABSENCE.
     */
    private int enumNameRes, msgTempTitleRes, dueDateLabelRes, appointmentDateLabelRes, startDateLabelRes,
            endDateLabelRes, iconRes;
    /**
     * Resource ids of the field tags in the order given per constant. The array may be empty, as
     * for SURVEY and MEETING.
     */
    private int[] viewTags;
    private boolean attendanceCanRequired;

    /**
     * Delegates first so the nine-argument constructor sets every shared field and zeroes start
     * and end. The two assignments after it must follow that call or the zeroes would overwrite
     * them.
     */
    MessageTemplate(int enumNameRes, int msgTempTitleRes, int iconRes,
                    boolean isForTeacher, boolean isForParent, boolean attendanceCanRequired, int[] viewTags,
                    int dueDateLabelRes, int appointmentDateLabelRes, int startDateLabelRes, int endDateLabelRes) {
        this(enumNameRes, msgTempTitleRes, iconRes, isForTeacher, isForParent, attendanceCanRequired, viewTags,
                dueDateLabelRes, appointmentDateLabelRes);
        this.startDateLabelRes = startDateLabelRes;
        this.endDateLabelRes = endDateLabelRes;
    }

    /**
     * Start and end labels are set to 0 explicitly so constants built here carry no start or end
     * label.
     */
    MessageTemplate(int enumNameRes, int msgTempTitleRes, int iconRes,
                    boolean isForTeacher, boolean isForParent, boolean attendanceCanRequired, int[] viewTags,
                    int dueDateLabelRes, int appointmentDateLabelRes) {
        this.enumNameRes = enumNameRes;
        this.msgTempTitleRes = msgTempTitleRes;
        this.iconRes = iconRes;
        this.isForTeacher = isForTeacher;
        this.isForParent = isForParent;
        this.attendanceCanRequired = attendanceCanRequired;
        this.viewTags = viewTags;
        this.dueDateLabelRes = dueDateLabelRes;
        this.appointmentDateLabelRes = appointmentDateLabelRes;
        this.startDateLabelRes = 0;
        this.endDateLabelRes = 0;
    }

    public int getEnumNameRes() {
        return enumNameRes;
    }

    /**
     * The Context getters pass the stored id straight to getString, so they only suit constants
     * whose id for that value is nonzero.
     */
    public String getEnumName(Context context) {
        return context.getString(enumNameRes);
    }

    public int getMsgTempTitleRes() {
        return msgTempTitleRes;
    }

    public String getMsgTempTitle(Context context) {
        return context.getString(msgTempTitleRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes the tags for every
     * later user of that constant.
     */
    public int[] getViewTags() {
        return viewTags;
    }

    /**
     * Builds a new list in declaration order. The type string is compared case-insensitively with
     * the UserType constant names. For example, "teacher" yields ABSENCE, EMERGENCY, EVENT,
     * SURVEY, UNDEFINED and PAYMENT, while "Parent" yields SURVEY, UNDEFINED and PAYMENT. Any
     * other string, including null, yields an empty list, because equalsIgnoreCase(null) is false.
     */
    public static List<MessageTemplate> getTemplates(String userType) {
        List<MessageTemplate> origin = new ArrayList<>();
        for (int i = 0; i < MessageTemplate.values().length; i++) {
            if ((UserType.TEACHER.toString().equalsIgnoreCase(userType) && MessageTemplate.values()[i].isForTeacher)
                    || (UserType.PARENT.toString().equalsIgnoreCase(userType) && MessageTemplate.values()[i].isForParent)) {
                origin.add(MessageTemplate.values()[i]);
            }
        }
        return origin;
    }

    /**
     * A name that matches no template falls back to UNDEFINED's icon, so the result is always a
     * drawable id.
     */
    public static int getIconResByName(Context context, String templateName) {
        MessageTemplate template = getMessageTemplateByName(context, templateName);
        if (template == null) template = UNDEFINED;
        return template.getIconRes();
    }

    /**
     * Compares the name in the current locale exactly, with case, and returns the first match in
     * declaration order, or null when nothing matches.
     */
    public static MessageTemplate getMessageTemplateByName(Context context, String templateName) {
        for (MessageTemplate mt : MessageTemplate.values())
            if (mt.getEnumName(context).equals(templateName))
                return mt;
        return null;
    }

    /**
     * Turns each constant's name resource into a fixed key that does not depend on locale, then
     * compares it with the argument exactly and with case. For example, "Payment" returns PAYMENT
     * and "payment" returns null. A null argument also returns null.
     */
    public static MessageTemplate getMessageTemplateByName(String templateName) {
        for (MessageTemplate mt : MessageTemplate.values()) {
            String templatenType = "";
            switch (mt.enumNameRes) {
                case R.string.enum_template_absence:
                    templatenType = "Absence";
                    break;
                case R.string.enum_template_appointment:
                    templatenType = "Appointment";
                    break;
                case R.string.enum_template_behavior:
                    templatenType = "Behavior";
                    break;
                case R.string.enum_template_coming_leaving_time:
                    templatenType = "ComingLeavingTime";
                    break;
                case R.string.enum_template_emergency:
                    templatenType = "Emergency";
                    break;
                case R.string.enum_template_event:
                    templatenType = "Event";
                    break;
                case R.string.enum_template_excursion:
                    templatenType = "Excursion";
                    break;
                case R.string.enum_template_homework:
                    templatenType = "Homework";
                    break;
                case R.string.enum_template_illness:
                    templatenType = "Illness";
                    break;
                case R.string.enum_template_medical_info:
                    templatenType = "MedicalInfo";
                    break;
                case R.string.enum_template_meeting:
                    templatenType = "Meeting";
                    break;
                case R.string.enum_template_payment:
                    templatenType = "Payment";
                    break;
                case R.string.enum_template_school_event:
                    templatenType = "SchoolEvent";
                    break;
                case R.string.enum_template_survey:
                    templatenType = "Survey";
                    break;
                case R.string.enum_template_timetable_change:
                    templatenType = "TimetableChange";
                    break;
                case R.string.enum_template_undefined:
                    templatenType = "Undefined";
                    break;
            }
            if (templatenType.equals(templateName))
                return mt;
        }
        return null;
    }

    public int getDueDateLabelRes() {
        return dueDateLabelRes;
    }

    public String getDueDateLabel(Context context) {
        return context.getString(dueDateLabelRes);
    }

    /**
     * Position is the index in declaration order, so 0 is ABSENCE and 6 is MEETING. An index
     * outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static MessageTemplate getMessageTemplateByPosition(int position) {
        return MessageTemplate.values()[position];
    }

    public static String getMessageTemplateTitleByPosition(Context context, int position) {
        return MessageTemplate.values()[position].getMsgTempTitle(context);
    }

    public int getAppointmentDateLabelRes() {
        return appointmentDateLabelRes;
    }

    public int getStartDateLabelRes() {
        return startDateLabelRes;
    }

    public int getEndDateLabelRes() {
        return endDateLabelRes;
    }

    /**
     * Unmatched names fall back to UNDEFINED, whose appointment label is
     * event_appointment_date_due.
     */
    public static int getAppointmentDateLabelResByName(Context context, String templateName) {
        MessageTemplate template = getMessageTemplateByName(context, templateName);
        if (template != null)
            return template.getAppointmentDateLabelRes();
        else
            return UNDEFINED.getAppointmentDateLabelRes();
    }

    /**
     * Returns the flag set at construction, which every constant here passes as false.
     */
    public boolean canAttendanceRequired() {
        return attendanceCanRequired;
    }
}
