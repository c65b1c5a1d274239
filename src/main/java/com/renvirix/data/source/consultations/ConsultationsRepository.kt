/*
 * Declares the consultation API the rest of the app uses, built over ConsultationsDataSource. Only
 * three reads take a withSync flag: getConsultations, getConsultationAppointments and
 * getAppointmentById. Those are exactly the reads ConsultationsLocalDataSource serves. The other
 * calls mostly take the same arguments as the data source. getHostSlots is the exception: its
 * parameters are named differently and partly defaulted.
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

interface ConsultationsRepository {
    /**
     * Takes both withSync and needToDelete; only needToDelete has a counterpart in
     * ConsultationsDataSource.
     */
    suspend fun getConsultations(end: Date?, organizationId: String?, withSync: Boolean, needToDelete: Boolean): List<ConsultationResponse>

    suspend fun getConsultationAppointments(organizationId: String?, pupilMasterDataId: String?, withSync: Boolean): List<ConsultationAppointmentResponse>

    suspend fun getAppointmentById(appointmentId: String?, withSync: Boolean): ConsultationAppointmentResponse?

    suspend fun getConsultationById(schoolId: String?, consultationId: String?, userId: String?): ConsultationDetailsResponse

    /**
     * The third argument is named appUserId here but userId in ConsultationsDataSource.
     */
    suspend fun getHostDetailsById(schoolId: String?, consultationId: String?, appUserId: String?): HostDetailsResponse

    suspend fun getHostPupilsById(
        schoolId: String?, consultationId: String?, appUserId: String?, appointmentStartTime: String?
    ): List<ConsultationPupilsResponse>

    /**
     * end and currentExternalId default to null. Because days follows the defaulted end, a caller
     * that leaves out end must pass days and the later values by name. Both this method and
     * ConsultationsDataSource.getHostSlots take eleven values under different names, so an
     * implementation has to map one set onto the other.
     */
    suspend fun getHostSlots(
        schoolAddress: String?,
        consultationId: String?,
        hostId: String?,
        pupilRegistrationId: String?,
        userId: String?,
        pupilMasterDataId: String?,
        start: String?,
        end: String? = null,
        days: Int?,
        currentExternalId: String? = null,
        token: String?
    ): SlotPreviewResponse

    suspend fun getSlotsPreviewForNewConsultation(schoolId: String?, from: String?, to: String?, previewBody: SlotPreviewBody?): SlotPreviewResponse

    suspend fun getSlotsPreview(schoolId: String?, consultationId: String?, userId: String?, from: String?, to: String?, previewBody: SlotPreviewBody?): SlotPreviewResponse

    suspend fun setHostAvailabilities(schoolId: String?, consultationId: String?, userId: String?, availabilities: HostAvailabilitiesBody?)

    suspend fun createAppointment(schoolId: String?, consultationId: String?, userToken: String?, appointment: AppointmentBody?)

    suspend fun getVideoRoomLink(schoolId: String?, consultationId: String?, appointmentId: String?): ConversationVideoRoomLink

    suspend fun translateConsultationInfo(schoolId: String?, consultationId: String?, language: String?, token: String?): ConsultationInfoTranslation

    suspend fun updateAppointment(schoolId: String?, consultationId: String?, appointmentId: String?, userToken: String?, appointment: AppointmentBody?)

    suspend fun cancelAppointment(schoolId: String?, consultationId: String?, appointmentId: String?, userToken: String?)

    suspend fun createConsultationDay(schoolId: String?, consultationBody: CreateConsultationBody?): ConsultationDetailsResponse

    suspend fun updateConsultationDay(schoolId: String?, consultationId: String?, consultationBody: UpdateConsultationBody?): ConsultationDetailsResponse

    suspend fun deleteConsultationDay(schoolId: String?, consultationId: String?)

    /**
     * classId comes before userId, matching ConsultationsDataSource but not ConsultationsService.
     */
    suspend fun getConsultationPupils(schoolId: String?, consultationId: String?, classId: String?, userId: String?): List<ConsultationPupilResponse>
}
