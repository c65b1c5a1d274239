/*
 * Refreshes the saved session from the server's token check. A returned login response has its
 * tokens, user, actor type ids and role limits written to settings. A null response changes
 * nothing and still yields an empty success.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class CheckTokenUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Any, CheckTokenUseCase.Params>() {

    override suspend fun run(params: Params): Result<Any> {
        val loginResponse = authRepository.checkToken() ?: return Result.Success.Empty
        settingsRepository.setToken(loginResponse.tokens)
        settingsRepository.setUser(loginResponse.user)
        settingsRepository.setAllActorTypeIds(loginResponse.allActorTypeIds)
        settingsRepository.setOrganizationMaxRoles(loginResponse.organizationMaxRoles)
        // A null time becomes an empty string, so a stored empty value is not rewritten. A null
        // stored flow still forces a write.
        val newGoStudentAdvertisingTime = loginResponse.goStudentAdvertisingTime ?: ""
        val currentGoStudentAdvertisingTime = settingsRepository.getGoStudentAdvertisingTime()?.first()
        if (newGoStudentAdvertisingTime != currentGoStudentAdvertisingTime) {
            settingsRepository.setGoStudentAdvertisingTime(newGoStudentAdvertisingTime)
        }
        return Result.Success.Empty
    }

    class Params
}
