package com.renvirix.data.source.user.remote

import com.renvirix.data.entities.DeleteAccountBody
import com.renvirix.data.entities.DeleteAccountResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {

    /**
     * Returns the raw Response so callers check the status before reading the body.
     */
    @POST("Users/RequestAccountRemoval")
    suspend fun removeAccount(@Body body: DeleteAccountBody): Response<DeleteAccountResponse>
}
