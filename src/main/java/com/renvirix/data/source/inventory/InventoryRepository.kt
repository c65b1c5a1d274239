/*
 * Declares the inventory queries that callers use; each takes a force flag defaulting to false,
 * and getInventories also takes cleanUp defaulting to true.
 */
package com.renvirix.data.source.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.model.inventory.UserRolesForSchool

interface InventoryRepository {
    /**
     * Has no counterpart in InventoryDataSource and returns a non-null UserRolesForSchool.
     */
    suspend fun getRolesBySchoolId(schoolId: String, force: Boolean = false): UserRolesForSchool

    suspend fun getInventorySchoolItem(schoolId: String, force: Boolean = false): Inventory?

    suspend fun getInventories(force: Boolean = false, cleanUp: Boolean = true, applicationType: String): List<Inventory>

    suspend fun getInventory(id: String, force: Boolean = false): Inventory?

    suspend fun getInventoryBySchoolId(schoolId: String, force: Boolean = false): List<Inventory>
}
