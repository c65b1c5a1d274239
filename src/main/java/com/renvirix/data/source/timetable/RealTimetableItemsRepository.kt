/*
 * Serves timetable items, lesson times and teacher absences by choosing between a local and a
 * remote data source. All four methods run under one shared mutex, so their lookups never overlap.
 * When sync is requested only the remote source is read; otherwise local is read first and remote
 * is asked only if local returns an empty list.
 */
package com.renvirix.data.source.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

class RealTimetableItemsRepository(
    private val local: TimetableItemsDataSource,
    private val remote: TimetableItemsDataSource
) : TimetableItemsRepository {

    /**
     * Kotlin's Mutex is not reentrant, so calling another of these methods from inside a locked
     * block would suspend forever.
     */
    private val mutex = Mutex()

    override suspend fun getTimetableItems(schoolId: String, classId: String, withSync: Boolean, withCleanUp: Boolean): List<TimetableItems> =
        mutex.withLock {
            if (withSync) {
                // The cleanup flag reaches only the remote source, since the local calls take no
                // such argument.
                remote.getTimetableItems(schoolId, classId, withCleanUp)
            } else {
                var items = local.getTimetableItems(schoolId, classId)
                // An empty local list counts as missing data, so a genuinely empty local result
                // still triggers a remote call.
                if (items.isEmpty()) {
                    items = remote.getTimetableItems(schoolId, classId, withCleanUp)
                }
                items
            }
        }

    override suspend fun getTimetableItemsByTeacherId(schoolId: String, teacherId: String, withSync: Boolean, withCleanUp: Boolean): List<TimetableItems> =
        mutex.withLock {
            if (withSync) {
                remote.getTimetableItemsByTeacherId(schoolId, teacherId, withCleanUp)
            } else {
                var items = local.getTimetableItemsByTeacherId(schoolId, teacherId)
                if (items.isEmpty()) {
                    items = remote.getTimetableItemsByTeacherId(schoolId, teacherId, withCleanUp)
                }
                items
            }
        }

    /**
     * Lesson times take no cleanup flag but follow the same local-then-remote rule.
     */
    override suspend fun getLessonTimes(schoolId: String, withSync: Boolean): List<LessonTimes> =
        mutex.withLock {
            if (withSync) {
                remote.getLessonTimes(schoolId)
            } else {
                var items = local.getLessonTimes(schoolId)
                if (items.isEmpty()) {
                    items = remote.getLessonTimes(schoolId)
                }
                items
            }
        }

    /**
     * The same dateFrom is passed unchanged to both sources.
     */
    override suspend fun getTeacherAbsences(schoolId: String, dateFrom: Date, withSync: Boolean): List<TeacherAbsences> =
        mutex.withLock {
            if (withSync) {
                remote.getTeacherAbsences(schoolId, dateFrom)
            } else {
                var items = local.getTeacherAbsences(schoolId, dateFrom)
                if (items.isEmpty()) {
                    items = remote.getTeacherAbsences(schoolId, dateFrom)
                }
                items
            }
        }

}
