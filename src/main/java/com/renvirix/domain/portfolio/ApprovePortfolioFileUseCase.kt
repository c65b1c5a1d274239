/*
 * Approves a single file, found by folder id and file id, through the portfolio repository and
 * returns its Boolean outcome.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ApprovePortfolioFileUseCase(private val portfolioRepository: PortfolioRepository): BaseUseCase<Boolean, ApprovePortfolioFileUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // Both ids are passed through unchecked; a false from the repository still comes back
        // wrapped as Success, not as a failure.
        return Result.Success.Value(portfolioRepository.approvePorfolioFile(params.allUploadsFolderId, params.fileId))
    }

    class Params(val allUploadsFolderId: String, val fileId: String)
}
