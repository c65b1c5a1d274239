/*
 * Decides whether the user may open a linked inventory by trying to load it, and returns the
 * answer as a successful Result holding true or false.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class CheckAccessForLinkUseCase(
    val schoolClassRepository: SchoolClassRepository,
    val pupilsRepository: PupilsRepository,
    val inventoryRepository: InventoryRepository,
) : BaseUseCase<Boolean, CheckAccessForLinkUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        return if (params.inventoryId != null) {
            // Access is granted if the inventory can be loaded
            try {
                // The loaded inventory is discarded. Only whether the call completes matters, and
                // any Exception it throws turns into false rather than an error Result.
                inventoryRepository.getInventory(params.inventoryId, false)
                return Result.Success.Value(true)
            } catch (e: Exception) {
                Result.Success.Value(false)
            }
        } else {
            // A null id leaves nothing to check, so access is denied.
            Result.Success.Value(false)
        }
    }

    data class Params(
        val inventoryId: String?,
    )

}
