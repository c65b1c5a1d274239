/*
 * Provides a cold flow that emits one result with an appointment looked up by id. Each collection
 * first turns the appointments filter setting off, then reads the signed-in user, fetches the
 * appointment with optional sync and maps it against that user's id.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.model.consultations.ConsultationAppointment
import com.renvirix.data.model.consultations.toConsultationAppointment
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetAppointmentByIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowResultUseCase<ConsultationAppointment?,
        GetAppointmentByIdUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<ConsultationAppointment?>> = flow {
        settingsRepository.setConsultationAppointmentsFilter(false)
        // The !! throws when settings hold no user, so the flow fails instead of emitting.
        val user = settingsRepository.getUser().first()!!
        val appointmentById =
            consultationsRepository.getAppointmentById(params.appointmentId, params.withSync)
        // A missing appointment still emits a success, holding null.
        emit(Result.Success.Value(appointmentById?.toConsultationAppointment(user.id)))
    }

    data class Params(
        val appointmentId: String,
        val withSync: Boolean
    )
}
