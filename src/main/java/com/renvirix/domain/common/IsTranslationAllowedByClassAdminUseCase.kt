/*
 * Reads the current class id from settings, loads that class and returns its translation-allowed
 * flag as a successful Result.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsTranslationAllowedByClassAdminUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, IsTranslationAllowedByClassAdminUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // first() takes one value and stops collecting, so a later class change needs a new run.
        val currentClassId = settingsRepository.getCurrentClassId().first()
        val currentClass = schoolClassRepository.getSchoolClassById(currentClassId, true)
        return Result.Success.Value(currentClass.isTranslationAllowed())
    }

    class Params
}
