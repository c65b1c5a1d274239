/*
 * Exposes the stored drive sort order as a flow, so observers see every change, with name
 * ascending used while none is stored.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFoxDriveSortingOrderUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<SortType, GetFoxDriveSortingOrderUseCase.Params>() {

    override fun execute(params: Params): Flow<SortType> =
        settingsRepository.getFoxDriveSortingOrder().map { it ?: SortType.NAME_ASCENDING }

    class Params
}
