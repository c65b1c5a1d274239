/*
 * Deletes one file by its id through the portfolio repository and returns the repository's Boolean
 * answer.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DeletePortfolioFileUseCase(private val portfolioRepository: PortfolioRepository): BaseUseCase<Boolean, DeletePortfolioFileUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // Unlike the approve case, no folder id is needed; a false answer still arrives as
        // Success.
        return Result.Success.Value(portfolioRepository.deletePorfolioFile(params.fileId))
    }

    class Params(val fileId: String)
}
