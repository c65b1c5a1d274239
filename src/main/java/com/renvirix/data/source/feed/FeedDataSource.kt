/*
 * Declares the contract for feed data sources: paged item queries for the whole feed or scoped by
 * pupil, teacher or class, plus reads and saves of an unseen/seen marker per scope. Every method
 * has a default body that throws UnsupportedOperationException, so an implementation overrides
 * only the operations it supports, and calling any other one fails at runtime rather than at
 * compile time.
 */
package com.renvirix.data.source.feed

import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.feed.ActivityFeedItems
import com.renvirix.data.model.feed.FeedLastVisibleItem

interface FeedDataSource {

  suspend fun getItems(
    pageNumber: Int
  ): List<ActivityFeedItems> {
    throw UnsupportedOperationException()
  }

  suspend fun getUnseenGlobalFeed(): FeedLastVisibleItem {
    throw UnsupportedOperationException()
  }

  suspend fun getUnseenPupilFeed(schoolId: String, pupilId: String): FeedLastVisibleItem {
    throw UnsupportedOperationException()
  }

  suspend fun getUnseenClassFeed(schoolId: String, classId: String): FeedLastVisibleItem {
    throw UnsupportedOperationException()
  }

  suspend fun saveSeenPupilFeed(schoolId: String, pupilId: String) {
    throw UnsupportedOperationException()
  }

  suspend fun saveSeenClassFeed(schoolId: String, classId: String) {
    throw UnsupportedOperationException()
  }

  suspend fun saveSeenGlobalFeed() {
    throw UnsupportedOperationException()
  }

  suspend fun getPupilItems(pageNumber: Int, organizationId: String?, pupilId: String?): List<ActivityFeedItems> {
    throw UnsupportedOperationException()
  }

  suspend fun getTeacherItems(pageNumber: Int, organizationId: String?, classId: String?): List<ActivityFeedItems> {
    throw UnsupportedOperationException()
  }

  /**
   * The nullable filters let callers leave out scope values; what a null means is left to each
   * implementation.
   */
  suspend fun getClassItems(pageNumber: Int, actorType: RoleType?, organizationId: String?, classId: String?, pupilId: String?): List<ActivityFeedItems> {
    throw UnsupportedOperationException()
  }
}
