/*
 * Reads whether the tutorial should be shown and returns the flag as a success result; params is
 * not read.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class IsNeededShowTutorialUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, Any>() {

    override suspend fun run(params: Any): Result<Boolean> =
        Result.Success.Value(settingsRepository.getNeedShowTutorial())
}
