/*
 * Reads the stored banner flag once and turns it into a plain Boolean.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The banner shows until the user closes it.
 */
class GetMessageBannerVisibilityUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, GetMessageBannerVisibilityUseCase.Params>() {

    /**
     * Only an explicit false hides the banner: null, as for a flag never stored, and true both
     * give true.
     */
    override suspend fun run(params: Params): Result<Boolean> =
        Result.Success.Value(settingsRepository.getNeedToShowMessagesBanner().first() != false)

    class Params
}
