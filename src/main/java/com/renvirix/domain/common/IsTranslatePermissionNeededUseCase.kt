/*
 * Wraps each Boolean from the settings repository's translation-permission-needed stream in a
 * successful Result value.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsTranslatePermissionNeededUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowResultUseCase<Boolean, IsTranslatePermissionNeededUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<Boolean>> {
        // Every emission becomes Result.Success.Value, so this flow never emits an Empty result
        // and adds no failure result of its own.
        return settingsRepository.isTranslationPermissionNeeded().map {
            Result.Success.Value(it)
        }
    }

    class Params
}
