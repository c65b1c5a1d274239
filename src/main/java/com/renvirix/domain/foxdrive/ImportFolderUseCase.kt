package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Imports the shared folder behind url into the folder itemId (the root when null) of the current
 * class.
 */
class ImportFolderUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, ImportFolderUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        return Result.Success.Value(foxDriveRepository.importFolder(params.url, params.itemId, classId))
    }

    data class Params(val url: String, val itemId: String?)
}
