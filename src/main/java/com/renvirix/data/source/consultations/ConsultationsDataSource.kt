/*
 * Declares every consultation operation a source might serve: consultation and appointment lists,
 * consultation details, host details, pupils and slots, slot previews, availability, booking and
 * changing appointments, video room links, translation, and consultation days. Any method a source
 * does not override fails at run time rather than at compile time. ConsultationsLocalDataSource
 * overrides only the three list and lookup reads, which is where the split between stored and
 * server-only calls shows in the code.
 */
package com.renvirix.data.source.consultations

import com.renvirix.data.entities.consultations.request.AppointmentBody
import com.renvirix.data.entities.consultations.request.CreateConsultationBody
import com.renvirix.data.entities.consultations.request.HostAvailabilitiesBody
import com.renvirix.data.entities.consultations.request.SlotPreviewBody
import com.renvirix.data.entities.consultations.request.UpdateConsultationBody
import com.renvirix.data.entities.consultations.response.ConsultationAppointmentResponse
import com.renvirix.data.entities.consultations.response.ConsultationDetailsResponse
import com.renvirix.data.entities.consultations.response.ConsultationInfoTranslation
import com.renvirix.data.entities.consultations.response.ConsultationPupilResponse
import com.renvirix.data.entities.consultations.response.ConsultationPupilsResponse
import com.renvirix.data.entities.consultations.response.ConsultationResponse
import com.renvirix.data.entities.consultations.response.ConversationVideoRoomLink
import com.renvirix.data.entities.consultations.response.HostDetailsResponse
import com.renvirix.data.entities.consultations.response.SlotPreviewResponse
import java.util.Date

/**
 * Every method defaults to throwing UnsupportedOperationException, so a source overrides only the
 * calls it serves.
 */
interface ConsultationsDataSource {
    /**
     * needToDelete is passed through as given; the local source accepts it without using it.
     */
    suspend fun getConsultations(end: Date?, organizationId: String?, needToDelete: Boolean): List<ConsultationResponse> {
        throw UnsupportedOperationException()
    }

    suspend fun getConsultationAppointments(organizationId: String?, pupilMasterDataId: String?): List<ConsultationAppointmentResponse> {
        throw UnsupportedOperationException()
    }

    /**
     * Unlike the other single-item reads, the result is nullable, so a source can report an
     * unknown id as null.
     */
    suspend fun getAppointmentById(appointmentId: String?): ConsultationAppointmentResponse? {
        throw UnsupportedOperationException()
    }

    suspend fun getConsultationById(schoolId: String?, consultationId: String?, userToken: String?): ConsultationDetailsResponse {
        throw UnsupportedOperationException()
    }

    suspend fun getHostDetailsById(schoolId: String?, consultationId: String?, userId: String?): HostDetailsResponse {
        throw UnsupportedOperationException()
    }

    suspend fun getHostPupilsById(schoolId: String?, consultationId: String?, userId: String?, start: String?): List<ConsultationPupilsResponse> {
        throw UnsupportedOperationException()
    }

    /**
     * Takes both an optional appointmentId and a userToken. ConsultationsService has separate slot
     * endpoints with and without an appointment id, so an implementation must choose which one to
     * call.
     */
    suspend fun getHostSlots(schoolId: String?, consultationId: String?, userId: String?, classId: String?, pupilId: String?, pupilMasterDataId: String?, from: String?, to: String?, days: Int?, appointmentId: String?, userToken: String?): SlotPreviewResponse {
        throw UnsupportedOperationException()
    }

    /**
     * previewBody becomes the request body in ConsultationsService, while from and to stay query
     * values.
     */
    suspend fun getSlotsPreview(schoolId: String?, consultationId: String?, userId: String?, from: String?, to: String?, previewBody: SlotPreviewBody?): SlotPreviewResponse {
        throw UnsupportedOperationException()
    }

    /**
     * Same as getSlotsPreview, but with no consultation or user id.
     */
    suspend fun getSlotsPreviewForNewConsultation(schoolId: String?, from: String?, to: String?, previewBody: SlotPreviewBody?): SlotPreviewResponse {
        throw UnsupportedOperationException()
    }

    /**
     * Returns nothing: success means returning normally and failure means an exception, as for the
     * other Unit calls here.
     */
    suspend fun setHostAvailabilities(schoolId: String?, consultationId: String?, userId: String?, availabilities: HostAvailabilitiesBody?)  {
        throw UnsupportedOperationException()
    }

    suspend fun createAppointment(schoolId: String?, consultationId: String?, userToken: String?, appointment: AppointmentBody?)  {
        throw UnsupportedOperationException()
    }

    suspend fun updateAppointment(schoolId: String?, consultationId: String?, appointmentId: String?, userToken: String?, appointment: AppointmentBody?)  {
        throw UnsupportedOperationException()
    }

    suspend fun cancelAppointment(schoolId: String?, consultationId: String?, appointmentId: String?, userToken: String?)  {
        throw UnsupportedOperationException()
    }

    suspend fun getVideoRoomLink(schoolId: String?, consultationId: String?, appointmentId: String?): ConversationVideoRoomLink {
        throw UnsupportedOperationException()
    }

    suspend fun translateConsultationInfo(schoolId: String?, consultationId: String?, language: String?, token: String?): ConsultationInfoTranslation {
        throw UnsupportedOperationException()
    }

    /**
     * Both createConsultationDay and updateConsultationDay answer with the full details, so the
     * caller gets the saved state without another read.
     */
    suspend fun createConsultationDay(schoolId: String?, consultationBody: CreateConsultationBody?): ConsultationDetailsResponse {
        throw UnsupportedOperationException()
    }

    suspend fun updateConsultationDay(schoolId: String?, consultationId: String?, consultationBody: UpdateConsultationBody?): ConsultationDetailsResponse {
        throw UnsupportedOperationException()
    }

    suspend fun deleteConsultationDay(schoolId: String?, consultationId: String?)  {
        throw UnsupportedOperationException()
    }

    /**
     * Takes classId before userId, while ConsultationsService declares userId first, so an
     * implementation must map them by name.
     */
    suspend fun getConsultationPupils(schoolId: String?, consultationId: String?, classId: String?, userId: String?): List<ConsultationPupilResponse> {
        throw UnsupportedOperationException()
    }
}
