/*
 * Implements AuthRepository by passing each call straight to one of two AuthDataSource instances,
 * with no caching or extra logic. Every operation goes to the remote source except logout, which
 * goes to the local source. Since unoverridden source methods throw UnsupportedOperationException,
 * the remote source must override everything except logout, and the local source must override
 * logout.
 */
package com.renvirix.data.source.auth

import com.renvirix.data.entities.LoginUntis
import com.renvirix.data.entities.SsoRegister
import com.renvirix.data.entities.sso.ActivateSsoBody
import com.renvirix.data.entities.sso.ActivateSsoResponse
import com.renvirix.data.enums.RoleType
import com.renvirix.data.remote.beans.LoginResponse

/**
 * Both parameters have the same type, so swapping them still compiles but sends calls to a source
 * that throws for them.
 */
class RealAuthRepository(
    private val remoteDataSource: AuthDataSource,
    private val localDataSource: AuthDataSource,
) : AuthRepository {
    override suspend fun checkToken(): LoginResponse {
        return remoteDataSource.checkToken()
    }

    override suspend fun loadloginUntisData(
        school: String,
        lessonId: String,
        tenantId: String,
    ): LoginUntis {
        return remoteDataSource.loadloginUntisData(school, lessonId, tenantId)
    }

    override suspend fun getLoginToken(): Map<RoleType, String> {
        return remoteDataSource.getLoginToken()
    }

    override suspend fun login(email: String, password: String) {
        remoteDataSource.login(email, password)
    }

    override suspend fun loginWithSso(id: String) {
        remoteDataSource.loginWithSso(id)
    }

    override suspend fun registerWithSso(id: String): SsoRegister {

        return remoteDataSource.registerWithSso(id)
    }

    override suspend fun activateSsoConnection(
        userToken: String,
        body: ActivateSsoBody
    ): ActivateSsoResponse {
        return remoteDataSource.activateSsoConnection(userToken, body)
    }

    override suspend fun deactivateSsoConnection(userToken: String) {
        remoteDataSource.deactivateSsoConnection(userToken)
    }

    /**
     * The remote source is not called here; logout only touches the local source.
     */
    override suspend fun logout() {
        return localDataSource.logout()
    }

}
