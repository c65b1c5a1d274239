/*
 * Requests a password reset for an email, passing the language string through to the repository
 * unchanged, and returns an empty success when the call completes.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RemindThePasswordUseCase(
    private val userRepository: UserRepository
) : BaseUseCase<Any, RemindThePasswordUseCase.Params>() {

    data class Params(
        val email: String,
        val lang: String
    )

    override suspend fun run(params: Params): Result<Any> {
        userRepository.resetUserPassword(params.email, params.lang)
        return Result.Success.Empty
    }
}
