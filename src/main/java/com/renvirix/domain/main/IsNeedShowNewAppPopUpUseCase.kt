/*
 * Answers whether to show the new app pop-up from the shown flag in settings.
 */
package com.renvirix.domain.main

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsNeedShowNewAppPopUpUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, IsNeedShowNewAppPopUpUseCase.Params>() {

    /**
     * Anything but true counts as not yet shown: a null or false flag gives true.
     */
    override suspend fun run(params: Params): Result<Boolean> =
        Result.Success.Value(settingsRepository.isNewAppPopShown().first() != true)

    class Params
}
