/*
 * Loads one page of feed items, either from the global feed or from the class feed scoped by role,
 * school, class and pupil, and turns each raw item into a typed FeedItem. The private mapper
 * chooses a promotion, introduction, maintenance or regular item by checking keys in a fixed
 * order.
 */
package com.renvirix.domain.feed

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.model.feed.ActivityFeedItems
import com.renvirix.data.source.feed.FeedRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.FeedItem
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.UiText
import com.renvirix.domain.model.toFeedItem
import com.renvirix.domain.model.toIntroductionFeedItem
import com.renvirix.domain.model.toMaintenanceFeedItem
import com.renvirix.domain.model.toPromoFeedItem
import kotlinx.coroutines.flow.first

/**
 * One page of the global feed, or of the current class's (or child's) feed.
 */
class GetFeedListUseCase(
    private val settingsRepository: SettingsRepository,
    private val feedRepository: FeedRepository
) : BaseUseCase<List<FeedItem>, GetFeedListUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<FeedItem>> {
        val items = if (params.isClassFeed) {
            // Without an active role the class feed is not requested, and an empty list is
            // returned as success.
            val role = settingsRepository.getActiveRole().first() ?: return Result.Success.Value(emptyList())
            feedRepository.getClassItems(
                pageNumber = params.page,
                actorType = role,
                organizationId = settingsRepository.getCurrentSchoolId().first(),
                classId = settingsRepository.getCurrentClassId().first(),
                pupilId = settingsRepository.getCurrentPupilId().first()?.ifEmpty { null },
                force = params.withSync
            )
        } else {
            feedRepository.getItems(params.page, params.withSync)
        }
        return Result.Success.Value(items.map { it.toFeedListItem() })
    }

    private fun ActivityFeedItems.toFeedListItem(): FeedItem = when {
        // Order matters: a promotion key wins even when an action key is also set, and only after
        // that are the introduction and maintenance keys checked.
        !promotionKey.isNullOrEmpty() -> toPromoFeedItem(promotionIconLink, promotionLink)
        actionKey == INTRODUCTION_KEY -> toIntroductionFeedItem()
        // The maintenance check is a prefix match, so an action key such as "Maintenance2" also
        // counts, while introduction needs an exact, case-sensitive match.
        actionKey?.startsWith(MAINTENANCE_KEY) == true -> toMaintenanceFeedItem()
        else -> toFeedItem(
            schoolName = schoolName,
            className = (pupilName ?: className)?.let { UiText.DynamicText(it) },
            logoUrl = SchoolClasses.getLogoUrl(classPictureId),
            isTeam = isTeamClass == true
        )
    }

    data class Params(val isClassFeed: Boolean, val page: Int, val withSync: Boolean = false)

    companion object {
        const val INTRODUCTION_KEY = "Introduction"
        const val MAINTENANCE_KEY = "Maintenance"
    }
}
