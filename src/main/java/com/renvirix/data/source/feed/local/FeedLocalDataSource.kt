/*
 * Reads activity feed pages from local persistence. Each of the three FeedDataSource reads
 * switches to the IO dispatcher and passes its page number and filters unchanged to the matching
 * PersistenceFacade query.
 */
package com.renvirix.data.source.feed.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.model.feed.ActivityFeedItems
import com.renvirix.data.source.feed.FeedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedLocalDataSource(private val persistenceFacade: PersistenceFacade) :
    FeedDataSource {

    /**
     * Dispatchers.IO keeps the facade's query off the caller's thread, and the list comes back
     * exactly as the facade builds it.
     */
    override suspend fun getItems(pageNumber: Int): List<ActivityFeedItems> = withContext(Dispatchers.IO) {
        persistenceFacade.getSchoolActivityFeedItems(pageNumber)
    }

    /**
     * A null organizationId or classId is passed through as is, so the facade decides how null
     * narrows the query.
     */
    override suspend fun getTeacherItems(pageNumber: Int, organizationId: String?, classId: String?): List<ActivityFeedItems> = withContext(Dispatchers.IO) {
        persistenceFacade.getTeacherActivityFeedItems(pageNumber, organizationId, classId)
    }

    /**
     * Follows the same path as the teacher read, with pupilId in place of classId.
     */
    override suspend fun getPupilItems(pageNumber: Int, organizationId: String?, pupilId: String?): List<ActivityFeedItems> = withContext(Dispatchers.IO) {
        persistenceFacade.getPupilActivityFeedItems(pageNumber, organizationId, pupilId)
    }
}
