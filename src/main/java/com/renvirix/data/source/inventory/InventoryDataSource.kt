/*
 * Declares suspending inventory lookups whose default bodies all throw
 * UnsupportedOperationException, so an implementation overrides only the queries it can answer.
 */
package com.renvirix.data.source.inventory

import com.renvirix.data.entities.Inventory

interface InventoryDataSource {

    suspend fun getInventorySchoolItem(schoolId: String): Inventory? = throw UnsupportedOperationException()

    suspend fun getInventories(applicationType: String): List<Inventory> = throw UnsupportedOperationException()

    suspend fun getInventory(id: String): Inventory? = throw UnsupportedOperationException()

    suspend fun getInventoryBySchoolId(schoolId: String): List<Inventory> = throw UnsupportedOperationException()

    /**
     * InventoryLocalDataSource does not override this, so calling it there throws.
     */
    suspend fun getInventoriesWithCleanUp(applicationType: String): List<Inventory> = throw UnsupportedOperationException()

}
