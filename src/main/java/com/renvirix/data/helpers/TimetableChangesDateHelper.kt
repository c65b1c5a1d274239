/*
 * Works out which calendar days an absence interval covers and whether a lesson on one of those
 * days is affected, plus the days of the current Monday-based week. getCalendarDatesFromInterval
 * splits the interval into one Calendar per day, getAbsenceDateFromInterval tags each day as the
 * first, last or a middle day of the absence, and hasChangesCurrentWeek reads those tags together
 * with the lesson times to decide whether the lesson changes. All functions live in the companion
 * object and keep no state between calls.
 */
package com.renvirix.data.helpers

import com.renvirix.common.extension.toCalendarDate
import com.renvirix.common.extension.toHHmm
import com.renvirix.data.model.timetable.TimetableAbsenceDate
import com.renvirix.data.model.timetable.TimetableReplacementType
import com.renvirix.utils.DateTimeUtils

import java.util.Calendar
import java.util.Date

class TimetableChangesDateHelper {

    companion object {

        fun getAbsenceDateFromInterval(
            itemId: String,
            type: TimetableReplacementType,
            absentStart: Date?,
            absentEnd: Date?
        ): List<TimetableAbsenceDate.Details> {
            // A missing bound gives no days at all, so callers get an empty list rather than an
            // error.
            if (absentStart == null || absentEnd == null) return emptyList()
            val listDateFromInterval = getCalendarDatesFromInterval(absentStart, absentEnd)
            val absenceDateList = mutableListOf<TimetableAbsenceDate.Details>()
            if (listDateFromInterval.isNotEmpty()) {
                // Exactly two entries means either a one-day absence, where both entries fall on
                // the same day, or an absence over two consecutive days.
                if (listDateFromInterval.size == 2) {
                    if (DateTimeUtils.isSameDay(listDateFromInterval[0], listDateFromInterval[1])) {
                        // A one-day absence collapses into a single entry flagged (true, true,
                        // false), marking that day as both first and last.
                        absenceDateList.add(
                            TimetableAbsenceDate.Details(
                                itemId,
                                listDateFromInterval[0],
                                true,
                                true,
                                false,
                                type,
                                absentStart = absentStart,
                                absentEnd = absentEnd
                            )
                        )
                    } else {
                        absenceDateList.add(
                            TimetableAbsenceDate.Details(
                                itemId,
                                listDateFromInterval[0],
                                true,
                                false,
                                false,
                                type,
                                absentStart = absentStart,
                                absentEnd = absentEnd
                            )
                        )
                        absenceDateList.add(
                            TimetableAbsenceDate.Details(
                                itemId,
                                listDateFromInterval[1],
                                false,
                                true,
                                false,
                                type,
                                absentStart = absentStart,
                                absentEnd = absentEnd
                            )
                        )
                    }
                } else {
                    // Other sizes: Monday to Wednesday gives Monday flagged (true, false, false),
                    // Tuesday (false, false, true) and Wednesday (false, true, false); a single
                    // entry gets only the first-day flags.
                    listDateFromInterval.withIndex().forEach {
                        if (it.index == 0) {
                            absenceDateList.add(
                                TimetableAbsenceDate.Details(
                                    itemId,
                                    it.value,
                                    true,
                                    false,
                                    false,
                                    type,
                                    absentStart = absentStart,
                                    absentEnd = absentEnd
                                )
                            )
                        } else if (it.index == listDateFromInterval.lastIndex) {
                            absenceDateList.add(
                                TimetableAbsenceDate.Details(
                                    itemId,
                                    it.value,
                                    false,
                                    true,
                                    false,
                                    type,
                                    absentStart = absentStart,
                                    absentEnd = absentEnd
                                )
                            )
                        } else {
                            absenceDateList.add(
                                TimetableAbsenceDate.Details(
                                    itemId,
                                    it.value,
                                    false,
                                    false,
                                    true,
                                    type,
                                    absentStart = absentStart,
                                    absentEnd = absentEnd
                                )
                            )
                        }
                    }
                }
            }
            return absenceDateList
        }

        /**
         * Returns one Calendar per calendar day from absentStart to absentEnd, with absentStart's
         * own value first.
         */
        fun getCalendarDatesFromInterval(absentStart: Date?, absentEnd: Date?): List<Calendar> {
            if (absentStart == null || absentEnd == null) return emptyList()
            val start: Calendar = absentStart.toCalendarDate()
            val end: Calendar = absentEnd.toCalendarDate()

            val list = mutableListOf<Calendar>()

            list.add(start)
            // For a one-day interval both bounds are returned, which is the two-entry same-day
            // case handled above.
            if (DateTimeUtils.isSameDay(start, end)) {
                list.add(end)
                return list
            }

            val day = start.time.toCalendarDate()

            day.add(Calendar.DATE, 1)

            // Each step adds the next day while it is still before end; the loop exits either
            // after adding an entry on end's day or while sitting on end's day, so the last entry
            // always lies on end's day and no day appears twice.
            while (day.before(end)) {
                list.add(day.time.toCalendarDate())
                day.add(Calendar.DATE, 1)
            }

            // Covers the exit on end's day; if end lies before start's day nothing is added and
            // only start is returned.
            if (DateTimeUtils.isSameDay(day, end)) {
                list.add(end)
            }
            return list
        }

        fun hasChangesCurrentWeek(
            day: TimetableAbsenceDate.Details,
            startLesson: String,
            endLesson: String,
            absentFrom: Date?,
            absentTo: Date?
        ): Boolean {
            // Without absence bounds, or with neither lesson time, there is nothing to compare.
            if (absentFrom == null || absentTo == null) return false
            if (startLesson.isEmpty() && endLesson.isEmpty()) return false
            // A day flagged isAbsentAllDay counts as changed without looking at the times.
            if (day.isAbsentAllDay) return true

            if (day.isDateStart && !day.isDateEnd) {
                // Times are compared as strings, which orders correctly only for fixed-width
                // 24-hour values such as 08:05. On the first day a lesson counts when it ends at
                // or after the absence starts: from 09:30 touches 10:00–10:50 but not 08:00–08:50.
                if (absentFrom.toHHmm() <= endLesson) {
                    return true
                }
            } else if (!day.isDateStart && day.isDateEnd) {
                // On the last day a lesson counts when it starts before the absence ends: until
                // 11:00 touches 10:00–10:50 but not 11:00–11:50.
                if (absentTo.toHHmm() > startLesson) {
                    return true
                }
            } else if (day.isDateStart && day.isDateEnd) {
                // A one-day absence needs a real overlap; touching ends do not count, so
                // 09:00–10:00 against a 10:00–10:50 lesson gives false.
                if (endLesson > absentFrom.toHHmm()
                    && absentTo.toHHmm() > startLesson
                ) {
                    return true
                }
            }
            // A day flagged neither start nor end and not all-day also ends here with false.
            return false
        }

        fun getCurrentWeekDates(): MutableList<Calendar> {
            val cal = Calendar.getInstance()
            // With Monday as first day, setting DAY_OF_WEEK moves to the Monday of the current
            // week, so on a Sunday it goes back six days rather than forward.
            cal.firstDayOfWeek = Calendar.MONDAY
            cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

            val currentWeekDays = mutableListOf<Calendar>()
            (1..7).forEach { _ ->
                currentWeekDays.add(cal.time.toCalendarDate())
                // Seven entries, Monday through Sunday; each day is taken before the calendar
                // steps forward.
                cal.add(Calendar.DATE, 1)
            }

            return currentWeekDays
        }

        fun getDateOfMonday(): Date {
            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.MONDAY
            cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            // Clearing all time fields gives midnight at the start of Monday in the default time
            // zone.
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.time
        }
    }
}
