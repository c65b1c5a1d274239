/*
 * Gives, as a stream from settings, whether the given hint has been shown, with no extra logic.
 */
package com.renvirix.domain.hint

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import com.renvirix.settings.Hint
import kotlinx.coroutines.flow.Flow

class GetIsHintShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, GetIsHintShownUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> {
        return settingsRepository.isHintShown(params.hint)
    }

    class Params(
        val hint: Hint
    )
}
