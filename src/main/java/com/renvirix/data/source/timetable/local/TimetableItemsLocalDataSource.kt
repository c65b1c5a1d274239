/*
 * Serves timetable reads from local persistence by handing each call to PersistenceFacade inside
 * withContext(Dispatchers.IO). Callers may suspend from any dispatcher while the lookup runs on
 * the IO pool. No state is kept beyond the facade passed in, and each facade result is returned as
 * is.
 */
package com.renvirix.data.source.timetable.local

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.timetable.TimetableItemsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimetableItemsLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : TimetableItemsDataSource {

    override suspend fun getTimetableItems(
        schoolId: String?,
        classId: String?,
        withCleanUp: Boolean
    ): List<TimetableItems> = withContext(Dispatchers.IO) {
        // School and class ids reach the facade as given, nulls included, so null handling rests
        // with the facade.
        persistenceFacade.getTimetableItems(schoolId, classId)
    }

    override suspend fun getTimetableItemsByTeacherId(
        schoolId: String?,
        teacherId: String?,
        withCleanUp: Boolean
    ): List<TimetableItems> = withContext(Dispatchers.IO) {
        persistenceFacade.getTimetableItemsByTeacherId(schoolId, teacherId)
    }

    override suspend fun getLessonTimes(
        schoolId: String?
    ): List<LessonTimes> = withContext(Dispatchers.IO) {
        persistenceFacade.getLessonTimes(schoolId)
    }

    override suspend fun getTeacherAbsences(
        schoolId: String?,
        dateFrom: Date?,
    ): List<TeacherAbsences> = withContext(Dispatchers.IO) {
        // The date bound is passed through unchanged, null included, leaving its filtering meaning
        // to the facade.
        persistenceFacade.getTeacherAbsences(schoolId, dateFrom)
    }
}
