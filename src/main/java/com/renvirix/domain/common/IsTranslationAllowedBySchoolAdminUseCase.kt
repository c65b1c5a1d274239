/*
 * Reads the current school id once from settings, loads that school and returns whether it allows
 * translation, wrapped in a successful Result.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsTranslationAllowedBySchoolAdminUseCase(
    private val schoolRepository: SchoolRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, IsTranslationAllowedBySchoolAdminUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first()
        val currentSchool = schoolRepository.getSchoolById(currentSchoolId, true)
        // A missing school is still a success, but Empty instead of a Boolean, so callers must
        // treat it apart from true or false.
        return if (currentSchool != null) {
            Result.Success.Value(currentSchool.isTranslationAllowed())
        } else {
            Result.Success.Empty
        }
    }

    class Params
}
