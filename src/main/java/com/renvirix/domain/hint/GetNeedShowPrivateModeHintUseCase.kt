/*
 * Decides whether to show the private-mode hint. The result is true only when settings still ask
 * for it and the active role is not PARENT.
 */
package com.renvirix.domain.hint

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetNeedShowPrivateModeHintUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, GetNeedShowPrivateModeHintUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        val isNeed = settingsRepository.getNeedShowHintPrivateMode().first()
        // The active role is read only when the hint is still requested.
        val isShown = if (isNeed) {
            settingsRepository.getActiveRole().first() != RoleType.PARENT
        } else {
            false
        }
        // Settings are updated only on a positive result, so a parent or a request that is not
        // pending leaves them unchanged.
        if (isShown) {
            settingsRepository.setNeedShowHintPrivateMode()
        }
        return Result.Success.Value(isShown)
    }

    class Params
}
