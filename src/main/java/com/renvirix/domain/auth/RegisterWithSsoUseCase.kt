/*
 * Registers via SSO for the given id and wraps the repository's SsoRegister in
 * Result.Success.Value; exceptions from the repository are not caught here.
 */
package com.renvirix.domain.auth

import com.renvirix.data.entities.SsoRegister
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RegisterWithSsoUseCase(
    private val repository: AuthRepository,
): BaseUseCase<SsoRegister, RegisterWithSsoUseCase.Params>() {
    data class Params(val id: String)

    override suspend fun run(params: Params): Result<SsoRegister> {
        return Result.Success.Value(repository.registerWithSso(params.id))
    }
}
