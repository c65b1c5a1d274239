/*
 * Logs in with email and password through the auth repository; repository errors escape run, and
 * on success Result.Success.Empty is returned with no value.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class LoginUseCase(
    private val authRepository: AuthRepository,
) : BaseUseCase<Any, LoginUseCase.Params>() {

    data class Params(
        val email: String,
        val password: String,
    )

    override suspend fun run(params: Params): Result<Any> {
        authRepository.login(params.email, params.password)
        return Result.Success.Empty
    }
}
