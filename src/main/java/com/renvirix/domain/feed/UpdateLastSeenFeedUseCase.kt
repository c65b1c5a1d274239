/*
 * Fetches the unseen item of the global feed and of the child or class feed, and stores their ids
 * in settings as the last seen ones.
 */
package com.renvirix.domain.feed

import com.renvirix.data.source.feed.FeedRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Stores the last seen item of the global feed and of the current child's or class's feed.
 */
class UpdateLastSeenFeedUseCase(
    private val settingsRepository: SettingsRepository,
    private val feedRepository: FeedRepository
) : BaseUseCase<Unit, UpdateLastSeenFeedUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // The global id is stored before any school check, so it is updated even when no school is
        // selected; a null id leaves the stored value as it was.
        feedRepository.getUnseenGlobalFeed().id?.let { settingsRepository.setLastSeenGlobalFeedId(it) }
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        if (schoolId.isNullOrEmpty()) return Result.Success.Value(Unit)
        val pupilId = settingsRepository.getCurrentPupilId().first()
        val classId = settingsRepository.getCurrentClassId().first()
        val classFeed = when {
            !pupilId.isNullOrEmpty() -> feedRepository.getUnseenPupilFeed(schoolId, pupilId)
            !classId.isNullOrEmpty() -> feedRepository.getUnseenClassFeed(schoolId, classId)
            else -> null
        }
        classFeed?.id?.let { settingsRepository.setLastSeenClassFeedId(it) }
        return Result.Success.Value(Unit)
    }

    class Params
}
