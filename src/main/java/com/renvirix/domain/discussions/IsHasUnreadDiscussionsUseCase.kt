/*
 * Reports whether any locally stored discussion of the current class has unread messages, without
 * syncing first.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class IsHasUnreadDiscussionsUseCase(
    private val settingsRepository: SettingsRepository,
    private val persistenceFacade: PersistenceFacade
) : BaseUseCase<Boolean, IsHasUnreadDiscussionsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> = withContext(Dispatchers.IO) {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        // any returns false for an empty list, so a class with no stored discussions reads as
        // fully read; it stops at the first unread discussion.
        Result.Success.Value(persistenceFacade.getDiscussions(classId).any { it.hasUnreadMessages })
    }

    class Params
}
