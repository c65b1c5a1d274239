/*
 * Handles user operations against the remote backend, running each call on the IO dispatcher. Most
 * methods just forward to the remote facade. getUser first syncs users remotely and then reads the
 * record back from local persistence, so the two facades share user state. Account removal
 * bypasses the facade and goes straight through the Retrofit user service.
 */
package com.renvirix.data.source.user.remote

import com.renvirix.data.entities.DeleteAccountBody
import com.renvirix.data.entities.DeleteAccountResponse
import com.renvirix.data.entities.Users
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.user.UserDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade
) : UserDataSource {

    /**
     * Resolved once at construction, so the custom API facade must already be usable when this
     * source is built.
     */
    private val userService: UserService = remoteFacade.customApiFacade.getUserService()

    override suspend fun getUser(userId: String): Users? {
        return withContext(Dispatchers.IO) {
            // The sync must finish before the local read; otherwise getUser could return a stale
            // or null record from persistence.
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

    override suspend fun resetUserPassword(email: String, lang: String) {
        return withContext(Dispatchers.IO) {
            remoteFacade.resetUserPassword(email, lang)
        }
    }

    override suspend fun generateLoginCode(): String {
        return withContext(Dispatchers.IO) {
            remoteFacade.generateSupportLoginCode()
        }
    }

    override suspend fun resendValidationEmailUser(email: String) {
        return withContext(Dispatchers.IO) {
            remoteFacade.resendValidationEmailUser(email)
        }
    }

    override suspend fun removeAccount(
        login: String,
        password: String,
        deleteReason: String,
        deleteNotes: String
    ): DeleteAccountResponse {
        return withContext(Dispatchers.IO) {
            val body = DeleteAccountBody(login, password, deleteReason, deleteNotes)
            val response = userService.removeAccount(body)
            // A non-2xx status becomes a RemoteFacadeException carrying the HTTP code and message,
            // so callers handle it like other remote failures.
            if (!response.isSuccessful) {
                throw RemoteFacadeException(response.code(), response.message())
            }
            response.body()!!
        }
    }
}
