/*
 * Groups one timetable's absence details into current and upcoming lists.
 */
package com.renvirix.data.model.timetable

data class TimetableChangesItems(
    val timetableId: String,
    val currentAbsenceDates: List<TimetableAbsenceDate.Details>,
    val upcomingAbsenceDates: List<TimetableAbsenceDate.Details>
)
