/*
 * Reads the currently active role, looks up that role's stored token and asks the auth repository
 * to deactivate the SSO connection with it.
 */
package com.renvirix.domain.auth

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class DeactivateSsoConnectionUseCase(
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository,
): BaseFlowUseCase<Unit, DeactivateSsoConnectionUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<Unit> = flow {
        val activeRole = settingsRepository.getActiveRole().first()
        val token = settingsRepository.getTokens()[activeRole] ?: ""
        authRepository.deactivateSsoConnection(token)
        // Emitted only after the repository call returns; if that call throws, the flow fails
        // without emitting.
        emit(Unit)
    }
}
