/*
 * Reads the current school, class and pupil IDs from the settings and asks the portfolio
 * repository for that class's portfolio status. The result comes back wrapped in a Result.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetPortfolioStatusClassUseCase(
    private val portfolioRepository: PortfolioRepository,
    private val settingsRepository: SettingsRepository
) :
    BaseUseCase<PortfolioStatusClass?, GetPortfolioStatusClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<PortfolioStatusClass?> {
        // Each ID is the first value its settings flow emits; first() throws if a flow completes
        // empty, and these reads sit outside the try below.
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        val classId = settingsRepository.getCurrentClassId().first()
        val pupilId = settingsRepository.getCurrentPupilId().first()
        return try {
            Result.Success.Value(portfolioRepository.getPortfolioStatusClass(schoolId, classId, pupilId))
        } catch (e: Exception) {
            Result.Failure.Error(e)
        }
    }

    class Params(
        val organizationId: String? = null,
        val classId: String? = null,
        val pupilId: String? = null
    )
}
