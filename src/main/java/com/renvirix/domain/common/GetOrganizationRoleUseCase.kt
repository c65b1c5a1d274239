package com.renvirix.domain.common

import com.renvirix.data.enums.UserType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class GetOrganizationRoleUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<UserType, GetOrganizationRoleUseCase.Params>() {
    class Params
    override fun execute(params: Params): Flow<UserType> {
        // Emits again when either the role map or the current school changes. Nothing is emitted
        // while the current school has no entry.
        return (combine(settingsRepository.getOrganizationMaxRoles(),
            settingsRepository.getCurrentSchoolId(), ){ maxRoles,orgId ->
            maxRoles.orEmpty()[orgId]
        }).filterNotNull()
    }
}
