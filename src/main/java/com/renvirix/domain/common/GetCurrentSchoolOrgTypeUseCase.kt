/*
 * Exposes the stored school organization type as a flow that emits again on each change, with null
 * turned into an empty string.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCurrentSchoolOrgTypeUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<String, GetCurrentSchoolOrgTypeUseCase.Params>() {

    override fun execute(params: Params): Flow<String> =
        settingsRepository.getSchoolOrganizationType().map { it.orEmpty() }

    class Params
}
