/*
 * Reads FoxDrive items from the persistence facade on the IO dispatcher, so callers do not block
 * on storage.
 */
package com.renvirix.data.source.foxdrive.local

import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.facades.PersistenceFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the FoxDrive items that the remote source stored on its last load.
 */
class FoxDriveLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) {

    /**
     * An empty result also stands for a folder that was never synced, and the repository then goes
     * to the remote.
     */
    suspend fun getItems(parentItemId: String, pupilId: String): List<FoxDriveItems> =
        withContext(Dispatchers.IO) { persistenceFacade.getFoxDriveItems(parentItemId, pupilId) }

    suspend fun getItem(itemId: String): FoxDriveItems? =
        withContext(Dispatchers.IO) { persistenceFacade.getFoxDriveItem(itemId) }
}
