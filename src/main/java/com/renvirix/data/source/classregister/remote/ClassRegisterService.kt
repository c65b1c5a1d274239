package com.renvirix.data.source.classregister.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ClassRegisterService {

    @Streaming
    @GET("class-registers/records/{recordId}/attachments/{attachmentId}")
    suspend fun downloadRecordAttachment(
        @Path("recordId") recordId: String,
        @Path("attachmentId") attachmentId: String,
        @Query("schoolId") schoolId: String,
        @Query("userToken") userToken: String
    ): Response<ResponseBody>
}
