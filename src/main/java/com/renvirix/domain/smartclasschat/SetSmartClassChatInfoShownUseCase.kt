/*
 * Stores the shown flag for the smart class chat info in settings, where
 * IsSmartClassChatInfoShownUseCase streams it back, and wraps the Unit result.
 */
package com.renvirix.domain.smartclasschat

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetSmartClassChatInfoShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetSmartClassChatInfoShownUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setSmartClassInfoShown(params.shown))

    data class Params(val shown: Boolean)
}
