/*
 * Each method first refreshes stored inventories through RemoteFacade and then reads the answer
 * from PersistenceFacade, all on Dispatchers.IO. The read always follows the sync, so results
 * reflect whatever that sync stored.
 */
package com.renvirix.data.source.inventory.remote

import com.renvirix.data.entities.Inventory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.inventory.InventoryDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InventoryRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade,
) : InventoryDataSource {

    /**
     * Syncs every inventory, not only the requested id, before the lookup; the result is null when
     * nothing matches the id.
     */
    override suspend fun getInventory(id: String): Inventory? = withContext(Dispatchers.IO) {
        remoteFacade.syncInventories()
        persistenceFacade.getInventory(id)
    }

    override suspend fun getInventorySchoolItem(schoolId: String): Inventory? =
        withContext(Dispatchers.IO) {
            remoteFacade.syncInventories()
            // Keeps only the first matching entry; an empty match list yields null.
            persistenceFacade.getInventorySchoolItem(schoolId).firstOrNull()
        }

    override suspend fun getInventories(applicationType: String): List<Inventory> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncInventoriesByApplicationType(applicationType)
            // The returned list comes from this persistence call, not from the remote sync.
            persistenceFacade.syncInventoriesByApplicationType(applicationType)
        }

    override suspend fun getInventoriesWithCleanUp(applicationType: String): List<Inventory> =
        withContext(Dispatchers.IO) {
            // Deletes stored inventories before running the same sync-then-read steps as
            // getInventories.
            persistenceFacade.deleteInventories()
            remoteFacade.syncInventoriesByApplicationType(applicationType)
            persistenceFacade.syncInventoriesByApplicationType(applicationType)
        }

    override suspend fun getInventoryBySchoolId(schoolId: String): List<Inventory> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncInventories()
            persistenceFacade.getInventoryBySchoolId(schoolId)
        }
}
