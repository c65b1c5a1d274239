/*
 * Serves login, the token check, single sign-on and the Untis login data through the remote facade
 * and two of its Retrofit services. ContinuationCallback turns the facade's callback-style calls
 * into suspend functions, while direct service calls run on the IO dispatcher and are unwrapped
 * with result(). Both logins write the tokens, user, actor ids and maximum roles into the settings
 * repository only after the facade reports success.
 */
package com.renvirix.data.source.auth.remote

import com.renvirix.data.entities.LoginUntis
import com.renvirix.data.entities.SsoRegister
import com.renvirix.data.entities.sso.ActivateSsoBody
import com.renvirix.data.entities.sso.ActivateSsoResponse
import com.renvirix.data.enums.RoleType
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.remote.beans.LoginResponse
import com.renvirix.data.source.auth.AuthDataSource
import com.renvirix.data.source.result
import com.renvirix.data.source.settings.SettingsRepository
import com.google.common.util.concurrent.FutureCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

    /**
     * Looked up on first use, so remoteFacade.customApiFacade is not touched until a service call
     * needs it.
     */
    private val userService by lazy { remoteFacade.customApiFacade.getUserService() }
    private val schoolService by lazy { remoteFacade.customApiFacade.getSchoolService() }

    /**
     * Suspends until the facade's callback fires; a failure is rethrown here, and storeSession is
     * then skipped.
     */
    override suspend fun login(email: String, password: String) {
        storeSession(suspendCoroutine { continuation ->
            remoteFacade.login(email, password, ContinuationCallback(continuation))
        })
    }

    /**
     * Returns the answer without storing anything, unlike the logins.
     */
    override suspend fun checkToken(): LoginResponse = suspendCoroutine { continuation ->
        remoteFacade.checkToken(ContinuationCallback(continuation))
    }

    /**
     * A refused answer throws RemoteFacadeException carrying the HTTP code.
     */
    override suspend fun loadloginUntisData(school: String, lessonId: String, tenantId: String): LoginUntis =
        withContext(Dispatchers.IO) { schoolService.getUntisLoginData(school, lessonId, tenantId).result() }

    /**
     * Reads the tokens that the settings repository holds; makes no network call.
     */
    override suspend fun getLoginToken(): Map<RoleType, String> = settingsRepository.getTokens()

    override suspend fun loginWithSso(id: String) {
        storeSession(suspendCoroutine { continuation ->
            remoteFacade.loginWithSso(id, ContinuationCallback(continuation))
        })
    }

    /**
     * Works like loginWithSso, but returns the registration answer instead of storing a session.
     */
    override suspend fun registerWithSso(id: String): SsoRegister = suspendCoroutine { continuation ->
        remoteFacade.registerWithSso(id, ContinuationCallback(continuation))
    }

    override suspend fun activateSsoConnection(userToken: String, body: ActivateSsoBody): ActivateSsoResponse =
        withContext(Dispatchers.IO) { userService.activateSsoConnection(userToken, body).result() }

    /**
     * An empty success body yields Unit through result().
     */
    override suspend fun deactivateSsoConnection(userToken: String) =
        withContext(Dispatchers.IO) { userService.deactivateSsoConnection(userToken).result() }

    /**
     * Copies four fields of the response into the settings repository, one call each, starting
     * with the tokens.
     */
    private suspend fun storeSession(loginResponse: LoginResponse) {
        settingsRepository.setToken(loginResponse.tokens)
        settingsRepository.setUser(loginResponse.user)
        settingsRepository.setAllActorTypeIds(loginResponse.allActorTypeIds)
        settingsRepository.setOrganizationMaxRoles(loginResponse.organizationMaxRoles)
    }

    /**
     * Adapts a Guava FutureCallback to a coroutine continuation, so that the facade's callback
     * resumes the suspended call.
     */
    private class ContinuationCallback<T>(
        private val continuation: Continuation<T>
    ) : FutureCallback<T> {
        override fun onSuccess(result: T?) {
            continuation.resume(result!!)
        }

        override fun onFailure(t: Throwable) {
            // The throwable is rethrown to the caller at the suspension point.
            continuation.resumeWithException(t)
        }
    }
}
