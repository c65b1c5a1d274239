/*
 * Serves timetable, lesson-time and teacher-absence data by asking the remote facade to sync for
 * the given ids and then reading the list from the persistence facade, so each answer comes from
 * the local store. Every method runs both calls on Dispatchers.IO. With clean-up asked for, the
 * timetable lookups sync and delete first.
 */
package com.renvirix.data.source.timetable.remote

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.timetable.TimetableItemsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimetableItemsRemoteDataSource constructor(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade
) : TimetableItemsDataSource {


    override suspend fun getTimetableItems(
        schoolId: String?,
        classId: String?,
        withCleanUp: Boolean
    ): List<TimetableItems> = withContext(Dispatchers.IO) {
        // clean possible stale cache from the past; the sync ahead of the clean-up makes a failing
        // sync throw while the cache is kept
        if (withCleanUp) {
            remoteFacade.syncTimetableItems(schoolId, classId)
            persistenceFacade.deleteTimeTableItemsByClassId(schoolId, classId)
        }

        // Runs on every call, so with clean-up the remote sync happens twice: once before the
        // delete and once here after it.
        remoteFacade.syncTimetableItems(schoolId, classId)

        // The list is read back from persistence, not taken from the sync call, so it holds
        // whatever the store has for these ids afterwards.
        return@withContext persistenceFacade.getTimetableItems(schoolId, classId)
    }

    override suspend fun getTimetableItemsByTeacherId(
        schoolId: String?,
        teacherId: String?,
        withCleanUp: Boolean

    ): List<TimetableItems> = withContext(Dispatchers.IO) {
        // clean possible stale cache from the past; the sync ahead of the clean-up makes a failing
        // sync throw while the cache is kept
        if (withCleanUp) {
            remoteFacade.syncTimetableItemsByTeacherId(schoolId, teacherId)
            persistenceFacade.deleteTimeTableItemsByTeacherId(schoolId, teacherId)
        }


        remoteFacade.syncTimetableItemsByTeacherId(schoolId, teacherId)

        return@withContext persistenceFacade.getTimetableItemsByTeacherId(schoolId, teacherId)
    }

    /**
     * Lesson times have no clean-up path; each call syncs and then reads.
     */
    override suspend fun getLessonTimes(schoolId: String?): List<LessonTimes> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncLessonTimes(schoolId)
            return@withContext persistenceFacade.getLessonTimes(schoolId)
        }

    override suspend fun getTeacherAbsences(schoolId: String?, dateFrom: Date?): List<TeacherAbsences> =
        withContext(Dispatchers.IO) {
            // The same dateFrom goes to both the sync and the read.
            remoteFacade.syncTeacherAbsences(schoolId, dateFrom)
            return@withContext persistenceFacade.getTeacherAbsences(schoolId, dateFrom)
        }
}
