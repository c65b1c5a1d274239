/*
 * Passes the organization id, class id and new portfolio settings to the repository and wraps its
 * Boolean reply in a success result.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class UpdatePortfolioSettingsUseCase(private val portfolioRepository: PortfolioRepository) :
    BaseUseCase<Boolean, UpdatePortfolioSettingsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        val result = portfolioRepository.updatePortfolioSettings(
            params.organizationId,
            params.classId,
            params.settingsPortfolio
        )
        // A false reply from the repository still comes back as a success, so callers must check
        // the Boolean itself.
        return Result.Success.Value(result)
    }


    class Params(
        val organizationId: String,
        val classId: String,
        val settingsPortfolio: SettingsPortfolio
    )
}
