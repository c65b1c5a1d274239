/*
 * Clears the current class and pupil by storing empty strings, then reports success. The school id
 * is left unchanged.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ResetCurrentClassAndPupilUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, ResetCurrentClassAndPupilUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // Class is cleared before pupil; each write completes before the next starts.
        settingsRepository.setCurrentClassId("")
        settingsRepository.setCurrentPupilId("")
        return Result.Success.Value(Unit)
    }

    class Params
}
