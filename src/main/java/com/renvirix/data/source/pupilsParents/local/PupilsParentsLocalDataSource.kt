/*
 * Serves the local side of the data-source contract by handing each call to the persistence facade
 * on the IO dispatcher.
 */
package com.renvirix.data.source.pupilsParents.local

import com.renvirix.data.entities.PupilsParents
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.pupilsParents.PupilsParentsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The clearing variant is not overridden here, so calling it on this source throws.
 */
class PupilsParentsLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : PupilsParentsDataSource {
    /**
     * An empty list returned here makes the repository fall back to the remote source.
     */
    override suspend fun getOpenForParentDiscussionParentsByClassId(classId: String): List<PupilsParents> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getOpenForParentDiscussionParentsByClassId(classId)
        }
    }

    override suspend fun dropDatabasePupilsParents(classId: String) {
        return withContext(Dispatchers.IO) {
            persistenceFacade.dropDatabasePupilsParents(classId)
        }
    }
}
