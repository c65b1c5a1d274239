/*
 * Follows the stored flag that SetConversationSettingsScreenSkippedUseCase writes, mapping each
 * value the store emits.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsConversationSettingsScreenSkippedUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, IsConversationSettingsScreenSkippedUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> =
        settingsRepository.getConversationSettingsScreenShowingStatus().map { it == true }

    class Params
}
