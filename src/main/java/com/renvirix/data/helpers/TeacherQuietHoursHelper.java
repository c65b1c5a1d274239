/*
 * Decides whether a teacher's class settings make the current moment quiet. It is quiet when
 * weekend quiet is on and today is Saturday or Sunday, or when quiet hours are enabled and local
 * time falls in the stored UTC window converted to local time. The weekend check runs first and
 * short-circuits the hours check.
 */
package com.renvirix.data.helpers;

import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.utils.DateTimeUtils;

import java.util.Calendar;

import org.threeten.bp.LocalDateTime;

public class TeacherQuietHoursHelper {

    private TeacherQuietHoursHelper() {
    }

    public static boolean isNowQuietHoursOrWeekends(TeacherToClasses teacherToClasses) {
        return isNowQuietWeekends(teacherToClasses) || isNowQuietHours(teacherToClasses);
    }

    public static boolean isNowQuietWeekends(TeacherToClasses teacherToClasses) {
        if (teacherToClasses.isQuietOnWeekends()) {
            // Calendar.getInstance uses the device's default time zone, so the weekend is judged
            // by the local date.
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
        }

        return false;
    }

    public static boolean isNowQuietHours(TeacherToClasses teacherToClasses) {
        if (!teacherToClasses.isQuietHoursEnabled()) {
            return false;
        }

        // Any failure while converting or comparing the times is swallowed and treated as not
        // quiet.
        try {
            String quietHoursFrom = DateTimeUtils.fromUtcToLocal(teacherToClasses.getQuietHoursFromUtc());
            String quietHoursTo = DateTimeUtils.fromUtcToLocal(teacherToClasses.getQuietHoursToUtc());

            LocalDateTime now = LocalDateTime.now();
            return DateTimeUtils.isInRange(now, quietHoursFrom, quietHoursTo);
        } catch (Exception ignored) {
        }

        return false;
    }
}
