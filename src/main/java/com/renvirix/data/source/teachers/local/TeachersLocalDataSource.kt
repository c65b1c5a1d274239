/*
 * Serves teacher lists from local persistence, running each PersistenceFacade query on the IO
 * dispatcher so that suspend callers do not block their own thread.
 */
package com.renvirix.data.source.teachers.local

import com.renvirix.data.entities.Teachers
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.teachers.TeachersDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeachersLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : TeachersDataSource {

    override suspend fun getTeachersByClassId(classId: String): List<Teachers> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getTeachersByClassId(classId)
        }

    /**
     * The facade's result is returned unchanged, with no filtering or caching here.
     */
    override suspend fun getTeachersToSchool(): List<Teachers> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getTeachersToSchool()
        }
}
