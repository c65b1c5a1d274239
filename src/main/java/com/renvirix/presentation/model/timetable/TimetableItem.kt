/*
 * Defines the rows of a timetable list: a Header per day of week, Details for one lesson with its
 * replacement type and change flags, and a Placeholder row, all sharing an id.
 */
package com.renvirix.presentation.model.timetable

import com.renvirix.data.model.timetable.TimetableReplacementType

sealed class TimetableItem {
    abstract val id: String

    data class Header(
        override val id: String,
        val dayOfWeek: Int
    ) : TimetableItem()

    /**
     * When isTeacherTimetable is true, schoolClassName stands in for teacherName in the absence
     * mapping.
     */
    data class Details(
        override val id: String,
        val dayOfWeek: Int,
        val startTime: String,
        val endTime: String,
        val teacherName: String,
        val roomName: String,
        val subject: String,
        val lesson: Int,

        val isTeacherTimetable: Boolean = false,
        val schoolClassName: String,

        val replacementType: TimetableReplacementType,
        val hasCurrentTimetableChanges: Boolean = false,
        val hasUpcomingTimetableChanges: Boolean = false
    ) : TimetableItem()

    data class Placeholder(
        override val id: String
    ) : TimetableItem()
}
