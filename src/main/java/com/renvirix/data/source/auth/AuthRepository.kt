/*
 * Declares the auth operations the app calls. The signatures match AuthDataSource, but here the
 * methods are abstract, so every implementation must supply all of them.
 */
package com.renvirix.data.source.auth

import com.renvirix.data.entities.LoginUntis
import com.renvirix.data.entities.SsoRegister
import com.renvirix.data.entities.sso.ActivateSsoBody
import com.renvirix.data.entities.sso.ActivateSsoResponse
import com.renvirix.data.enums.RoleType
import com.renvirix.data.remote.beans.LoginResponse

interface AuthRepository {
    suspend fun login(email: String, password: String)

    suspend fun checkToken(): LoginResponse

    suspend fun loadloginUntisData(school: String, lessonId: String, tenantId: String): LoginUntis

    suspend fun getLoginToken(): Map<RoleType, String>

    suspend fun loginWithSso(id: String)

    suspend fun registerWithSso(id: String):SsoRegister

    suspend fun activateSsoConnection(userToken: String,body: ActivateSsoBody):ActivateSsoResponse

    suspend fun deactivateSsoConnection(userToken: String)

    /**
     * In RealAuthRepository, this is the only operation served by the local source rather than the
     * remote one.
     */
    suspend fun logout()
}
