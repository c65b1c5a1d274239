/*
 * Local source that reads system messages through PersistenceFacade on Dispatchers.IO, keeping
 * storage work off the caller's thread; an empty result makes the repository fall back to remote.
 */
package com.renvirix.data.source.systemMessages.local

import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.systemMessages.SystemMessagesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemMessagesLocalDataSource(val persistenceFacade: PersistenceFacade) : SystemMessagesDataSource {

    override suspend fun getSystemMessages(): List<SystemMessages> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getSystemMessages()
        }
    }

}
