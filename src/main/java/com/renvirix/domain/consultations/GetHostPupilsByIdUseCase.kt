/*
 * Fetches the pupil list for one consultation appointment, fetching again each time the current
 * school id flow emits. For each school id it reads the first stored user and sends the school id,
 * consultation id, user id and appointment start time to the repository. The response list is
 * wrapped unchanged in a success Result.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.entities.consultations.response.ConsultationPupilsResponse
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

class GetHostPupilsByIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowResultUseCase<List<ConsultationPupilsResponse>, GetHostPupilsByIdUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<List<ConsultationPupilsResponse>>> {
        return settingsRepository.getCurrentSchoolId().mapNotNull { schoolId ->
            val user = settingsRepository.getUser().first()!!
            val response = consultationsRepository.getHostPupilsById(
                schoolId = schoolId,
                consultationId = params.consultationId,
                appUserId = user.id,
                appointmentStartTime = params.appointmentStartTime
            )
            Result.Success.Value(response)
        }
    }

    data class Params(
        val schoolId: String? = null,
        val consultationId: String,
        val appointmentStartTime: String
    )
}
