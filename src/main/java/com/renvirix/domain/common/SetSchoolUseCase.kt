/*
 * Stores the given school id as the current one and wraps the call's Unit result as the success
 * value.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetSchoolUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetSchoolUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setCurrentSchoolId(params.schoolId))

    data class Params(val schoolId: String)
}
