/*
 * Saves edited user data after checking that a changed e-mail is not in use. A Value of true means
 * a taken e-mail blocked the update, and false follows the update call. With no stored user,
 * nothing is updated and an empty success is returned.
 */
package com.renvirix.domain.user

import com.renvirix.data.entities.Users
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.firstOrNull

class UpdateUserUseCase(
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository
): BaseUseCase<Boolean, UpdateUserUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        settingsRepository.getUser().firstOrNull()?.let { user ->
            if (user.email != params.user.email) {
                // true: the new e-mail is already taken, nothing is updated
                if (userRepository.isEmailAlreadyInUse(params.user.email.orEmpty()))
                    return Result.Success.Value(true)
            }

            // Reached when the e-mail is unchanged or not in use.
            userRepository.updateUser(params.user)
        } ?: return Result.Success.Empty

        return Result.Success.Value(false)
    }

    data class Params(val user: Users)
}
