/*
 * Provides consultation data access in two ways, with all work run on Dispatchers.IO. Consultation
 * lists, appointment lists and single appointments go through the remote facade's sync, which
 * fills local storage, and are then read back from the persistence facade, so each sync must
 * finish before its read. Every other method calls the consultations service directly. That call
 * returns the response body on success, or throws RemoteFacadeException carrying the HTTP status
 * code and the error body text (an empty string when there is none).
 */
package com.renvirix.data.source.consultations.remote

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
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.consultations.ConsultationsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both facades are internal so module code can reach the same instances. The persistence facade is
 * used only by the three sync-then-read methods.
 */
class ConsultationsRemoteDataSource(
    internal val persistenceFacade: PersistenceFacade,
    internal val remoteFacade: RemoteFacade,
) :
    ConsultationsDataSource {
    /**
     * The consultations service is resolved once, at construction, from the remote facade's custom
     * API facade. Every direct-call method below then shares that one service instance.
     */
    internal val consultationsService = remoteFacade.customApiFacade.consultationsService

    override suspend fun getConsultations(
        end: Date?,
        organizationId: String?,
        needToDelete: Boolean
    ): List<ConsultationResponse> {
        // Both sync calls and the removal run inside this IO block, so the caller's dispatcher is
        // never blocked by network or storage work.
        return withContext(Dispatchers.IO) {
            // Drop the cached consultations before syncing when requested
            if (needToDelete) {
                // Removal happens before the sync; a sync ahead of it makes a failing sync throw
                // while the stored rows are kept.
                remoteFacade.syncConsultations(organizationId, end)
                persistenceFacade.removeConsultations(organizationId)
            }
            // This sync runs on every call, whatever needToDelete is. When needToDelete is true it
            // refills the rows that were just removed.
            remoteFacade.syncConsultations(organizationId, end)
            // The local read takes end first, then organizationId, which is the reverse of the
            // sync's argument order. The result is whatever the sync stored that matches both
            // filters.
            persistenceFacade.getConsultations(end, organizationId)
        }
    }

    override suspend fun getConsultationAppointments(
        organizationId: String?,
        pupilMasterDataId: String?
    ): List<ConsultationAppointmentResponse> {
        // Unlike getConsultations, there is no flag here, so every call does sync, remove, sync
        // and read.
        return withContext(Dispatchers.IO) {
            // Appointment rows for this organization are always removed before the sync runs; a
            // sync ahead of the removal makes a failing sync throw while they are kept.
            remoteFacade.syncConsultationAppointments(organizationId, pupilMasterDataId)
            persistenceFacade.removeConsultationAppointments(organizationId)
            // The removal above is keyed by organizationId only, while this sync and the read
            // below both also receive pupilMasterDataId.
            remoteFacade.syncConsultationAppointments(organizationId, pupilMasterDataId)
            // Returns the appointments stored locally for the organization and pupil, in the shape
            // the persistence facade gives them.
            persistenceFacade.getConsultationAppointments(organizationId, pupilMasterDataId)
        }
    }

    override suspend fun getAppointmentById(appointmentId: String?): ConsultationAppointmentResponse? {
        return withContext(Dispatchers.IO) {
            // No rows are removed before this single-appointment sync. The return type is
            // nullable, so the lookup below can yield null when storage holds no appointment for
            // the id.
            remoteFacade.syncConsultationAppointment(appointmentId)
            persistenceFacade.getAppointmentById(appointmentId)
        }
    }

    override suspend fun getConsultationById(
        schoolId: String?,
        consultationId: String?,
        userToken: String?
    ): ConsultationDetailsResponse {
        return withContext(Dispatchers.IO) {
            // The service takes consultationId first and schoolId second, which is the reverse of
            // this method's parameter order. Passing them positionally in any other order would
            // send ids in the wrong slots.
            val response = consultationsService.getConsultationById(
                consultationId,
                schoolId,
                userToken
            )
            if (!response.isSuccessful)
                // Reading errorBody consumes it. A missing error body produces an empty message
                // rather than a null.
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            // On success the body is asserted non-null, so a successful response with no body ends
            // in a NullPointerException instead of a RemoteFacadeException.
            response.body()!!
        }
    }

    override suspend fun getHostDetailsById(
        schoolId: String?,
        consultationId: String?,
        userId: String?
    ): HostDetailsResponse {
        return withContext(Dispatchers.IO) {
            // Order sent to the service is consultationId, userId, schoolId, not the method's
            // schoolId-first order.
            val response = consultationsService.getHostDetailsById(
                consultationId,
                userId,
                schoolId
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            response.body()!!
        }
    }

    override suspend fun getHostPupilsById(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        start: String?
    ): List<ConsultationPupilsResponse> {
        return withContext(Dispatchers.IO) {
            // Same id order as getHostDetailsById, with start appended last. The list body is
            // returned as is.
            val response = consultationsService.getHostPupilsById(
                consultationId,
                userId,
                schoolId,
                start
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            response.body()!!
        }
    }

    override suspend fun getHostSlots(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        classId: String?,
        pupilId: String?,
        pupilMasterDataId: String?,
        from: String?,
        to: String?,
        days: Int?,
        appointmentId: String?,
        userToken: String?
    ): SlotPreviewResponse {
        return withContext(Dispatchers.IO) {
            // All eleven arguments go in the service's order: consultationId, userId, schoolId,
            // classId, pupilId, pupilMasterDataId, from, to, days, appointmentId, userToken.
            // Nullable values are passed through untouched.
            val response = consultationsService.getHostSlots(
                consultationId,
                userId,
                schoolId,
                classId,
                pupilId,
                pupilMasterDataId,
                from,
                to,
                days,
                appointmentId,
                userToken
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(
                    response.code(),
                    response.errorBody()?.string() ?: ""
                )
            response.body()!!
        }
    }

    override suspend fun getSlotsPreview(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        from: String?,
        to: String?,
        previewBody: SlotPreviewBody?
    ): SlotPreviewResponse {
        return withContext(Dispatchers.IO) {
            // The preview body is sent along with the from/to range. Ids follow the same
            // consultationId, userId, schoolId order used by the host calls.
            val response = consultationsService.getSlotsPreview(
                consultationId,
                userId,
                schoolId,
                from,
                to,
                previewBody
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            response.body()!!
        }
    }

    override suspend fun getSlotsPreviewForNewConsultation(
        schoolId: String?,
        from: String?,
        to: String?,
        previewBody: SlotPreviewBody?
    ): SlotPreviewResponse {
        return withContext(Dispatchers.IO) {
            // Only schoolId, the range and the preview body are sent, with no consultation or user
            // id, unlike getSlotsPreview.
            val response = consultationsService.getSlotsPreviewForNewConsultation(
                schoolId,
                from,
                to,
                previewBody
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            response.body()!!
        }
    }

    override suspend fun setHostAvailabilities(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        availabilities: HostAvailabilitiesBody?
    ) {
        withContext(Dispatchers.IO) {
            // Returns Unit, but the success branch below still requires a non-null body.
            val response = consultationsService.setHostAvailabilities(
                consultationId,
                userId,
                schoolId,
                availabilities
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            // The body value is dropped; the only effect is the non-null check.
            response.body()!!
        }
    }

    override suspend fun createAppointment(
        schoolId: String?,
        consultationId: String?,
        userToken: String?,
        appointment: AppointmentBody?
    ) {
        withContext(Dispatchers.IO) {
            // The service takes consultationId, schoolId, userToken and then the appointment body.
            val response = consultationsService.createAppointment(
                consultationId,
                schoolId,
                userToken,
                appointment
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            response.body()!!
        }
    }

    override suspend fun updateAppointment(
        schoolId: String?,
        consultationId: String?,
        appointmentId: String?,
        userToken: String?,
        appointment: AppointmentBody?
    ) {
        withContext(Dispatchers.IO) {
            // appointmentId sits between consultationId and schoolId in the service call.
            val response = consultationsService.updateAppointment(
                consultationId,
                appointmentId,
                schoolId,
                userToken,
                appointment
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            response.body()!!
        }
    }

    override suspend fun cancelAppointment(
        schoolId: String?,
        consultationId: String?,
        appointmentId: String?,
        userToken: String?
    ) {
        withContext(Dispatchers.IO) {
            // Same id order as updateAppointment, with no request body.
            val response = consultationsService.cancelAppointment(
                consultationId,
                appointmentId,
                schoolId,
                userToken
            )
            if (!response.isSuccessful)
                // Only the status is checked here. Unlike create and update, a successful cancel
                // with an empty body does not throw.
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
        }
    }

    override suspend fun getVideoRoomLink(
        schoolId: String?,
        consultationId: String?,
        appointmentId: String?
    ): ConversationVideoRoomLink {
        return withContext(Dispatchers.IO) {
            // Sends consultationId, appointmentId and then schoolId, with no user token.
            val response =
                consultationsService.getVideoRoomLink(consultationId, appointmentId, schoolId)

            if (!response.isSuccessful) throw RemoteFacadeException(
                response.code(),
                response.errorBody()?.string() ?: ""
            )
            response.body()!!
        }
    }

    override suspend fun translateConsultationInfo(
        schoolId: String?,
        consultationId: String?,
        language: String?,
        token: String?
    ): ConsultationInfoTranslation {
        return withContext(Dispatchers.IO) {
            // The language and token are forwarded as given. The translation body is returned
            // unchanged.
            val response = consultationsService.translateConsultationInfo(
                consultationId,
                schoolId,
                language,
                token
            )

            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            // An explicit label return, with the same effect as ending the block on the
            // expression.
            return@withContext response.body()!!
        }
    }

    override suspend fun createConsultationDay(
        schoolId: String?,
        consultationBody: CreateConsultationBody?
    ): ConsultationDetailsResponse {
        return withContext(Dispatchers.IO) {
            // Only schoolId and the creation body are sent. The created consultation's details
            // come back from the response body.
            val response = consultationsService.createConsultationDay(
                schoolId,
                consultationBody
            )
            if (!response.isSuccessful) {
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            }
            return@withContext response.body()!!
        }
    }

    override suspend fun updateConsultationDay(
        schoolId: String?,
        consultationId: String?,
        consultationBody: UpdateConsultationBody?
    ): ConsultationDetailsResponse {
        return withContext(Dispatchers.IO) {
            // consultationId comes before schoolId here as well. The updated details are returned
            // from the response body.
            val response = consultationsService.updateConsultationDay(
                consultationId,
                schoolId,
                consultationBody
            )
            if (!response.isSuccessful)
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            return@withContext response.body()!!
        }
    }

    override suspend fun deleteConsultationDay(
        schoolId: String?,
        consultationId: String?,
    ) {
        withContext(Dispatchers.IO) {
            val response = consultationsService.deleteConsultationDay(
                consultationId,
                schoolId
            )
            // A successful delete returns without reading the body at all, so an empty response
            // body is accepted.
            if (response.isSuccessful) {
                return@withContext
            } else {
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            }
        }
    }

    override suspend fun getConsultationPupils(
        schoolId: String?,
        consultationId: String?,
        classId: String?,
        userId: String?
    ): List<ConsultationPupilResponse> {
        return withContext(Dispatchers.IO) {
            // The method's classId and userId parameters are passed swapped, as userId then
            // classId, to match the service's order after consultationId and schoolId.
            val response = consultationsService.getConsultationPupils(
                consultationId,
                schoolId,
                userId,
                classId
            )

            // A failing status throws before the body is read, so the non-null assertion below
            // only ever runs on successful responses.
            if (!response.isSuccessful) throw RemoteFacadeException(
                response.code(),
                response.errorBody()?.string() ?: ""
            )
            response.body()!!
        }
    }

}
