/*
 * Renames a FoxDrive item by passing its parent folder id, its own id and the new name straight to
 * the repository.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Renames a file or folder inside its folder.
 */
class RenameFoxDriveItemUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, RenameFoxDriveItemUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(foxDriveRepository.renameItem(params.parentId, params.id, params.name))

    /**
     * The parent id is required as well as the item id.
     */
    data class Params(val parentId: String, val id: String, val name: String)
}
