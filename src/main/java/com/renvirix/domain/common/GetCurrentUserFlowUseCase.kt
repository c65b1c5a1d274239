package com.renvirix.domain.common

import com.renvirix.data.entities.Users
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Emits the stored user each time it changes; nothing while no user is stored.
 */
class GetCurrentUserFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Users, GetCurrentUserFlowUseCase.Params>() {

    override fun execute(params: Params): Flow<Users> =
        settingsRepository.getUser().filterNotNull()

    class Params
}
