/*
 * Moves a file from one FoxDrive folder to another by handing the three ids straight to the
 * repository, without reading any settings.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class MoveItemToFolderUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, MoveItemToFolderUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(
            foxDriveRepository.moveItemToFolder(params.sourceFolderId, params.fileId, params.destinationFolderId)
        )

    /**
     * Source and destination are both required, non-null folder ids.
     */
    data class Params(val sourceFolderId: String, val fileId: String, val destinationFolderId: String)
}
