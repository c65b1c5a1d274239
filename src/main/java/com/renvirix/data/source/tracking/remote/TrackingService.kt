/*
 * Retrofit endpoint that POSTs a prebuilt request body to intake/v2/events, relative to the
 * client's base URL.
 */
package com.renvirix.data.source.tracking.remote

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingService {

    @POST("intake/v2/events")
    suspend fun sendLog(@Body log: RequestBody)
}
