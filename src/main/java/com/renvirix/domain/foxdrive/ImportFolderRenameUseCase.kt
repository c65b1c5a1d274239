/*
 * Looks up the current class id, then asks the FoxDrive repository to import the shared folder
 * behind a url under a chosen name into a target folder.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Imports the shared folder under another name, for when a folder of its name already exists.
 */
class ImportFolderRenameUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, ImportFolderRenameUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // Only the first emitted class id is read, and a missing one is passed on as an empty
        // string.
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        return Result.Success.Value(
            foxDriveRepository.importFolderRename(params.url, params.targetFolderId, classId, params.folderName)
        )
    }

    data class Params(val url: String, val targetFolderId: String?, val folderName: String)
}
