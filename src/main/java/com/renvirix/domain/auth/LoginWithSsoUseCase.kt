/*
 * Starts an SSO login for the given id through the auth repository and returns
 * Result.Success.Empty; repository exceptions are not caught.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class LoginWithSsoUseCase(
    private val repository: AuthRepository,
): BaseUseCase<Any, LoginWithSsoUseCase.Params>() {
    data class Params(val id: String)

    override suspend fun run(params: Params): Result<Any> {
        repository.loginWithSso(params.id)
        return Result.Success.Empty
    }
}
