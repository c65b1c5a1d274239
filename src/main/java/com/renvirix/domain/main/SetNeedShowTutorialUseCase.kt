package com.renvirix.domain.main

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The new app pop-up stands in for the tutorial, so by default the tutorial is no longer needed.
 */
class SetNeedShowTutorialUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetNeedShowTutorialUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setNeedShowTutorial(params.needShow))

    class Params(val needShow: Boolean = false)
}
