/*
 * Combines a remote and a local user source: reading one user may try the local source first,
 * while every other operation goes straight to the remote one.
 */
package com.renvirix.data.source.user

import com.renvirix.data.entities.DeleteAccountResponse
import com.renvirix.data.entities.Users
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealUserRepository(
    private val remote: UserDataSource,
    private val local: UserDataSource
) : UserRepository {

    /**
     * Only getUser takes this lock, so concurrent user reads run one at a time; the other methods
     * never wait on it.
     */
    private val mutex = Mutex()

    override suspend fun getUser(id: String, force: Boolean): Users? = mutex.withLock {
        if (force) {
            remote.getUser(id)
        } else {
            // When the local source returns null, the remote result is returned as is and is not
            // stored locally here.
            local.getUser(id) ?: remote.getUser(id)
        }
    }

    override suspend fun updateUser(user: Users) {
        remote.updateUser(user)
    }

    override suspend fun isEmailAlreadyInUse(email: String): Boolean {
        return remote.isEmailAlreadyInUse(email)
    }

    override suspend fun resetUserPassword(email: String, lang: String) {
        remote.resetUserPassword(email, lang)
    }

    override suspend fun generateLoginCode(): String =
        remote.generateLoginCode()

    override suspend fun resendValidationEmailUser(email: String) =
        remote.resendValidationEmailUser(email)

    override suspend fun removeAccount(
        login: String, password: String, deleteReason: String, deleteNotes: String
    ): DeleteAccountResponse = remote.removeAccount(login, password, deleteReason, deleteNotes)

}
