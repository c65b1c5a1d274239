package com.renvirix.data.source.schoolclassesshort.remote

import com.renvirix.data.entities.SchoolClassesShort
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolClassesShortRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : SchoolClassesShortDataSource {

    override suspend fun getSchoolClassesShort(schoolId: String): List<SchoolClassesShort> {
        // All three steps run on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {

            // Order matters: this school's stored rows are deleted before syncing, so the list
            // read afterwards is not mixed with older entries; the sync ahead of the delete makes a
            // failing sync throw while they are kept.
            remoteFacade.syncRolesSchoolClasses(schoolId)
            persistenceFacade.deleteSchoolClassesShort(schoolId)
            remoteFacade.syncRolesSchoolClasses(schoolId)
            persistenceFacade.getRolesSchoolClasses(schoolId)
        }
    }
}
