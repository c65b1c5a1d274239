/*
 * Deletes one drive item by id; it reads no settings, so the id alone identifies the item.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DeleteFoxDriveItemUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, DeleteFoxDriveItemUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(foxDriveRepository.deleteItem(params.id))

    data class Params(val id: String)
}
