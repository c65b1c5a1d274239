/*
 * Overrides only logout, clearing persisted data through PersistenceFacade; every other call falls
 * through to the throwing interface default.
 */
package com.renvirix.data.source.auth.local

import android.content.Context
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.auth.AuthDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthLocalDataSource(
    private val context: Context,
    private val persistenceFacade: PersistenceFacade
) : AuthDataSource {
    override suspend fun logout() {
        // The clear runs on the IO dispatcher, which keeps blocking storage work off the caller's
        // thread.
        withContext(Dispatchers.IO) {
            persistenceFacade.clear(context)
        }
    }
}
