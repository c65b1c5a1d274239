/*
 * Streams the per-list setting for hiding marked names, wrapping each Boolean the settings
 * repository emits in a success result.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsMarkedNamesHiddenFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowResultUseCase<Boolean, IsMarkedNamesHiddenFlowUseCase.Params>() {

    data class Params(
        val pupilsListId: String
    )

    override fun execute(params: Params): Flow<Result<Boolean>> {
        /**
         * Every emitted value becomes a success; this mapping never produces an empty or error
         * result.
         */
        return settingsRepository.isMarkedNamesHidden(params.pupilsListId).map<Boolean, Result<Boolean>> {
            Result.Success.Value(it)
        }
    }
}
