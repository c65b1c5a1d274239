package com.renvirix.domain.portfolio

import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The current value of GetPortfolioUserInfoFlowUseCase.
 */
class GetPortfolioUserInfoUseCase(
    private val getPortfolioUserInfoFlowUseCase: GetPortfolioUserInfoFlowUseCase
) : BaseUseCase<PortfolioUserInfo, GetPortfolioUserInfoUseCase.Params>() {

    override suspend fun run(params: Params): Result<PortfolioUserInfo> {
        val info = getPortfolioUserInfoFlowUseCase.execute(GetPortfolioUserInfoFlowUseCase.Params()).first()
        return if (info != null) Result.Success.Value(info) else Result.Success.Empty
    }

    class Params
}
