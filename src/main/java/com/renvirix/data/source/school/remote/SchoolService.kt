package com.renvirix.data.source.school.remote

import com.renvirix.data.entities.LoginUntis
import com.renvirix.data.entities.UniventionSchool
import com.renvirix.data.entities.UntisSchool
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Returns Response rather than the bare list, so HTTP error statuses reach the caller to check
 * instead of being thrown.
 */
interface SchoolService {
    /**
     * The name is sent as the "name" query parameter.
     */
    @GET("schools/untis/find")
    suspend fun findUntisSchools(@Query("name") name: String): Response<List<UntisSchool>>

    @GET("schools/univention/find")
    suspend fun findUniventionSchools(@Query("name") name: String): Response<List<UniventionSchool>>

    /**
     * The class (and for a parent the child) of the signed-in user that an Untis lesson belongs to.
     */
    @GET("schools/untis/lesson")
    suspend fun getUntisLoginData(
        @Query("school") school: String,
        @Query("lessonId") lessonId: String,
        @Query("tenantId") tenantId: String
    ): Response<LoginUntis>
}
