/*
 * Declares the Retrofit endpoints for class registers, relative to the base URL the Retrofit
 * instance is built with. Each method returns the raw Response, so ClassRegisterRemoteDataSource
 * checks the status itself instead of Retrofit throwing on error codes. Most calls name the school
 * through a schoolId query parameter. Record and attachment ids go in the path, and createRecord
 * and updateRecord carry no schoolId at all.
 */
package com.renvirix.data.source.classregister.remote

import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateDisabledSubjectsBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateRecordBody
import com.renvirix.data.entities.classregister.response.ClassRegisterApproveStatusResponse
import com.renvirix.data.entities.classregister.response.ClassRegisterCommonModel
import com.renvirix.data.entities.classregister.response.ClassRegisterFeatureStatusResponse
import com.renvirix.data.entities.classregister.response.ClassRegisterRecord
import com.renvirix.data.entities.classregister.response.ClassRegisterRecordAttachment
import com.renvirix.data.entities.classregister.response.ClassRegisterRecordAttachmentsResponse
import com.renvirix.data.entities.classregister.response.ClassRegisterSubjectForRegisterResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ClassRegisterService {

    /**
     * Streaming stops Retrofit from buffering the whole file, so the caller must read and close
     * the body. The user token travels as the userToken query parameter.
     */
    @Streaming
    @GET("class-registers/records/{recordId}/attachments/{attachmentId}")
    suspend fun downloadRecordAttachment(
        @Path("recordId") recordId: String,
        @Path("attachmentId") attachmentId: String,
        @Query("schoolId") schoolId: String,
        @Query("userToken") userToken: String
    ): Response<ResponseBody>

    @GET("class-registers")
    suspend fun getClassRegisters(
        @Query("schoolId") schoolId: String,
        @Query("classId") classId: String
    ): Response<List<ClassRegisterCommonModel>>

    @GET("class-registers/feature-status")
    suspend fun getFeatureStatus(
        @Query("schoolId") schoolId: String,
        @Query("classId") classId: String
    ): Response<ClassRegisterFeatureStatusResponse>

    /**
     * yearWithWeek is sent unchanged, in the same string form the record reads use.
     */
    @GET("class-registers/{classRegisterId}/approve-status")
    suspend fun getApproveStatus(
        @Path("classRegisterId") classRegisterId: String,
        @Query("schoolId") schoolId: String,
        @Query("yearWithWeek") yearWithWeek: String
    ): Response<ClassRegisterApproveStatusResponse>

    @GET("class-registers/{classRegisterId}/subjects")
    suspend fun getSubjects(
        @Path("classRegisterId") classRegisterId: String,
        @Query("schoolId") schoolId: String
    ): Response<ClassRegisterSubjectForRegisterResponse>

    /**
     * Sent as PUT. Response<Unit> means the answer body is not parsed; success is the status
     * alone.
     */
    @PUT("class-registers/{classRegisterId}/disabled-subjects")
    suspend fun updateDisabledSubjects(
        @Path("classRegisterId") classRegisterId: String,
        @Query("schoolId") schoolId: String,
        @Body body: ClassRegisterUpdateDisabledSubjectsBody
    ): Response<Unit>

    /**
     * Records are selected by class, not by register id, for one year and week.
     */
    @GET("class-registers/records")
    suspend fun getRecords(
        @Query("schoolId") schoolId: String,
        @Query("classId") classId: String,
        @Query("yearWithWeek") yearWithWeek: String
    ): Response<List<ClassRegisterRecord>>

    @POST("class-registers/records")
    suspend fun createRecord(@Body body: ClassRegisterCreateRecordBody): Response<Unit>

    @PUT("class-registers/records/{recordId}")
    suspend fun updateRecord(
        @Path("recordId") recordId: String,
        @Body body: ClassRegisterUpdateRecordBody
    ): Response<Unit>

    @DELETE("class-registers/records/{recordId}")
    suspend fun deleteRecord(
        @Path("recordId") recordId: String,
        @Query("schoolId") schoolId: String
    ): Response<Unit>

    @GET("class-registers/records/{recordId}/attachments")
    suspend fun getRecordAttachments(
        @Path("recordId") recordId: String,
        @Query("schoolId") schoolId: String
    ): Response<ClassRegisterRecordAttachmentsResponse>

    /**
     * Multipart upload: every entry in files goes as its own part of a single request. The answer
     * lists the stored attachments, each with the malware flag the repository checks.
     */
    @Multipart
    @POST("class-registers/records/{recordId}/attachments")
    suspend fun addRecordAttachments(
        @Path("recordId") recordId: String,
        @Query("schoolId") schoolId: String,
        @Part files: List<MultipartBody.Part>
    ): Response<List<ClassRegisterRecordAttachment>>

    /**
     * Same path as the download, but with DELETE and without a user token.
     */
    @DELETE("class-registers/records/{recordId}/attachments/{attachmentId}")
    suspend fun deleteRecordAttachment(
        @Path("recordId") recordId: String,
        @Path("attachmentId") attachmentId: String,
        @Query("schoolId") schoolId: String
    ): Response<Unit>
}
