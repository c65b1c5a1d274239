/*
 * Declares Retrofit calls for one inquiry resource, addressed by service and school IDs: a POST
 * sends the user's payload and a GET reads a ServiceInquiry back from the same path.
 */
package com.renvirix.data.source.foxservices.remote

import com.renvirix.data.model.foxservices.ServiceInquiry
import com.renvirix.data.model.foxservices.ServiceUserPayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FoxService {

    /**
     * Call<Unit> leaves the response body unused, so callers see only whether the request
     * succeeded.
     */
    @POST("fox-services/{serviceId}/{schoolId}/inquiry")
    fun sendFoxServiceData(
        @Path("serviceId") serviceId: String,
        @Path("schoolId") schoolId: String,
        @Body serviceUserPayload: ServiceUserPayload
    ): Call<Unit>

    @GET("fox-services/{serviceId}/{schoolId}/inquiry")
    fun getFoxServiceInquiry(
        @Path("serviceId") serviceId: String,
        @Path("schoolId") schoolId: String,
    ): Call<ServiceInquiry>
}
