/*
 * Marks the new app pop-up as shown in settings; the call takes no arguments, so Params carries
 * nothing.
 */
package com.renvirix.domain.main

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetNewAppPopUpShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetNewAppPopUpShownUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setNewAppPopUpShown())

    class Params
}
