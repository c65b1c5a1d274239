/*
 * Loads host details for one consultation, fetching again each time the current school id flow
 * emits. Each school id is sent to the repository with the consultation id and the first stored
 * user's id, and the response is converted to HostDetails and wrapped as a success Result.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.model.consultations.HostDetails
import com.renvirix.data.model.consultations.toHostDetails
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

class GetHostDetailsByIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowResultUseCase<HostDetails, GetHostDetailsByIdUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<HostDetails>> {
        return settingsRepository.getCurrentSchoolId().mapNotNull { schoolId ->
            val user = settingsRepository.getUser().first()!!
            val response = consultationsRepository.getHostDetailsById(
                schoolId = schoolId,
                consultationId = params.consultationId,
                appUserId = user.id
            )
            Result.Success.Value(response.toHostDetails())
        }
    }

    data class Params(
        val schoolId: String? = null,
        val consultationId: String
    )
}
