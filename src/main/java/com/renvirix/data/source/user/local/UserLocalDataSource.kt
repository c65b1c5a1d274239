/*
 * Serves user reads from local persistence alone: getUser moves the lookup onto the IO dispatcher
 * and returns whatever the persistence facade holds, which may be null.
 */
package com.renvirix.data.source.user.local

import com.renvirix.data.entities.Users
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.user.UserDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : UserDataSource {

    override suspend fun getUser(userId: String): Users? {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getUser(userId)
        }
    }
}
