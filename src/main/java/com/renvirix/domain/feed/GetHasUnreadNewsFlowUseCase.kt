package com.renvirix.domain.feed

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Whether the news of the current inventory are unread, as UpdateUnreadDataUseCase last stored it.
 */
class GetHasUnreadNewsFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, GetHasUnreadNewsFlowUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> = settingsRepository.getHasNewsUnreadData()

    class Params
}
