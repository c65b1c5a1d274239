package com.renvirix.domain.feed

import com.renvirix.data.source.feed.FeedRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Whether the feed of the current child or class holds an item newer than the last one seen;
 * checked again whenever the class, the child or the last seen item changes.
 */
class IsClassFeedHasUpdatesFlowUseCase(
    private val settingsRepository: SettingsRepository,
    private val feedRepository: FeedRepository
) : BaseFlowUseCase<Boolean, IsClassFeedHasUpdatesFlowUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> = combine(
        settingsRepository.getCurrentClassId(),
        settingsRepository.getCurrentPupilId(),
        settingsRepository.getLastSeenClassFeedId()
    ) { classId, pupilId, lastSeenId ->
        try {
            val schoolId = settingsRepository.getCurrentSchoolId().first()
            val unseenId = when {
                schoolId.isEmpty() -> null
                pupilId.isNotEmpty() -> feedRepository.getUnseenPupilFeed(schoolId, pupilId).id
                classId.isNotEmpty() -> feedRepository.getUnseenClassFeed(schoolId, classId).id
                else -> null
            }
            unseenId != null && unseenId != lastSeenId
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }.catch { emit(false) }

    class Params
}
