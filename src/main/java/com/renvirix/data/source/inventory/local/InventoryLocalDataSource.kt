/*
 * Answers inventory queries from local persistence by forwarding each call to PersistenceFacade
 * inside withContext(Dispatchers.IO), so storage access runs off the caller's dispatcher.
 * getInventoriesWithCleanUp is not overridden and keeps the throwing default.
 */
package com.renvirix.data.source.inventory.local

import com.renvirix.data.entities.Inventory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.inventory.InventoryDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InventoryLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : InventoryDataSource {

    override suspend fun getInventory(id: String): Inventory? = withContext(Dispatchers.IO) {
        return@withContext persistenceFacade.getInventory(id)
    }

    override suspend fun getInventorySchoolItem(schoolId: String): Inventory? = withContext(Dispatchers.IO) {
        // Keeps only the first match; an empty result gives null.
        return@withContext persistenceFacade.getInventorySchoolItem(schoolId).firstOrNull()
    }

    override suspend fun getInventories(applicationType: String): List<Inventory> {
        return withContext(Dispatchers.IO) {
            // applicationType is not passed on, because this facade call takes no filter.
            persistenceFacade.getInventories()
        }
    }

    override suspend fun getInventoryBySchoolId(schoolId: String): List<Inventory> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getInventoryBySchoolId(schoolId)
        }
    }
}
