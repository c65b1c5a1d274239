/*
 * Declares the auth operations a data source can offer, each a suspend function whose default body
 * throws UnsupportedOperationException. An implementation overrides only a subset and still
 * compiles. RealAuthRepository holds two such sources and sends each call to one of them, so a
 * call that reaches a source that did not override it fails at runtime, not at compile time.
 */
package com.renvirix.data.source.auth

import com.renvirix.data.entities.LoginUntis
import com.renvirix.data.entities.SsoRegister
import com.renvirix.data.entities.sso.ActivateSsoBody
import com.renvirix.data.entities.sso.ActivateSsoResponse
import com.renvirix.data.enums.RoleType
import com.renvirix.data.remote.beans.LoginResponse

// Every operation is unsupported by default; each source overrides only what it handles.
interface AuthDataSource {
    suspend fun login(email: String, password: String) {
        throw UnsupportedOperationException()
    }

    suspend fun checkToken(): LoginResponse {
        throw UnsupportedOperationException()
    }

    suspend fun loadloginUntisData(
        school: String,
        lessonId: String,
        tenantId: String
    ): LoginUntis {
        throw UnsupportedOperationException()
    }

    /**
     * The result is keyed by RoleType, so it holds at most one token per role.
     */
    suspend fun getLoginToken(): Map<RoleType, String> {
        throw UnsupportedOperationException()
    }

    suspend fun loginWithSso(id: String){
        throw UnsupportedOperationException()
    }

    suspend fun registerWithSso(id: String):SsoRegister{
        throw UnsupportedOperationException()
    }

    suspend fun activateSsoConnection(userToken: String,body: ActivateSsoBody):ActivateSsoResponse{
        throw UnsupportedOperationException()
    }

    suspend fun deactivateSsoConnection(userToken: String){
        throw UnsupportedOperationException()
    }
    suspend fun logout(){
        throw UnsupportedOperationException()
    }
}
