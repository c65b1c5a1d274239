package com.renvirix.domain.portfolio

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.model.portfolio.toPortfolioDriveItem
import kotlinx.coroutines.flow.first

/**
 * Creates the subfolder when it has no id yet, otherwise renames it.
 */
class SavePortfolioSubfolderUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<PortfolioDriveItem, SavePortfolioSubfolderUseCase.Params>() {

    override suspend fun run(params: Params): Result<PortfolioDriveItem> {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val folder = if (params.id.isNullOrEmpty()) {
            foxDriveRepository.createPortfolioSubfolder(params.parentId, params.name, classId)
        } else {
            foxDriveRepository.updatePortfolioSubfolder(params.id, params.parentId, params.name, classId)
        }
        return Result.Success.Value(folder.toPortfolioDriveItem())
    }

    data class Params(val id: String?, val parentId: String, val name: String)
}
