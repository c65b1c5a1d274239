/*
 * Retrofit calls for leads: creating one from a body, fetching subject names, and a POST with no
 * body; each returns a Response, so callers check the status.
 */
package com.renvirix.data.source.registration.remote

import com.renvirix.data.entities.registration.request.CreateLeadBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RegistrationService {

    @POST("leads")
    suspend fun createLead(@Body body: CreateLeadBody): Response<Unit>

    @GET("leads/subjects")
    suspend fun getLeadSubjects(): Response<List<String>>

    @POST("leads/reject-advertising")
    suspend fun sendRejectGoStudentAdvertising(): Response<Unit>
}
