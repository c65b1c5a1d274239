/*
 * Sends a host's availability setup for one consultation. After reading the current school id, it
 * wraps the host id, slot length, invitee list and availability list in one HostAvailabilitiesBody
 * and passes it to the repository. It then emits a single success value. The flow is cold, so the
 * request is made on each collection.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.entities.consultations.ConsultationInvitees
import com.renvirix.data.entities.consultations.request.ConsultationAvailabilitiesRequest
import com.renvirix.data.entities.consultations.request.HostAvailabilitiesBody
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Stores when the host is available for the consultation, in slots of durationMinutes.
 */
class SetHostAvailabilitiesUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowResultUseCase<Unit, SetHostAvailabilitiesUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<Unit>> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // hostId and consultationId each appear twice: once as arguments that pick the host and
        // consultation, and again inside the body as userId and id.
        consultationsRepository.setHostAvailabilities(
            schoolId, params.consultationId, params.hostId,
            HostAvailabilitiesBody(
                userId = params.hostId,
                slotMinutes = params.durationMinutes,
                invitees = params.invitees,
                availabilities = params.availabilities,
                id = params.consultationId
            )
        )
        // This is emitted only after setHostAvailabilities returns; if that call throws, nothing
        // is emitted.
        emit(Result.Success.Value(Unit))
    }

    data class Params(
        val hostId: String,
        val consultationId: String,
        val durationMinutes: Int,
        val invitees: List<ConsultationInvitees>,
        val availabilities: List<ConsultationAvailabilitiesRequest>,
        val titleText: String
    )
}
