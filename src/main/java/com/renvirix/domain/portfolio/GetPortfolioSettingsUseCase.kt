/*
 * Loads the portfolio settings for one organization and class through the repository and wraps the
 * outcome in a Result for callers of the use case.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetPortfolioSettingsUseCase(private val portfolioRepository: PortfolioRepository) :
    BaseUseCase<SettingsPortfolio, GetPortfolioSettingsUseCase.Params>() {

    override suspend fun run(params: Params): Result<SettingsPortfolio> {
        // A null from the repository becomes an ApiError failure with a fixed message.
        return portfolioRepository.getPortfolioSettings(
            params.organizationId,
            params.classId
        )?.let { Result.Success.Value(it) } ?: Result.Failure.ApiError("No value")
    }


    class Params(
        val organizationId: String,
        val classId: String
    )
}
