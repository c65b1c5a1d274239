/*
 * Activates an SSO connection for the current user. A cold flow reads the active role and picks
 * the token stored for that role. It sends that token and the caller's password to the auth
 * repository and emits the server's single response.
 */
package com.renvirix.domain.auth

import com.renvirix.data.entities.sso.ActivateSsoBody
import com.renvirix.data.entities.sso.ActivateSsoResponse
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ActivateSsoConnectionUseCase(
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository,
) : BaseFlowUseCase<ActivateSsoResponse, ActivateSsoConnectionUseCase.Params>() {

    override fun execute(params: Params): Flow<ActivateSsoResponse> {
        return flow {
            val type = settingsRepository.getActiveRole().first()
            // If no token is stored for the active role, the request still goes out, with an empty
            // token in its place.
            val token = settingsRepository.getTokens()[type]
            val response = authRepository.activateSsoConnection(
                token ?: "",
                ActivateSsoBody(currentUserPassword = params.password),
            )

            emit(response)
        }
    }

    class Params(
        val password: String,
    )
}
