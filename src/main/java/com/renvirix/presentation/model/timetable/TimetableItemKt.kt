/*
 * Maps a lesson row from the timetable list into absence-date info.
 */
@file:JvmName("TimetableItemKt")

package com.renvirix.presentation.model.timetable

import com.renvirix.data.model.timetable.TimetableAbsenceDate

/**
 * The subject becomes lessonName, and teacher timetables show the class name while other
 * timetables show the teacher name.
 */
fun TimetableItem.Details.toTimetableAbsenceDateInfo() =
    TimetableAbsenceDate.Info(
        id = id,
        dayOfWeek = dayOfWeek,
        startTime = startTime,
        endTime = endTime,
        lesson = lesson,
        lessonName = subject,
        teacherOrClassName = if (isTeacherTimetable) schoolClassName else teacherName
    )
