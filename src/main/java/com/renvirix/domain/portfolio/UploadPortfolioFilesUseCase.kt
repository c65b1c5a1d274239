package com.renvirix.domain.portfolio

import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Uploads local files into a portfolio folder; a parent uploads for the current pupil.
 */
class UploadPortfolioFilesUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, UploadPortfolioFilesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val pupilId = settingsRepository.getCurrentPupilId().first().ifEmpty { null }
        foxDriveRepository.uploadFiles(params.folderId, params.files, pupilId)
        return Result.Success.Value(Unit)
    }

    data class Params(val folderId: String, val files: List<FoxDriveFile>)
}
