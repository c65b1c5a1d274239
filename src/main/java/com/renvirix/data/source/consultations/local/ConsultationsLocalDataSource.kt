/*
 * Reads consultations and appointments from PersistenceFacade, moving each read onto the IO
 * dispatcher so callers may start it from the main thread. Only three reads are overridden; every
 * other ConsultationsDataSource call throws.
 */
package com.renvirix.data.source.consultations.local

import com.renvirix.data.entities.consultations.response.ConsultationAppointmentResponse
import com.renvirix.data.entities.consultations.response.ConsultationResponse
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.consultations.ConsultationsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Answers the cached reads from the store that ConsultationsRemoteDataSource syncs into.
 */
class ConsultationsLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : ConsultationsDataSource {

    override suspend fun getConsultations(
        end: Date?,
        organizationId: String?,
        needToDelete: Boolean
    ): List<ConsultationResponse> = withContext(Dispatchers.IO) {
        // needToDelete plays no part here; only end and organizationId are handed to the store.
        persistenceFacade.getConsultations(end, organizationId)
    }

    override suspend fun getConsultationAppointments(
        organizationId: String?,
        pupilMasterDataId: String?
    ): List<ConsultationAppointmentResponse> = withContext(Dispatchers.IO) {
        persistenceFacade.getConsultationAppointments(organizationId, pupilMasterDataId)
    }

    override suspend fun getAppointmentById(appointmentId: String?): ConsultationAppointmentResponse? =
        withContext(Dispatchers.IO) {
            // Whatever the store returns for this id, including null, is passed on unchanged.
            persistenceFacade.getAppointmentById(appointmentId)
        }
}
