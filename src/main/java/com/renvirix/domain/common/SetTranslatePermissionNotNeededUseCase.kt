/*
 * Records in settings that translation permission need not be asked for, then reports success.
 * Params holds nothing.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetTranslatePermissionNotNeededUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetTranslatePermissionNotNeededUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setTranslationPermissionNotNeeded())

    class Params
}
