/*
 * Stores the given activity name in settings; TrackErrorUseCase reads it back as lastActivity for
 * the next error record.
 */
package com.renvirix.domain.tracking

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class TrackLastActivityUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, TrackLastActivityUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setLastActivityName(params.name))

    data class Params(val name: String)
}
