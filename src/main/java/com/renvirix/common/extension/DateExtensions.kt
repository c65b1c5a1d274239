/*
 * Date formatting, parsing and calendar helpers. Each formatter uses the device locale and the
 * default time zone unless UTC is passed. Day bounds and periods use local midnight. The ISO week
 * helpers share one Calendar setup with weeks starting on Monday.
 */
package com.renvirix.common.extension

import com.renvirix.R
import com.renvirix.common.Constants
import com.renvirix.utils.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The getter runs on every read, so each use gets a new TimeZone object.
 */
private val UTC: TimeZone get() = TimeZone.getTimeZone("UTC")

/**
 * Builds a new SimpleDateFormat on every call, because instances of that class are not thread-safe
 * and must not be shared. A null timeZone keeps the device's default zone.
 */
private fun Date.format(pattern: String, timeZone: TimeZone? = null): String =
    SimpleDateFormat(pattern, Locale.getDefault()).also { formatter ->
        timeZone?.let { formatter.timeZone = it }
    }.format(this)

fun Date.toDDMM(): String = format("dd.MM")

fun Date.toDDMMYY(): String = format("dd.MM.yy")

fun Date.toDDMMYYYY(): String = format("dd.MM.yyyy")

fun Date.toDDMMYYYYwithSlashes(): String = format("dd/MM/yyyy")

fun Date.toHHmm(): String = format("HH:mm")

fun Date.toDDMMYY_COMMA_HHMM(): String = format("dd.MM.yy, HH:mm")

fun Date.toDDMMYYYY_COMMA_HHMM(): String = format("dd.MM.yyyy, HH:mm")

fun Date.toDDMMYYYY_SPACE_HHMM(): String = format("dd.MM.yyyy HH:mm")

/**
 * The Z pattern letter writes an RFC 822 offset, for example +0100.
 */
fun Date.toDDMMYYYY_HHMMSSZ(): String = format("ddMMyyyy_HHmmssZ")

/**
 * Formats in UTC, so 00:30 local time in a UTC+2 zone gives the previous day's date.
 */
fun Date.toUTCString(): String = format("dd.MM.yyyy", UTC)

fun Date.toUTCDDMMYYString(): String = format("dd.MM.yy", UTC)

fun Date.toUTCTimeStampString(): String = format(Constants.DateTime.FULL_TIME_PATTERN, UTC)

/**
 * Reads a UTC timestamp in FULL_TIME_PATTERN, e.g. Constants.DateTime.MAX_DATE_VALUE.
 */
fun String.toCurrentTimeZoneDate(): Date =
    SimpleDateFormat(Constants.DateTime.FULL_TIME_PATTERN, Locale.getDefault()).also { it.timeZone = UTC }.parse(this)!!

fun Date.toCalendarDate(): Calendar = Calendar.getInstance().also { it.time = this }

fun Date.hasSameDay(date: Date): Boolean = DateTimeUtils.isSameDay(this, date)

val Date.formattedDayTime: String
    get() = toHHmm()

/**
 * String resource of the weekday name.
 */
fun Date.getDayFromDate(): Int = when (toCalendarDate().get(Calendar.DAY_OF_WEEK)) {
    Calendar.MONDAY -> R.string.day_name_monday
    Calendar.TUESDAY -> R.string.day_name_tuesday
    Calendar.WEDNESDAY -> R.string.day_name_wednesday
    Calendar.THURSDAY -> R.string.day_name_thursday
    Calendar.FRIDAY -> R.string.day_name_friday
    Calendar.SATURDAY -> R.string.day_name_saturday
    else -> R.string.day_name_sunday
}

/**
 * 1 is Monday and 7 is Sunday.
 */
fun Date.getDayOfWeek(): Int = (toCalendarDate().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

/**
 * Sets the fields in the default time zone. For example, 5 Mar 14:27:03.120 becomes 5 Mar
 * 00:00:00.000 local time.
 */
fun getDayStartTime(date: Date): Date = date.toCalendarDate().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/**
 * Returns the last millisecond of the local day, so 5 Mar 23:59:59.999 still counts as the same
 * day in range checks.
 */
fun getDayEndTime(date: Date): Date = date.toCalendarDate().apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.time

/**
 * 0 stands for no date, as written by the callers that store Date?.time ?: 0L.
 */
fun timeToDate(time: Long): Date? = if (time == 0L) null else Date(time)

/**
 * The start of each day from start's day to end's day, both included.
 */
fun getPeriod(start: Date, end: Date): List<Date> {
    val days = mutableListOf<Date>()
    val day = getDayStartTime(start).toCalendarDate()
    // Compares midnights, so the time of day of either argument does not matter. Start 3 Mar 18:00
    // and end 5 Mar 08:00 give 3, 4 and 5 Mar. An end before start gives an empty list.
    val last = getDayStartTime(end)
    while (!day.time.after(last)) {
        days.add(day.time)
        // Adding one calendar day keeps local midnight across a daylight-saving change, where
        // adding 24 hours would drift by an hour.
        day.add(Calendar.DATE, 1)
    }
    return days
}

/**
 * ISO 8601 week rules: weeks begin on Monday, and week 1 is the first week with at least four days
 * in the new year.
 */
private fun isoCalendar(): Calendar = Calendar.getInstance().apply {
    firstDayOfWeek = Calendar.MONDAY
    minimalDaysInFirstWeek = 4
}

/**
 * The week year can differ from the calendar year. 31 Dec 2024 is a Tuesday in the week of 30 Dec
 * to 5 Jan, which has five days in 2025, so this returns 2025.
 */
fun getYearByDateISO8601(date: Date): Int = isoCalendar().apply { time = date }.weekYear

fun getWeekNumberInYearByDateISO8601(date: Date): Int =
    isoCalendar().apply { time = date }.get(Calendar.WEEK_OF_YEAR)

/**
 * Every ISO week of startYear through endYear, as pairs of Monday 00:00 and Sunday 23:59:59.999.
 */
fun getWeeksBetweenYears(startYear: Int, endYear: Int): List<Pair<Date, Date>> {
    val weeks = mutableListOf<Pair<Date, Date>>()
    val calendar = isoCalendar().apply {
        // Monday of ISO week 1 can fall in the previous December. For 2025 it is 30 Dec 2024.
        setWeekDate(startYear, 1, Calendar.MONDAY)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // Stops at the first Monday whose week year is endYear + 1, so the last week taken can end in
    // January after endYear.
    while (calendar.weekYear <= endYear) {
        val weekStart = calendar.time
        calendar.add(Calendar.DATE, 7)
        // Each week ends one millisecond before the next Monday's midnight.
        weeks.add(weekStart to Date(calendar.timeInMillis - 1))
    }
    return weeks
}
