package com.renvirix.domain.portfolio

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.model.portfolio.toPortfolioDriveItem
import kotlinx.coroutines.flow.first

class GetPortfolioDriveItemsListUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<List<PortfolioDriveItem>, GetPortfolioDriveItemsListUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<PortfolioDriveItem>> {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val pupilId = settingsRepository.getCurrentPupilId().first().orEmpty()
        return Result.Success.Value(
            foxDriveRepository.getItems(classId, params.parentId, pupilId, params.withSync)
                .map { it.toPortfolioDriveItem(isAllUploads = it.fullPath.startsWith("/Portfolios/All Uploads")) }
        )
    }

    data class Params(val withSync: Boolean, val parentId: String)
}
