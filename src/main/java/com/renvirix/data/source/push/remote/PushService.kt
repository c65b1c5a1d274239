/*
 * Retrofit endpoints that add or remove a device's push subscription.
 */
package com.renvirix.data.source.push.remote

import com.renvirix.data.model.push.DeviceInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PushService {

    @POST("push/subscription")
    fun subscribeForPushes(@Body deviceInfo: DeviceInfo): Call<Unit>

    /**
     * Retrofit's DELETE annotation allows no body, so the generic HTTP form with hasBody set sends
     * DeviceInfo.
     */
    @HTTP(path = "push/subscription", method = "DELETE", hasBody = true)
    fun unsubscribeFromPushes(@Body deviceInfo: DeviceInfo): Call<Unit>

}
