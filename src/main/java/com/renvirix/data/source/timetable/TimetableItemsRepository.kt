/*
 * Declares the suspend contract callers use for the same timetable reads, but with non-null
 * school, class, teacher and date arguments and an extra withSync flag on every method. Both flags
 * default to false, so plain calls pass neither.
 */
package com.renvirix.data.source.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import java.util.Date

interface TimetableItemsRepository {

    suspend fun getTimetableItems(
        schoolId: String,
        classId: String,
        withSync: Boolean = false,
        withCleanUp: Boolean = false,
    ): List<TimetableItems>

    suspend fun getTimetableItemsByTeacherId(
        schoolId: String,
        teacherId: String,
        withSync: Boolean = false,
        withCleanUp: Boolean = false,
    ): List<TimetableItems>

    suspend fun getLessonTimes(
        schoolId: String,
        withSync: Boolean = false,
    ): List<LessonTimes>

    suspend fun getTeacherAbsences(
        schoolId: String,
        dateFrom: Date,
        withSync: Boolean = false,
    ): List<TeacherAbsences>
}
