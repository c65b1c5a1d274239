/*
 * Maps the domain timetable item to the presentation layer's Details item. The JvmName annotation
 * sets the class name that Java callers see.
 */
@file:JvmName("TimeTableItemsCommonKt")

package com.renvirix.domain.model

import com.renvirix.presentation.model.timetable.TimetableItem

/**
 * Arguments are positional, so their order must match the Details constructor. schoolClassId and
 * teacherId are not passed on.
 */
fun TimeTableItemsCommon.toDetailsItem() = TimetableItem.Details(
    id, dayOfWeek,
    startTime, endTime, teacherName,
    roomName, subject, lesson, isTeacherTimetable, schoolClassName, replacementType, hasCurrentTimetableChanges, hasUpcomingTimetableChanges
)
