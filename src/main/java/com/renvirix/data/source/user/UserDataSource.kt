package com.renvirix.data.source.user

import com.renvirix.data.entities.DeleteAccountResponse
import com.renvirix.data.entities.Users

/**
 * Interface to the User data layer.
 */
interface UserDataSource {

    /**
     * Get the user from a given ID
     *
     * @param userId to be retrieved
     * @return the user, or null if not available
     */
    suspend fun getUser(userId: String): Users?

    /**
     * Update the user
     *
     * @param users User to be updated
     */
    suspend fun updateUser(users: Users) {
        // These defaults throw, so a source gains each operation only by overriding it.
        // RealUserRepository invokes them only on remote; local needs just getUser.
        throw UnsupportedOperationException()
    }

    suspend fun isEmailAlreadyInUse(email: String): Boolean = throw UnsupportedOperationException()

    suspend fun resetUserPassword(email: String, lang: String) {
        throw UnsupportedOperationException()
    }

    suspend fun generateLoginCode(): String = throw UnsupportedOperationException()

    suspend fun resendValidationEmailUser(email: String) {
        throw UnsupportedOperationException()
    }

    suspend fun removeAccount(
        login: String, password: String, deleteReason: String, deleteNotes: String
    ): DeleteAccountResponse = throw UnsupportedOperationException()

}
