/*
 * Describes the attendance HTTP endpoints for Retrofit. Each call returns the raw Response, which
 * leaves the status check to the caller, for example through result().
 */
package com.renvirix.data.source.attendance.remote

import com.renvirix.data.entities.attendance.request.CreateAttendanceBody
import com.renvirix.data.entities.attendance.request.EditAttendanceRecordBody
import com.renvirix.data.entities.attendance.request.EndAttendanceBody
import com.renvirix.data.entities.attendance.request.StartAttendanceBody
import com.renvirix.data.entities.attendance.responce.AttendanceStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AttendanceService {

    /**
     * schoolId is sent in the query string.
     */
    @GET("attendances/status")
    suspend fun getAttendanceModuleStatus(@Query("schoolId") schoolId: String): Response<AttendanceStatusResponse>

    @POST("attendances")
    suspend fun createAttendanceRecord(@Body body: CreateAttendanceBody): Response<Unit>

    /**
     * The {id} path segment is filled from the pupilMasterDataId argument.
     */
    @PATCH("attendances/{id}")
    suspend fun editAttendanceHistoryRecord(
        @Path("id") pupilMasterDataId: String,
        @Body body: EditAttendanceRecordBody
    ): Response<Unit>

    /**
     * Start and end are separate posts; end puts the record id in the path and the rest in the
     * body.
     */
    @POST("attendances/start")
    suspend fun startAttendance(@Body body: StartAttendanceBody): Response<Unit>

    @POST("attendances/{id}/end")
    suspend fun endAttendance(@Path("id") id: String, @Body body: EndAttendanceBody): Response<Unit>

    /**
     * Delete sends no body, so schoolId goes as a query parameter.
     */
    @DELETE("attendances/{id}")
    suspend fun deleteAttendance(@Path("id") id: String, @Query("schoolId") schoolId: String): Response<Unit>
}
