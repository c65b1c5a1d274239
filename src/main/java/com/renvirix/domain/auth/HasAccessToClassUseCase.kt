/*
 * Decides whether a class or child may be accessed by trying to load its inventory; any exception
 * counts as no access, so the result is never a failure.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class HasAccessToClassUseCase(
    private val inventoryRepository: InventoryRepository,
): BaseUseCase<Boolean, HasAccessToClassUseCase.Params>() {

    class Params(
        val classId: String?,
        val childId: String?,
    )

    override suspend fun run(params: Params): Result<Boolean> {
        // Access is granted when the inventory can be loaded without an error
        try {
            // A non-blank childId takes precedence, e.g. childId "" with classId "c1" loads "c1";
            // if the chosen id is null, an empty string is passed.
            inventoryRepository.getInventory((if (params.childId.isNullOrBlank()) {
                params.classId
            } else {
                params.childId
            }) ?: "", true)
        } catch (_: Exception) {
            return Result.Success.Value(false)
        }
        return Result.Success.Value(true)
    }
}
