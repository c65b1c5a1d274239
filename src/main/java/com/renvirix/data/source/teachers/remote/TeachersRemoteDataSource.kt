/*
 * Reads teachers through RemoteFacade per class, while the school-wide list is first synced
 * remotely and then read from PersistenceFacade, all on the IO dispatcher.
 */
package com.renvirix.data.source.teachers.remote

import com.renvirix.data.entities.Teachers
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.teachers.TeachersDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeachersRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : TeachersDataSource {

    override suspend fun getTeachersByClassId(classId: String): List<Teachers> =
        withContext(Dispatchers.IO) {
            // toList() yields the List type that the interface declares.
            remoteFacade.getTeachers(classId).toList()
        }

    override suspend fun getTeachersToSchool(): List<Teachers> =
        withContext(Dispatchers.IO) {
            // Finishes before the read below, so that read sees state after the sync.
            remoteFacade.syncTeachersToSchool()
            persistenceFacade.getTeachersToSchool()
        }
}
