/*
 * Looks up the school-level inventory for a school id and returns its stored item-type value
 * converted by InventoryItemType.get, wrapped in a success result.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.entities.InventoryItemType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetInventoryItemTypeUseCase(private val inventoryRepository: InventoryRepository) :
    BaseUseCase<InventoryItemType, GetInventoryItemTypeUseCase.Params>() {

    data class Params(val schoolId: String)

    override suspend fun run(params: Params): Result<InventoryItemType> {
        val inventory = inventoryRepository.getInventorySchoolItem(params.schoolId)

        /**
         * If the repository returns null, !! throws NullPointerException here instead of producing
         * a result.
         */
        return Result.Success.Value(InventoryItemType.get(inventory!!.itemType))
    }
}
