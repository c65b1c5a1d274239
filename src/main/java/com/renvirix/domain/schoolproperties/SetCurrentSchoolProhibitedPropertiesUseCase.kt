/*
 * Hands a list of SchoolProperties to settings as the current prohibited properties and wraps the
 * Unit result as success.
 */
package com.renvirix.domain.schoolproperties

import com.renvirix.data.model.schoolproperties.SchoolProperties
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetCurrentSchoolProhibitedPropertiesUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetCurrentSchoolProhibitedPropertiesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setCurrentProhibitedProperty(params.list))

    /**
     * The list is passed on as given, including an empty list.
     */
    data class Params(val list: List<SchoolProperties>)
}
