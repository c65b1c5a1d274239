/*
 * Submits an account-removal request with credentials and a reason, then reports only whether the
 * repository's response says removal was scheduled, discarding any other fields.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RequestDeleteAccountUseCase(
    private val userRepository: UserRepository
) : BaseUseCase<Boolean, RequestDeleteAccountUseCase.Params>() {

    data class Params(
        val login: String,
        val password: String,
        val deleteReason: String,
        val deleteNotes: String = ""
    )

    override suspend fun run(params: Params): Result<Boolean> {
        val result = userRepository.removeAccount(
            params.login,
            params.password,
            params.deleteReason,
            params.deleteNotes
        )
        return Result.Success.Value(result.removalScheduled)
    }
}
