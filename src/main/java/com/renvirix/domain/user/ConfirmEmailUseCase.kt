/*
 * Asks the user repository to resend the validation email to the given address and returns an
 * empty success once that call returns.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ConfirmEmailUseCase(
    private val userRepository: UserRepository
) : BaseUseCase<Any, ConfirmEmailUseCase.Params>() {

    data class Params(
        val email: String
    )

    override suspend fun run(params: Params): Result<Any> {
        userRepository.resendValidationEmailUser(params.email)
        return Result.Success.Empty
    }
}
