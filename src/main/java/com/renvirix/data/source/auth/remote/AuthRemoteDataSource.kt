package com.renvirix.data.source.auth.remote

import com.renvirix.data.enums.RoleType
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.remote.beans.LoginResponse
import com.renvirix.data.source.auth.AuthDataSource
import com.renvirix.data.source.settings.SettingsRepository
import com.google.common.util.concurrent.FutureCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Login and token checks go through the remote facade; a successful login stores the session the
 * way CheckTokenUseCase stores a refreshed one.
 */
class AuthRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val settingsRepository: SettingsRepository
) : AuthDataSource {

    override suspend fun login(email: String, password: String) {
        val loginResponse = suspendCoroutine<LoginResponse> { continuation ->
            remoteFacade.login(email, password, LoginResponseCallback(continuation))
        }
        settingsRepository.setToken(loginResponse.tokens)
        settingsRepository.setUser(loginResponse.user)
        settingsRepository.setAllActorTypeIds(loginResponse.allActorTypeIds)
        settingsRepository.setOrganizationMaxRoles(loginResponse.organizationMaxRoles)
    }

    override suspend fun checkToken(): LoginResponse = suspendCoroutine { continuation ->
        remoteFacade.checkToken(LoginResponseCallback(continuation))
    }

    override suspend fun getLoginToken(): Map<RoleType, String> = settingsRepository.getTokens()

    private class LoginResponseCallback(
        private val continuation: Continuation<LoginResponse>
    ) : FutureCallback<LoginResponse> {
        override fun onSuccess(result: LoginResponse?) {
            continuation.resume(result!!)
        }

        override fun onFailure(t: Throwable) {
            continuation.resumeWithException(t)
        }
    }
}
