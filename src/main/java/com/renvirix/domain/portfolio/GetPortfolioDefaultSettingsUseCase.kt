package com.renvirix.domain.portfolio

import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The access settings a portfolios folder gives classes that have none of their own.
 */
class GetPortfolioDefaultSettingsUseCase(
    private val portfolioRepository: PortfolioRepository
) : BaseUseCase<SettingsPortfolio.AccessSettings, GetPortfolioDefaultSettingsUseCase.Params>() {

    override suspend fun run(params: Params): Result<SettingsPortfolio.AccessSettings> =
        Result.Success.Value(portfolioRepository.getPortfolioDefaultSettings(params.folderId))

    data class Params(val folderId: String)
}
