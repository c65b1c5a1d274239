/*
 * Models absence-date entries as a sealed set of three variants that share an id, so a when over
 * them can cover every case.
 */
package com.renvirix.data.model.timetable

import java.util.Calendar
import java.util.Date

sealed class TimetableAbsenceDate {
    abstract val id: String
    data class Header(
        override val id: String,
        val week: String
    ) : TimetableAbsenceDate()

    /**
     * Flags mark whether this date starts or ends a span and whether the whole day is absent.
     */
    data class Details(
        override val id: String,
        val date: Calendar,
        val isDateStart: Boolean,
        val isDateEnd: Boolean,
        val isAbsentAllDay: Boolean,
        val replacementType: TimetableReplacementType,
        val absentStart: Date,
        val absentEnd: Date
    ) : TimetableAbsenceDate()

    data class Info(
        override val id: String,
        val dayOfWeek: Int,
        val startTime: String,
        val endTime: String,
        val lesson: Int,
        val lessonName: String,
        val teacherOrClassName: String
    ) : TimetableAbsenceDate()
}
