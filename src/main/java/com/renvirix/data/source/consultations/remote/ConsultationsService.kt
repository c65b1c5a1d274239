/*
 * Declares the Retrofit endpoints for consultations and returns raw Responses, so the caller can
 * inspect status codes. The school always travels as the organizationId query parameter, although
 * the Kotlin parameters are named schoolId. Every parameter is nullable. Retrofit leaves out a
 * @Query whose value is null, but it rejects a null @Path or @Body with IllegalArgumentException
 * before sending anything. Slots can be read three ways: two getHostSlots overloads on one path,
 * the longer one adding an appointmentId query, and getHostSlotsEdit with the appointment id in
 * the path.
 */
package com.renvirix.data.source.consultations.remote

import com.renvirix.data.entities.consultations.request.AppointmentBody
import com.renvirix.data.entities.consultations.request.CreateConsultationBody
import com.renvirix.data.entities.consultations.request.HostAvailabilitiesBody
import com.renvirix.data.entities.consultations.request.SlotPreviewBody
import com.renvirix.data.entities.consultations.request.UpdateConsultationBody
import com.renvirix.data.entities.consultations.response.ConsultationDetailsResponse
import com.renvirix.data.entities.consultations.response.ConsultationInfoTranslation
import com.renvirix.data.entities.consultations.response.ConsultationPupilResponse
import com.renvirix.data.entities.consultations.response.ConsultationPupilsResponse
import com.renvirix.data.entities.consultations.response.ConversationVideoRoomLink
import com.renvirix.data.entities.consultations.response.HostDetailsResponse
import com.renvirix.data.entities.consultations.response.SlotPreviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConsultationsService {

    /**
     * userToken is optional; when it is null it is dropped from the URL.
     */
    @GET("consultations/{consultationId}")
    suspend fun getConsultationById(
        @Path("consultationId") consultationId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("userToken") userToken: String?
    ): Response<ConsultationDetailsResponse>

    /**
     * The path order is consultation then user, while the Kotlin parameters put the school last.
     */
    @GET("consultations/{consultationId}/hosts/{userId}")
    suspend fun getHostDetailsById(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Query("organizationId") schoolId: String?
    ): Response<HostDetailsResponse>

    /**
     * start is sent as given and left out of the URL when it is null.
     */
    @GET("consultations/{consultationId}/hosts/{userId}/pupils")
    suspend fun getHostPupilsById(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("start") start: String?
    ): Response<List<ConsultationPupilsResponse>>

    /**
     * The overload with appointmentId as a query value. Kotlin tells the two getHostSlots apart by
     * parameter count, eleven here against ten. With a null appointmentId this sends the same URL
     * as the shorter overload.
     */
    @GET("consultations/{consultationId}/hosts/{userId}/slots")
    suspend fun getHostSlots(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("classId") classId: String?,
        @Query("pupilId") pupilId: String?,
        @Query("pupilMasterDataId") pupilMasterDataId: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("days") days: Int?,
        @Query("appointmentId") appointmentId: String?,
        @Query("userToken") userToken: String?
    ): Response<SlotPreviewResponse>

    @GET("consultations/{consultationId}/hosts/{userId}/slots")
    suspend fun getHostSlots(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("classId") classId: String?,
        @Query("pupilId") pupilId: String?,
        @Query("pupilMasterDataId") pupilMasterDataId: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("days") days: Int?,
        @Query("userToken") userToken: String?
    ): Response<SlotPreviewResponse>

    /**
     * Same query set as the shorter getHostSlots, but the appointment id is the last path segment,
     * so it must not be null.
     */
    @GET("consultations/{consultationId}/hosts/{userId}/slots/{appointmentId}")
    suspend fun getHostSlotsEdit(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Path("appointmentId") appointmentId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("classId") classId: String?,
        @Query("pupilId") pupilId: String?,
        @Query("pupilMasterDataId") pupilMasterDataId: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("days") days: Int?,
        @Query("userToken") userToken: String?
    ): Response<SlotPreviewResponse>

    /**
     * Uses POST because the preview input travels in the body; from and to remain query values.
     */
    @POST("consultations/{consultationId}/hosts/{userId}/slots-preview")
    suspend fun getSlotsPreview(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Body previewBody: SlotPreviewBody?
    ): Response<SlotPreviewResponse>

    /**
     * No consultation or host appears in the path; the request carries only the school, the time
     * range and the body.
     */
    @POST("consultations/slots-preview")
    suspend fun getSlotsPreviewForNewConsultation(
        @Query("organizationId") schoolId: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Body previewBody: SlotPreviewBody?
    ): Response<SlotPreviewResponse>

    /**
     * Response<Unit>: the answer body is not parsed, and success is the status alone.
     */
    @POST("consultations/{consultationId}/hosts/{userId}/availabilities")
    suspend fun setHostAvailabilities(
        @Path("consultationId") consultationId: String?,
        @Path("userId") userId: String?,
        @Query("organizationId") schoolId: String?,
        @Body availabilities: HostAvailabilitiesBody?
    ): Response<Unit>

    @POST("consultations/{consultationId}/appointments")
    suspend fun createAppointment(
        @Path("consultationId") consultationId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("userToken") userToken: String?,
        @Body appointment: AppointmentBody?
    ): Response<Unit>

    /**
     * Changes use PATCH on the appointment itself, while cancelling is a POST to its cancel
     * sub-path rather than a DELETE.
     */
    @PATCH("consultations/{consultationId}/appointments/{appointmentId}")
    suspend fun updateAppointment(
        @Path("consultationId") consultationId: String?,
        @Path("appointmentId") appointmentId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("userToken") userToken: String?,
        @Body appointment: AppointmentBody?
    ): Response<Unit>

    @POST("consultations/{consultationId}/appointments/{appointmentId}/cancel")
    suspend fun cancelAppointment(
        @Path("consultationId") consultationId: String?,
        @Path("appointmentId") appointmentId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("userToken") userToken: String?
    ): Response<Unit>

    /**
     * A POST that still returns data: the answer body is parsed into ConversationVideoRoomLink.
     */
    @POST("consultations/{consultationId}/appointments/{appointmentId}/video-room-link")
    suspend fun getVideoRoomLink(
        @Path("consultationId") consultationId: String?,
        @Path("appointmentId") appointmentId: String?,
        @Query("organizationId") schoolId: String?
    ): Response<ConversationVideoRoomLink>

    /**
     * language and userToken are query values, and each is dropped from the URL when it is null.
     */
    @GET("consultations/{consultationId}/translate")
    suspend fun translateConsultationInfo(
        @Path("consultationId") consultationId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("language") language: String?,
        @Query("userToken") token: String?
    ): Response<ConsultationInfoTranslation>

    /**
     * Creating a consultation day answers with the full consultation details, parsed from the
     * response body.
     */
    @POST("consultations")
    suspend fun createConsultationDay(
        @Query("organizationId") schoolId: String?,
        @Body consultationBody: CreateConsultationBody?
    ): Response<ConsultationDetailsResponse>

    @PATCH("consultations/{consultationId}")
    suspend fun updateConsultationDay(
        @Path("consultationId") consultationId: String?,
        @Query("organizationId") schoolId: String?,
        @Body consultationBody: UpdateConsultationBody?
    ): Response<ConsultationDetailsResponse>

    /**
     * Unlike an appointment, which is cancelled through a POST, a consultation day is removed with
     * DELETE.
     */
    @DELETE("consultations/{consultationId}")
    suspend fun deleteConsultationDay(
        @Path("consultationId") consultationId: String?,
        @Query("organizationId") schoolId: String?
    ): Response<Unit>

    /**
     * userId comes before classId here, the reverse of
     * ConsultationsDataSource.getConsultationPupils.
     */
    @GET("consultations/{consultationId}/pupils")
    suspend fun getConsultationPupils(
        @Path("consultationId") consultationId: String?,
        @Query("organizationId") schoolId: String?,
        @Query("userId") userId: String?,
        @Query("classId") classId: String?
    ): Response<List<ConsultationPupilResponse>>
}
