/*
 * Exposes the stored current inventory id as a flow and drops repeated consecutive values, so
 * collectors react only when the id actually changes.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class CurrentInventoryIdFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<String, CurrentInventoryIdFlowUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<String> {
        return settingsRepository.getCurrentInventoryId()
            .distinctUntilChanged()
    }
}
