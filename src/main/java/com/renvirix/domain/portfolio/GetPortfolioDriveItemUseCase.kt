package com.renvirix.domain.portfolio

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.model.portfolio.toPortfolioDriveItem
import kotlinx.coroutines.flow.first

/**
 * A portfolio folder of the current class; shouldLoadParentItem fetches it anew from the server.
 */
class GetPortfolioDriveItemUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<PortfolioDriveItem, GetPortfolioDriveItemUseCase.Params>() {

    override suspend fun run(params: Params): Result<PortfolioDriveItem> {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val pupilId = settingsRepository.getCurrentPupilId().first()
        return Result.Success.Value(
            foxDriveRepository.getItem(classId, params.id, pupilId, params.shouldLoadParentItem)
                .let { it.toPortfolioDriveItem(isAllUploads = it.fullPath.startsWith("/Portfolios/All Uploads")) }
        )
    }

    data class Params(val shouldLoadParentItem: Boolean, val id: String)
}
