/*
 * Declares the suspend contract for reading a school's timetable data: items for one class or for
 * one teacher, lesson times, and teacher absences from a date on. Every id and the date may be
 * null at this level.
 */
package com.renvirix.data.source.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import java.util.Date

interface TimetableItemsDataSource {

    suspend fun getTimetableItems(
        schoolId: String?,
        classId: String?,
        withCleanUp: Boolean = false
    ): List<TimetableItems>

    suspend fun getTimetableItemsByTeacherId(
        schoolId: String?,
        teacherId: String?,
        withCleanUp: Boolean = false
    ): List<TimetableItems>

    suspend fun getLessonTimes(
        schoolId: String?
    ): List<LessonTimes>

    suspend fun getTeacherAbsences(
        schoolId: String?,
        dateFrom: Date?,
    ): List<TeacherAbsences>
}
