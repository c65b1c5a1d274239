/*
 * Optionally clears the stored consultations for an organization, syncs them from the remote
 * facade up to end, then reads them back from persistence; the removal runs before the sync.
 */
package com.renvirix.data.source.consultations.remote

import com.renvirix.data.entities.consultations.response.ConsultationResponse

import java.util.Date

private suspend fun ConsultationsRemoteDataSource.syncAndGetConsultations(
    needToDelete: Boolean,
    organizationId: String,
    end: Date
): List<ConsultationResponse> {
    if (needToDelete) {
        persistenceFacade.removeConsultations(organizationId)
    }
    remoteFacade.syncConsultations(end, organizationId, needToDelete)
    return persistenceFacade.getConsultations(end, organizationId)
}
