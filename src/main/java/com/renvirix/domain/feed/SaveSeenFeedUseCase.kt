/*
 * Tells the feed repository which feed the user has just seen: the global one, or for the class
 * feed the selected child's feed if there is one and otherwise the current class's feed.
 */
package com.renvirix.domain.feed

import com.renvirix.data.source.feed.FeedRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Marks the global feed, or the feed of the current child or class, as seen.
 */
class SaveSeenFeedUseCase(
    private val settingsRepository: SettingsRepository,
    private val feedRepository: FeedRepository
) : BaseUseCase<Unit, SaveSeenFeedUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        if (!params.isClassFeed) return Result.Success.Value(feedRepository.saveSeenGlobalFeed())
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        val pupilId = settingsRepository.getCurrentPupilId().first()
        // A child selection takes precedence over the class; an empty pupil id is treated like
        // none, so the class feed is marked instead.
        if (!pupilId.isNullOrEmpty()) {
            feedRepository.saveSeenPupilFeed(schoolId, pupilId)
        } else {
            feedRepository.saveSeenClassFeed(schoolId, settingsRepository.getCurrentClassId().first().orEmpty())
        }
        return Result.Success.Value(Unit)
    }

    data class Params(val isClassFeed: Boolean)
}
