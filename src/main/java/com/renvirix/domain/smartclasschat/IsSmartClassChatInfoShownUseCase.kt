/*
 * Streams whether the smart class chat info was shown, mapping the stored value so that both null
 * and false read as false.
 */
package com.renvirix.domain.smartclasschat

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsSmartClassChatInfoShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, IsSmartClassChatInfoShownUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> =
        settingsRepository.isSmartClassInfoShown().map { it == true }

    class Params
}
