/*
 * Loads paged activity feed items, preferring a local data source and falling back to a remote
 * one, while unseen lookups and seen markers go straight to the remote source. Both paging methods
 * share one mutex for their non-forced path, and a force flag sends the request directly to the
 * remote source without taking the lock. Remote results are returned as they are; nothing in this
 * class writes them into the local source.
 */
package com.renvirix.data.source.feed

import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.feed.ActivityFeedItems
import com.renvirix.data.model.feed.FeedLastVisibleItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealFeedRepository(
    private val local: FeedDataSource,
    private val remote: FeedDataSource
) : FeedRepository {
    /**
     * Serializes the non-forced reads of both paging methods, so a local read and its remote
     * fallback finish before another cached read starts.
     */
    private val mutex = Mutex()

    override suspend fun getItems(
        pageNumber: Int,
        force: Boolean
    ): List<ActivityFeedItems> {
        if (force) {
            return remote.getItems(pageNumber)
        }

        // Serve the page from the local source, falling back to the remote one when it is empty
        return mutex.withLock {
            var items = local.getItems(pageNumber)

            if (items.isEmpty()) {
                items = remote.getItems(pageNumber)
            }

            items
        }
    }

    override suspend fun getClassItems(
        pageNumber: Int,
        actorType: RoleType,
        organizationId: String?,
        classId: String?,
        pupilId: String?,
        force: Boolean
    ): List<ActivityFeedItems> {
        if (force) {
            return remote.getClassItems(
                pageNumber,
                actorType,
                organizationId,
                classId,
                pupilId
            )
        }

        return mutex.withLock {
            // Teachers read by class, so classId must be non-null here or the !! throws; every
            // other role reads by pupilId.
            var items = when (actorType) {
                RoleType.TEACHER -> {
                    local.getTeacherItems(
                        pageNumber,
                        organizationId,
                        classId!!
                    )
                }

                else -> {
                    local.getPupilItems(
                        pageNumber,
                        organizationId,
                        pupilId
                    )
                }
            }

            if (items.isEmpty()) {
                // The fallback passes the role and all ids unchanged, leaving the remote source to
                // choose its own query.
                items = remote.getClassItems(
                    pageNumber,
                    actorType,
                    organizationId,
                    classId,
                    pupilId
                )
            }

            items
        }
    }

    /**
     * Unseen lookups and seen markers are delegated to the remote source alone, outside the mutex.
     */
    override suspend fun getUnseenGlobalFeed(): FeedLastVisibleItem = remote.getUnseenGlobalFeed()

    override suspend fun getUnseenClassFeed(
        schoolId: String,
        classId: String
    ): FeedLastVisibleItem = remote.getUnseenClassFeed(schoolId, classId)

    override suspend fun getUnseenPupilFeed(
        schoolId: String,
        pupilId: String
    ): FeedLastVisibleItem = remote.getUnseenPupilFeed(schoolId, pupilId)

    override suspend fun saveSeenGlobalFeed() {
        remote.saveSeenGlobalFeed()
    }

    override suspend fun saveSeenClassFeed(schoolId: String, classId: String) {
        remote.saveSeenClassFeed(schoolId, classId)
    }

    override suspend fun saveSeenPupilFeed(schoolId: String, pupilId: String) {
        remote.saveSeenPupilFeed(schoolId, pupilId)
    }
}
