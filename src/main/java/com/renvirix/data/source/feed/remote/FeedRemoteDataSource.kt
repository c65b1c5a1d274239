/*
 * Serves the activity feed in two ways: list methods first sync items from the server through
 * remoteFacade and then read the requested page back from local persistence, while the unseen and
 * seen methods call feedService directly and store nothing locally. Every method runs its work on
 * Dispatchers.IO. When a direct call gets an unsuccessful response, it throws
 * RemoteFacadeException carrying the status code and the error body text, or an empty message if
 * there is no error body.
 */
package com.renvirix.data.source.feed.remote

import com.renvirix.data.enums.RoleType
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.feed.ActivityFeedItems
import com.renvirix.data.model.feed.FeedLastVisibleItem
import com.renvirix.data.source.feed.FeedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedRemoteDataSource(
	private val persistenceFacade: PersistenceFacade,
	private val remoteFacade: RemoteFacade
) : FeedDataSource {

	/**
	 * Resolved once at construction, so customApiFacade must already expose feedService when this
	 * class is created.
	 */
	private val feedService = remoteFacade.customApiFacade.feedService

	override suspend fun getItems(pageNumber: Int): List<ActivityFeedItems> =
		withContext(Dispatchers.IO) {
			// The sync runs to completion before the read, so the page reflects server data; it
			// runs on every call, whatever pageNumber is.
			remoteFacade.syncActivityFeedItems()
			persistenceFacade.getSchoolActivityFeedItems(pageNumber)
		}

	override suspend fun getClassItems(
		pageNumber: Int,
		actorType: RoleType?,
		organizationId: String?,
		classId: String?,
		pupilId: String?
	): List<ActivityFeedItems> =
		withContext(Dispatchers.IO) {
			remoteFacade.syncActivityFeedClassItems(
				actorType?.value,
				organizationId,
				classId,
				pupilId
			)
			// Only TEACHER takes the class query. Any other role, including a null actorType,
			// reads pupil items keyed by pupilId, and classId is then ignored.
			when (actorType == RoleType.TEACHER) {
				true -> persistenceFacade.getTeacherActivityFeedItems(
					pageNumber,
					organizationId,
					classId
				)
				false -> persistenceFacade.getPupilActivityFeedItems(
					pageNumber,
					organizationId,
					pupilId
				)
			}
		}

	override suspend fun getUnseenGlobalFeed(): FeedLastVisibleItem =
		withContext(Dispatchers.IO) {
			val response = feedService.getUnseenGlobalFeed()
			if (response.isSuccessful) {
				response.body()!!
			} else {
				throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
			}
		}

	override suspend fun getUnseenClassFeed(
		schoolId: String,
		classId: String
	): FeedLastVisibleItem =
		withContext(Dispatchers.IO) {
			val response = feedService.getUnseenClassFeed(schoolId, classId)
			if (response.isSuccessful) {
				response.body()!!
			} else {
				throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
			}
		}

	override suspend fun getUnseenPupilFeed(
		schoolId: String,
		pupilId: String
	): FeedLastVisibleItem =
		withContext(Dispatchers.IO) {
			val response = feedService.getUnseenPupilFeed(schoolId, pupilId)
			if (response.isSuccessful) {
				response.body()!!
			} else {
				throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
			}
		}

	override suspend fun saveSeenGlobalFeed() {
		withContext(Dispatchers.IO) {
			val response = feedService.saveSeenGlobalFeed()
			// Success returns Unit with no body check, so callers only ever observe failures.
			if (!response.isSuccessful) {
				throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
			}
		}
	}

	override suspend fun saveSeenClassFeed(schoolId: String, classId: String) {
		withContext(Dispatchers.IO) {
			val response = feedService.saveSeenClassFeed(schoolId, classId)
			if (!response.isSuccessful) {
				throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
			}
		}
	}

	override suspend fun saveSeenPupilFeed(schoolId: String, pupilId: String) {
		withContext(Dispatchers.IO) {
			val response = feedService.saveSeenPupilFeed(schoolId, pupilId)
			if (!response.isSuccessful) {
				throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
			}
		}
	}
}
