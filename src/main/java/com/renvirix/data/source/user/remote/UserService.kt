/*
 * Declares Retrofit endpoints for user account actions. Each is a suspend POST that returns the
 * raw Response, so callers must check the status themselves.
 */
package com.renvirix.data.source.user.remote

import com.renvirix.data.entities.DeleteAccountBody
import com.renvirix.data.entities.DeleteAccountResponse
import com.renvirix.data.entities.sso.ActivateSsoBody
import com.renvirix.data.entities.sso.ActivateSsoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserService {

    @POST("Users/RequestAccountRemoval")
    suspend fun removeAccount(@Body body: DeleteAccountBody): Response<DeleteAccountResponse>

    @POST("Users/ActivateSsoConnection")
    suspend fun activateSsoConnection(
        @Header("X-ZUMO-AUTH") userToken: String,
        @Body body: ActivateSsoBody
    ): Response<ActivateSsoResponse>

    @POST("Users/DeactivateSsoConnection")
    suspend fun deactivateSsoConnection(@Header("X-ZUMO-AUTH") userToken: String): Response<Unit>
}
