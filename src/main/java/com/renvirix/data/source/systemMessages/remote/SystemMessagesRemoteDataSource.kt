/*
 * Fetches system messages by first syncing them through the remote facade, then reading the stored
 * list from the persistence facade, with both calls on the IO dispatcher.
 */
package com.renvirix.data.source.systemMessages.remote

import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.systemMessages.SystemMessagesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemMessagesRemoteDataSource(
    val persistenceFacade: PersistenceFacade,
    val remoteFacade: RemoteFacade
) : SystemMessagesDataSource {

    override suspend fun getSystemMessages(): List<SystemMessages> =
        withContext(Dispatchers.IO) {
            // The persistence read starts only after this sync call returns, so it can see
            // whatever the sync stored.
            remoteFacade.syncSystemMessages()
            return@withContext persistenceFacade.getSystemMessages()
        }
}
