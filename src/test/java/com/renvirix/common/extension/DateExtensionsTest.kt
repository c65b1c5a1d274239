/*
 * Checks the date extensions for formatting, ISO-8601 weeks and day ranges under a fixed zone and
 * locale. The expected values are worked out for Vienna, and every test builds its dates through
 * the local-time helper.
 */
package com.renvirix.common.extension

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateExtensionsTest {

    private val timeZone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // Vienna is UTC+1 in early March, and every UTC expectation below relies on that.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Vienna"))
        Locale.setDefault(Locale.GERMANY)
    }

    /** The next test runs in the JVM's own zone and locale. */
    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
        Locale.setDefault(locale)
    }

    /**
     * clear() zeroes seconds and milliseconds; the month is given 1-based and stored 0-based.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.time

    @Test
    fun formatsLocalAndUtc() {
        val date = date(2024, 3, 5, 0, 30)
        assertEquals("05.03.2024, 00:30", date.toDDMMYYYY_COMMA_HHMM())
        // 00:30 in Vienna on 5 March is 23:30 UTC on 4 March, so the UTC forms show the previous
        // day.
        assertEquals("04.03.24", date.toUTCDDMMYYString())
        assertEquals("2024-03-04T23:30:00.000Z", date.toUTCTimeStampString())
        // 23:00 UTC is midnight in Vienna, 30 minutes before date.
        assertEquals(date.time - 30 * 60_000, "2024-03-04T23:00:00.000Z".toCurrentTimeZoneDate().time)
    }

    @Test
    fun weeksFollowIso8601() {
        val weeks = getWeeksBetweenYears(2020, 2021)
        // 2020 has 53 ISO weeks and 2021 has 52; week 1 of 2020 starts on Monday 30.12.2019.
        assertEquals(105, weeks.size)
        assertEquals(date(2019, 12, 30), weeks.first().first)
        // The last week ends one millisecond before Monday 3 January 2022.
        assertEquals(date(2022, 1, 3).time - 1, weeks.last().second.time)
        assertEquals(53, getWeekNumberInYearByDateISO8601(date(2021, 1, 3)))
        // Sunday 3 January 2021 still falls in week 53 of ISO year 2020.
        assertEquals(2020, getYearByDateISO8601(date(2021, 1, 3)))
    }

    @Test
    fun periodListsEachDayOnce() {
        val days = getPeriod(date(2024, 2, 28, 15), date(2024, 3, 1, 9))
        // The span from 15:00 on 28 February to 09:00 on 1 March in leap year 2024 covers three
        // days, including 29 February, each given at midnight.
        assertEquals(listOf(date(2024, 2, 28), date(2024, 2, 29), date(2024, 3, 1)), days)
    }
}
