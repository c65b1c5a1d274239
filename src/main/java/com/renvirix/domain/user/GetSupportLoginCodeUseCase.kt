/*
 * Asks the user repository to generate a login code and wraps it as a successful string value,
 * while Params carries no input.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSupportLoginCodeUseCase(
    private val userRepository: UserRepository
) : BaseUseCase<String, GetSupportLoginCodeUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<String> {
        val code = userRepository.generateLoginCode()
        return Result.Success.Value(code)
    }
}
