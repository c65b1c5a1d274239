/*
 * Implements the user data source against the remote backend, running every call on the IO
 * dispatcher. Reading a user is a two-step path: the remote users are synced first, and the answer
 * is then read from local persistence. Updates and account actions are forwarded straight to the
 * remote facade: the email-in-use check, password reset, login code and validation email.
 */
package com.renvirix.data.source.user

import com.renvirix.data.entities.Users
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade
) : UserDataSource {

    override suspend fun getUser(userId: String): Users? {
        return withContext(Dispatchers.IO) {
            // The result comes from persistence, not from the remote response, so this sync must
            // finish before the lookup or the lookup could return stale or missing data.
            remoteFacade.syncUsers()
            persistenceFacade.getUser(userId)
        }
    }

    override suspend fun updateUser(users: Users) {
        return withContext(Dispatchers.IO) {
            remoteFacade.updateUsers(users)
        }
    }

    override suspend fun isEmailAlreadyInUse(email: String): Boolean {
        return withContext(Dispatchers.IO) {
            remoteFacade.isEmailAlreadyInUse(email)
        }
    }

    override suspend fun resetUserPassword(email: String, lang: String): Unit =
        withContext(Dispatchers.IO) {
            remoteFacade.resetUserPassword(email, lang)
        }

    override suspend fun generateLoginCode(): String = withContext(Dispatchers.IO) {
        remoteFacade.generateSupportLoginCode()
    }

    override suspend fun resendValidationEmailUser(email: String) {
        return withContext(Dispatchers.IO) {
            remoteFacade.resendValidationEmailUser(email)
        }
    }
}
