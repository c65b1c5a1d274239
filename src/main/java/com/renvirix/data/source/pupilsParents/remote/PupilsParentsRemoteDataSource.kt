/*
 * Fetches a class's parents who are open for parent discussion: it syncs from the remote facade
 * into persistence on the IO dispatcher, then reads the result back from persistence. Both methods
 * return what persistence holds after the sync, not the remote response itself.
 */
package com.renvirix.data.source.pupilsParents.remote

import com.renvirix.data.entities.PupilsParents
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.pupilsParents.PupilsParentsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PupilsParentsRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : PupilsParentsDataSource {

    override suspend fun getOpenForParentDiscussionParentsByClassIdWithClear(classId: String): List<PupilsParents> {
        return withContext(Dispatchers.IO) {
            // A sync ahead of the drop makes a failing sync throw while the stored rows are kept.
            remoteFacade.syncPupilsParentsByClassIdWithClear(classId)
            persistenceFacade.dropDatabasePupilsParents(classId)
            // The second sync runs after the drop, so the read that follows sees freshly synced
            // rows rather than an emptied store.
            remoteFacade.syncPupilsParentsByClassIdWithClear(classId)
            persistenceFacade.getOpenForParentDiscussionParentsByClassId(classId)
        }
    }

    override suspend fun getOpenForParentDiscussionParentsByClassId(classId: String): List<PupilsParents> {
        return withContext(Dispatchers.IO) {
            // Only one sync runs and nothing is dropped, so stored rows are not cleared before the
            // read.
            remoteFacade.syncPupilsParentsByClassId(classId)
            persistenceFacade.getOpenForParentDiscussionParentsByClassId(classId)
        }
    }

}
