/*
 * Disables the portfolio of one class within an organization through the portfolio repository and
 * returns its Boolean result.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DisablePortfolioClassUseCase(private val portfolioRepository: PortfolioRepository): BaseUseCase<Boolean, DisablePortfolioClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // The organization id goes first and the class id second, in that order; a false result is
        // still wrapped as Success.
        return Result.Success.Value(portfolioRepository.disablePortfolio(params.organizationId,
            params.classId))
    }

    class Params(val organizationId: String, val classId: String)
}
