/*
 * Stores the chosen sort type for FoxDrive lists in settings; the server is not involved.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetFoxDriveSortingOrderUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetFoxDriveSortingOrderUseCase.Params>() {

    /**
     * Wraps whatever the settings call returns, which is Unit here, as the success value.
     */
    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setFoxDriveSortingOrder(params.sortType))

    data class Params(val sortType: SortType)
}
