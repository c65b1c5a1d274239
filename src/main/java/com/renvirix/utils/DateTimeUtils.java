/*
 * Formats, parses and compares dates and times. It uses java.text formatters created fresh per
 * call, java.util.Calendar arithmetic in the default time zone, and threetenbp for time-of-day
 * ranges. Parsing helpers return null on failure, but the UTC conversion helpers throw
 * ParseException. Day comparisons use only era, year and day of year, ignoring time of day. The
 * display helpers build a today or yesterday label, or a short date, followed by the clock time.
 */
package com.renvirix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * formatDate appends timePattern directly after the day label or datePattern, so it begins
     * with a comma and space, giving "dd.MM.yy, HH:mm".
     */
    public static String datePattern = "dd.MM.yy";
    public static String timePattern = ", HH:mm";
    /**
     * The first pattern reads a numeric zone offset such as +0000. The old one expects a literal Z
     * and relies on getDate switching to UTC.
     */
    public static String messageChangesDatePattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static String messageChangesDatePatternOld = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static DateFormat getDateFormat(String format) {
        // A new SimpleDateFormat per call, in the default locale, means no formatter instance is
        // shared between threads.
        return new SimpleDateFormat(format);
    }

    public static String getFormattedDate(Date date, String format) {
        DateFormat dateFormat = getDateFormat(format);

        String formattedDate = "";
        if (date != null) {
            formattedDate = dateFormat.format(date);
        }
        return formattedDate;
    }

    public static Date getDate(String dateString, String format) {
        DateFormat dateFormat = getDateFormat(format);

        // Any Z in the input switches parsing to UTC, which the literal-Z pattern needs because
        // that Z sets no zone. A null string throws NullPointerException; only parse errors become
        // null.
        if (dateString.indexOf('Z') != -1) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isYesterday(Date date) {
        // Yesterday is one calendar day before now, so the check follows local dates, not a
        // 24-hour window.
        return isSameDay(date, subtractDaysFromDate(new Date(), 1));
    }

    public static String getTimeFromDate(Date date) {
        return getFormattedDate(date, "HH:mm");
    }

    public static Date getToday() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getTodayTime() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        return calendar.getTime();
    }

    public static Date addMinutesToDate(int minutes, Date beforeTime) {
        final int ONE_MINUTE_IN_MILLIS = 60000;
        long curTimeInMs = beforeTime.getTime();
        // 90 minutes adds 5,400,000 ms; negative minutes move the date back.
        return new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
    }

    public static Date subtractDaysFromDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add rolls across month and year ends, so one day before March 1 is the last day
        // of February. A negative count moves forward.
        c.add(Calendar.DATE, 0 - days);
        return c.getTime();
    }

    public static Date subtractDaysFromDateWithHours(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, 0 - days);
        // Also truncates to local midnight, so the result is the start of that day.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isAfterDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isAfterDay(cal1, cal2);
    }

    /**
     * True only when cal1 falls on a later calendar day. The same day at a later time gives false,
     * and a null argument gives false.
     */
    public static boolean isAfterDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            if (cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA)) {
                return false;
            }
            if (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA)) {
                return true;
            }
            if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
                return false;
            }
            if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
                return true;
            }
            return cal1.get(Calendar.DAY_OF_YEAR) > cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }

    public static String formatDate(Context context, String dateStr, String format) {
        // An unparsable string gives an empty result rather than null.
        Date date = getDate(dateStr, format);
        if (date != null) {
            return formatDate(context, date);
        }
        return "";
    }

    public static String formatDate(Context context, Date date) {
        if (date == null) {
            return "";
        }

        String formattedDate;
        // Today and yesterday use localized labels. Any other date uses datePattern, and the time
        // is appended in every case.
        if (isToday(date)) {
            formattedDate = context.getString(R.string.today_date);
        } else if (isYesterday(date)) {
            formattedDate = context.getString(R.string.yesterday_date);
        } else {
            formattedDate = getFormattedDate(date, datePattern);
        }
        formattedDate += getFormattedDate(date, timePattern);
        return formattedDate;
    }

    public static String getMessageChangesFormatted(Date date) {
        String value = null;
        try {
            value = getFormattedDate(date, messageChangesDatePattern);
        } catch (Exception e) {
        }
        // A null date makes both attempts return an empty string, so empty rather than null
        // signals no value here.
        if (TextUtils.isEmpty(value)) {
            try {
                value = getFormattedDate(date, messageChangesDatePatternOld);
            } catch (Exception e2) {
            }
        }
        return value;
    }

    public static Date getMessageChangesParsed(String date) {
        Date value = null;
        try {
            // The offset form, such as ...000+0000, is tried first, then the literal-Z form. A
            // null input throws inside getDate, is caught, and yields null.
            value = getDate(date, messageChangesDatePattern);
        } catch (Exception e) {
        }
        if (value == null) {
            try {
                value = getDate(date, messageChangesDatePatternOld);
            } catch (Exception e2) {
            }
        }
        return value;
    }

    public static Date fromUtc(String time) throws ParseException {
        // The date part of the result is the epoch day, since only a time of day is parsed in UTC.
        java.text.SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.parse(time);
    }

    public static String fromUtcToLocal(String time) throws ParseException {
        java.text.SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar hours = Calendar.getInstance();
        hours.setTime(df.parse(time));

        Calendar local = Calendar.getInstance();
        local.set(Calendar.HOUR_OF_DAY, hours.get(Calendar.HOUR_OF_DAY));
        local.set(Calendar.MINUTE, hours.get(Calendar.MINUTE));
        local.set(Calendar.SECOND, 0);
        // The zone is set after the hour and minute fields and before getTime, so those fields are
        // read as UTC. The output uses the default zone: at UTC+2, 08:30 becomes 10:30, using
        // today's offset.
        local.setTimeZone(TimeZone.getTimeZone("UTC"));

        java.text.SimpleDateFormat dfOuputTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dfOuputTime.format(local.getTime());
    }

    public static String fromLocalTimeToUtc(String localTime) throws ParseException {
        java.text.SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar hours = Calendar.getInstance();
        hours.setTime(df.parse(localTime));

        Calendar local = Calendar.getInstance();
        local.set(Calendar.HOUR_OF_DAY, hours.get(Calendar.HOUR_OF_DAY));
        local.set(Calendar.MINUTE, hours.get(Calendar.MINUTE));
        local.set(Calendar.SECOND, 0);

        java.text.SimpleDateFormat dfOuputTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Reverse of fromUtcToLocal, with seconds in the output: at UTC+2, 10:30 becomes 08:30:00.
        dfOuputTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dfOuputTime.format(local.getTime());
    }

    public static String localFromHoursOfDayAndMinutes(int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // Calendar is lenient, so out-of-range values roll over: hour 10 with minutes 75 formats
        // as 11:15.
        calendar.set(Calendar.MINUTE,  minutes);

        return getFormattedDate(calendar.getTime(), "HH:mm");
    } 

    /**
     * Times must be HH:mm; a malformed string throws a DateTimeException from parsing.
     */
    public static boolean isInRange(LocalDateTime now, String startTime, String endTime) throws DateTimeException {
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
        LocalTime start = LocalTime.parse(startTime, dateTimeFormatter);
        LocalTime end = LocalTime.parse(endTime, dateTimeFormatter);

        // Both bounds are anchored to now's date and are exclusive, so equal start and end always
        // give false.
        LocalDateTime startDay = LocalDateTime.of(now.toLocalDate(), start);
        LocalDateTime endDay = LocalDateTime.of(now.toLocalDate(), end);

        // Range that wraps past midnight
        if (startDay.isAfter(endDay)) {
            // For 22:00 to 06:00 at 02:00, now moves to tomorrow 02:00 and end to tomorrow 06:00,
            // which lies inside. At 23:00 only end moves, which is also inside.
            if (now.isBefore(endDay)) {
                now = now.plusDays(1);
            }
            endDay = endDay.plusDays(1);
        }

        return now.isAfter(startDay) && now.isBefore(endDay);
    }
}
