package com.renvirix.data.source.schoolinfo.remote

import com.renvirix.data.model.schoolinfo.HasUnreadData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SchoolInfoService {
    @GET("Users/HasUnreadData/{applicationType}")
    suspend fun hasUnreadData(@Path("applicationType") applicationType: String): Response<HasUnreadData>

    @POST("SchoolInfoItems/MarkAsRead/{schoolId}")
    suspend fun clearUnreadStatus(@Path("schoolId") schoolId: String): Response<Unit>
}
