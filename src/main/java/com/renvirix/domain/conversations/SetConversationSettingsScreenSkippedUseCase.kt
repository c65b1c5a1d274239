/*
 * Stores whether the conversation settings screen is skipped;
 * IsConversationSettingsScreenSkippedUseCase reads this value back.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetConversationSettingsScreenSkippedUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetConversationSettingsScreenSkippedUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setConversationSettingsScreenShowingStatus(params.shouldSkip))

    data class Params(val shouldSkip: Boolean)
}
