/*
 * Serves consultation, appointment, host and slot data by delegating to one of two
 * ConsultationsDataSource instances, a remote one and a local one, behind a single Mutex. Every
 * method takes the same lock, so reads and writes alike are serialized per repository instance.
 * Three reads accept a withSync flag. When it is true they go straight to remote. Otherwise they
 * try local first and fall back to remote on an empty list or a null result. Every other
 * operation, including each create, update, cancel and delete, calls only remote, and nothing here
 * writes into local.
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

class RealConsultationsRepository(
    private val remote: ConsultationsDataSource,
    private val local: ConsultationsDataSource,
) : ConsultationsRepository {

    /**
     * Shared by every method. The kotlinx Mutex is not reentrant, so code running inside one of
     * these locked blocks must not call back into this repository, or it would suspend forever.
     * withLock releases the lock even when a data source throws, so a failed call does not block
     * later callers.
     */
    private val mutex = Mutex()

    /**
     * The arguments are forwarded unchanged to whichever source answers, and needToDelete is
     * passed through without being interpreted here.
     */
    override suspend fun getConsultations(
        end: Date?,
        organizationId: String?,
        withSync: Boolean,
        needToDelete: Boolean,
    ): List<ConsultationResponse> =
        mutex.withLock {
            // withSync = true skips local entirely, so the result, or any exception, comes only
            // from remote.
            if (withSync) {
                remote.getConsultations(end, organizationId, needToDelete)
            } else {
                // Fall back to the remote source when nothing is cached locally
                local.getConsultations(end, organizationId, needToDelete).takeIf { it.isNotEmpty() }
                    ?: remote.getConsultations(end, organizationId, needToDelete)
            }
        }

    override suspend fun getConsultationAppointments(
        organizationId: String?,
        pupilMasterDataId: String?,
        withSync: Boolean,
    ): List<ConsultationAppointmentResponse> =
        mutex.withLock {
            if (withSync) {
                remote.getConsultationAppointments(organizationId, pupilMasterDataId)
            } else {
                // An empty local list counts as a miss. If local returns [], the remote call is
                // made; if local returns three appointments, those three are returned and remote
                // is never called. A truly empty answer therefore always costs a remote call.
                local.getConsultationAppointments(organizationId, pupilMasterDataId)
                    .takeIf { it.isNotEmpty() }
                    ?: remote.getConsultationAppointments(organizationId, pupilMasterDataId)
            }
        }

    override suspend fun getAppointmentById(
        appointmentId: String?,
        withSync: Boolean,
    ): ConsultationAppointmentResponse? =
        mutex.withLock {
            if (withSync) {
                remote.getAppointmentById(appointmentId)
            } else {
                // The elvis operator makes a null from local trigger the remote lookup. If remote
                // also gives null, that null reaches the caller unchanged.
                local.getAppointmentById(appointmentId) ?: remote.getAppointmentById(appointmentId)
            }
        }

    /**
     * From here on, reads have no withSync flag and never consult local. They still take the lock,
     * so they wait behind any call already in progress.
     */
    override suspend fun getConsultationById(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
    ): ConsultationDetailsResponse =
        mutex.withLock {
            remote.getConsultationById(schoolId, consultationId, userId)
        }

    override suspend fun getHostDetailsById(
        schoolId: String?,
        consultationId: String?,
        userId: String?
    ): HostDetailsResponse =
        mutex.withLock {
            remote.getHostDetailsById(schoolId, consultationId, userId)
        }

    override suspend fun getHostPupilsById(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        start: String?
    ): List<ConsultationPupilsResponse> =
        mutex.withLock {
            remote.getHostPupilsById(schoolId, consultationId, userId, start)
        }

    /**
     * All eleven arguments, userToken included, are passed positionally to remote in the same
     * order, so changing the parameter order in the interface requires changing this call to
     * match.
     */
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
        userToken: String?,
    ): SlotPreviewResponse =
        mutex.withLock {
            remote.getHostSlots(
                schoolId,
                consultationId,
                userId,
                classId,
                pupilId,
                pupilMasterDataId,
                from,
                to,
                days,
                appointmentId,
                userToken
            )
        }

    /**
     * Unlike getSlotsPreview, this sends no consultationId or userId, only the school, the from/to
     * range and the preview body.
     */
    override suspend fun getSlotsPreviewForNewConsultation(
        schoolId: String?,
        from: String?,
        to: String?,
        previewBody: SlotPreviewBody?
    ): SlotPreviewResponse =
        mutex.withLock {
            remote.getSlotsPreviewForNewConsultation(schoolId, from, to, previewBody)
        }

    override suspend fun getSlotsPreview(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        from: String?,
        to: String?,
        previewBody: SlotPreviewBody?
    ): SlotPreviewResponse =
        mutex.withLock {
            remote.getSlotsPreview(schoolId, consultationId, userId, from, to, previewBody)
        }

    /**
     * The return type is inferred from remote.setHostAvailabilities through withLock, so whatever
     * the source returns is handed back to the caller.
     */
    override suspend fun setHostAvailabilities(
        schoolId: String?,
        consultationId: String?,
        userId: String?,
        availabilities: HostAvailabilitiesBody?,
    ) = mutex.withLock {
        remote.setHostAvailabilities(schoolId, consultationId, userId, availabilities)
    }

    /**
     * Like setHostAvailabilities, the result type follows the remote call, and the appointment
     * body is sent as given, null included.
     */
    override suspend fun createAppointment(
        schoolId: String?,
        consultationId: String?,
        userToken: String?,
        appointment: AppointmentBody?,
    ) =
        mutex.withLock {
            remote.createAppointment(schoolId, consultationId, userToken, appointment)
        }

    override suspend fun getVideoRoomLink(
        schoolId: String?,
        consultationId: String?,
        appointmentId: String?,
    ): ConversationVideoRoomLink =
        mutex.withLock {
            remote.getVideoRoomLink(schoolId, consultationId, appointmentId)
        }

    override suspend fun translateConsultationInfo(
        schoolId: String?,
        consultationId: String?,
        language: String?,
        token: String?,
    ): ConsultationInfoTranslation =
        mutex.withLock {
            remote.translateConsultationInfo(schoolId, consultationId, language, token)
        }

    /**
     * The update goes only to remote and local is not changed here, so a later read with withSync
     * = false can still return what local held before.
     */
    override suspend fun updateAppointment(
        schoolId: String?,
        consultationId: String?,
        appointmentId: String?,
        userToken: String?,
        appointment: AppointmentBody?,
    ) =
        mutex.withLock {
            remote.updateAppointment(
                schoolId,
                consultationId,
                appointmentId,
                userToken,
                appointment
            )
        }

    /**
     * Cancellation also goes only to remote, so the same point about local reads holds after this
     * call.
     */
    override suspend fun cancelAppointment(
        schoolId: String?,
        consultationId: String?,
        appointmentId: String?,
        userToken: String?,
    ) =
        mutex.withLock {
            remote.cancelAppointment(schoolId, consultationId, appointmentId, userToken)
        }

    /**
     * The created consultation comes back as the remote response, and it is not stored in local
     * here.
     */
    override suspend fun createConsultationDay(
        schoolId: String?,
        consultationBody: CreateConsultationBody?,
    ): ConsultationDetailsResponse =
        mutex.withLock {
            remote.createConsultationDay(schoolId, consultationBody)
        }

    override suspend fun updateConsultationDay(
        schoolId: String?,
        consultationId: String?,
        consultationBody: UpdateConsultationBody?,
    ): ConsultationDetailsResponse =
        mutex.withLock {
            remote.updateConsultationDay(schoolId, consultationId, consultationBody)
        }

    /**
     * Deletion is remote only, and its result type follows the remote call through withLock.
     */
    override suspend fun deleteConsultationDay(
        schoolId: String?,
        consultationId: String?,
    ) =
        mutex.withLock {
            remote.deleteConsultationDay(schoolId, consultationId)
        }

    /**
     * This is a remote-only read, serialized with every other call by the shared lock.
     */
    override suspend fun getConsultationPupils(
        schoolId: String?,
        consultationId: String?,
        classId: String?,
        userId: String?,
    ): List<ConsultationPupilResponse> =
        mutex.withLock {
            remote.getConsultationPupils(schoolId, consultationId, classId, userId)
        }

}
