package com.renvirix.domain.portfolio

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.foxdrive.foxDriveContext
import com.renvirix.domain.model.Result

/**
 * Downloads a portfolio file of the current class and gives the path of the local copy.
 */
class DownloadPortfolioFileUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<String, DownloadPortfolioFileUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> {
        val classId = settingsRepository.foxDriveContext().classId
        return Result.Success.Value(
            foxDriveRepository.downloadItem(params.id, params.parentId, classId, params.size).absolutePath
        )
    }

    data class Params(val id: String, val parentId: String, val size: Long)
}
