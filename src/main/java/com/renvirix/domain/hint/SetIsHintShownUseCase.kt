/*
 * Records in settings that the given hint has been shown.
 */
package com.renvirix.domain.hint

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.settings.Hint

class SetIsHintShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetIsHintShownUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setHintShown(params.hint))

    /**
     * A plain class, not a data class, so two Params with the same hint are not equal.
     */
    class Params(val hint: Hint)
}
