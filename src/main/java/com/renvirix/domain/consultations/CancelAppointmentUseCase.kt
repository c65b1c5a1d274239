/*
 * Cancels an appointment of a consultation in the current school. The stored token is chosen by
 * the role the caller names. Emits once when the repository returns.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Cancels the appointment with the token of the role it was booked in; emits once when done.
 */
class CancelAppointmentUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowUseCase<Unit, CancelAppointmentUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // isParent true selects the parent token and false selects the teacher token; the chosen
        // token goes to the repository as is.
        val token = settingsRepository.getTokens()[if (params.isParent) RoleType.PARENT else RoleType.TEACHER]
        emit(consultationsRepository.cancelAppointment(schoolId, params.consultationId, params.appointmentId, token))
    }

    /**
     * consultationId and appointmentId together name the appointment; isParent only chooses the
     * token.
     */
    data class Params(val consultationId: String, val appointmentId: String, val isParent: Boolean)
}
