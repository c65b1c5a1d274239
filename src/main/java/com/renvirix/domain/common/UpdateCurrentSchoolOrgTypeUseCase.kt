/*
 * Saves the given school organization type in settings as the last one used, then reports an empty
 * success.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class UpdateCurrentSchoolOrgTypeUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, UpdateCurrentSchoolOrgTypeUseCase.Params>() {

    override suspend fun run(params: Params): Result<Nothing> {
        settingsRepository.setLastSchoolOrganizationType(params.schoolOrganizationType)
        // Empty success matches the Nothing result type, so callers learn only that the settings
        // write returned.
        return Result.Success.Empty
    }

    data class Params(
        val schoolOrganizationType: SchoolOrganizationType
    )
}
