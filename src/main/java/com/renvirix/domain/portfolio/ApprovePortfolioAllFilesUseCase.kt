/*
 * Approves all files in one uploads folder through the portfolio repository and reports the
 * repository's Boolean result.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ApprovePortfolioAllFilesUseCase(private val portfolioRepository: PortfolioRepository): BaseUseCase<Boolean, ApprovePortfolioAllFilesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // The result is always Success, even when the repository returns false, so callers must
        // check the value; exceptions from the repository are not caught here.
        return Result.Success.Value(portfolioRepository.approvePorfolioAllFiles(params.allUploadsFolderId))
    }

    class Params(val allUploadsFolderId: String)
}
