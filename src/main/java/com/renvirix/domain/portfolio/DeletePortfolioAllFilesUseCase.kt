/*
 * Deletes all files in one uploads folder through the portfolio repository and passes back the
 * repository's Boolean result.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DeletePortfolioAllFilesUseCase(private val portfolioRepository: PortfolioRepository): BaseUseCase<Boolean, DeletePortfolioAllFilesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // The result is always Success even if the repository answers false; thrown exceptions go
        // straight out of run.
        return Result.Success.Value(portfolioRepository.deletePorfolioAllFiles(params.allUploadsFolderId))
    }

    class Params(val allUploadsFolderId: String)
}
