/*
 * Writes the banner flag that GetMessageBannerVisibilityUseCase reads; false hides the banner
 * there.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class UpdateMessageBannerVisibilityUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, UpdateMessageBannerVisibilityUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setNeedToShowMessagesBanner(params.isVisible))

    data class Params(val isVisible: Boolean)
}
