/*
 * Declares the suspend operations for reading activity feed pages, either globally or narrowed by
 * actor type, organization, class or pupil. It also covers reading and recording the last seen
 * feed item of each scope.
 */
package com.renvirix.data.source.feed

import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.feed.ActivityFeedItems
import com.renvirix.data.model.feed.FeedLastVisibleItem

interface FeedRepository {

    suspend fun getItems(pageNumber: Int, force: Boolean = false): List<ActivityFeedItems>

    suspend fun getClassItems(
        pageNumber: Int,
        actorType: RoleType,
        organizationId: String?,
        classId: String?,
        pupilId: String?,
        force: Boolean = false
    ): List<ActivityFeedItems>

    suspend fun getUnseenGlobalFeed(): FeedLastVisibleItem

    suspend fun getUnseenClassFeed(schoolId: String, classId: String): FeedLastVisibleItem

    suspend fun getUnseenPupilFeed(schoolId: String, pupilId: String): FeedLastVisibleItem

    /**
     * The save methods take no item, so the implementation chooses what it records as seen.
     */
    suspend fun saveSeenGlobalFeed()

    suspend fun saveSeenClassFeed(schoolId: String, classId: String)

    suspend fun saveSeenPupilFeed(schoolId: String, pupilId: String)
}
