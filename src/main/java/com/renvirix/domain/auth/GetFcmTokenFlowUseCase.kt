/*
 * Exposes the stored FCM token as a flow taken straight from the settings repository; Params
 * carries nothing and execute ignores it.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow

class GetFcmTokenFlowUseCase(
    private val settingsRepository: SettingsRepository,
) : BaseFlowUseCase<String, GetFcmTokenFlowUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<String> {
        return settingsRepository.getFCMToken()
    }
}
