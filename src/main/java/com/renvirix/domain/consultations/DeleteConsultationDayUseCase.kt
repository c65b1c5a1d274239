/*
 * Deletes a consultation day in the current school and emits once when the repository returns. An
 * exception reaches the collector.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class DeleteConsultationDayUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowUseCase<Unit, DeleteConsultationDayUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        // Read once for each collection and passed on as settings return it.
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        emit(consultationsRepository.deleteConsultationDay(schoolId, params.consultationId))
    }

    data class Params(val consultationId: String)
}
