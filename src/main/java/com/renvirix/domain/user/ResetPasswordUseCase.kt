/*
 * Sends a password reset for the user held in settings, using that user's e-mail and the language
 * of the current locale.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.CommonUtils
import kotlinx.coroutines.flow.firstOrNull

class ResetPasswordUseCase(
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Any, ResetPasswordUseCase.Params>() {

    override suspend fun run(params: Params): Result<Any> {
        // Only the first emitted user is read; if the flow is empty or yields null, no reset is
        // requested and success is still returned.
        settingsRepository.getUser().firstOrNull()?.let { user ->
            val email = user.email.orEmpty()
            val locale = CommonUtils.getLocale().language
            userRepository.resetUserPassword(email, locale)
        }

        return Result.Success.Empty
    }

    class Params
}
