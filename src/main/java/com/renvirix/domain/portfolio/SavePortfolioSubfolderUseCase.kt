package com.renvirix.domain.portfolio

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.foxdrive.foxDriveContext
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

/**
 * Creates the subfolder when it has no id yet, otherwise renames it.
 */
class SavePortfolioSubfolderUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, SavePortfolioSubfolderUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        val drive = settingsRepository.foxDriveContext()
        val classId = drive.classId
        val folder = if (params.id.isNullOrEmpty()) {
            foxDriveRepository.createPortfolioSubfolder(params.parentId, params.name, classId)
        } else {
            foxDriveRepository.updatePortfolioSubfolder(params.id, params.parentId, params.name, classId)
        }
        return Result.Success.Value(drive.toItem(folder))
    }

    data class Params(val id: String?, val parentId: String, val name: String)
}
