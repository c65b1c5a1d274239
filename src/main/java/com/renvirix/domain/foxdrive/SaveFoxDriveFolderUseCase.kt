package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Creates the folder when it has no id yet, otherwise changes its name, access and participants.
 */
class SaveFoxDriveFolderUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, SaveFoxDriveFolderUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> = Result.Success.Value(
        if (params.folder.id == null) foxDriveRepository.createFolder(params.folder)
        else foxDriveRepository.updateFolder(params.folder)
    )

    data class Params(val folder: FoxDriveFolder)
}
