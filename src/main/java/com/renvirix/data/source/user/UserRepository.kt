/*
 * Contract for user operations: reading one user, updating it, checking and resetting by email,
 * login codes and account removal.
 */
package com.renvirix.data.source.user

import com.renvirix.data.entities.DeleteAccountResponse
import com.renvirix.data.entities.Users

interface UserRepository {

    /**
     * force defaults to false; RealUserRepository then tries its local source before the remote
     * one.
     */
    suspend fun getUser(id: String, force: Boolean = false): Users?

    suspend fun updateUser(user: Users)

    suspend fun isEmailAlreadyInUse(email: String): Boolean

    suspend fun resetUserPassword(email: String, lang: String)

    suspend fun generateLoginCode(): String

    suspend fun resendValidationEmailUser(email: String)

    suspend fun removeAccount(
        login: String, password: String, deleteReason: String, deleteNotes: String
    ): DeleteAccountResponse

}
