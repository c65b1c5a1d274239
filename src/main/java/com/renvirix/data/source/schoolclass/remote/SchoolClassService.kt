/*
 * Declares the Retrofit endpoint for class statistics and returns the raw Response, so callers can
 * check the status.
 */
package com.renvirix.data.source.schoolclass.remote

import com.renvirix.data.model.schoolinfo.ClassStatistics
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SchoolClassService {

    @GET("SchoolClasses/{classId}/School")
    suspend fun getSchoolClassStatistics(@Path("classId") classId: String): Response<ClassStatistics>
}
