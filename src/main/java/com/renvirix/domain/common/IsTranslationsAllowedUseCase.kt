/*
 * Builds one TranslationsAllowed result from two flags of the current class: its own translation
 * permission and its school-level permission.
 */
package com.renvirix.domain.common

import com.renvirix.data.model.common.TranslationsAllowed
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsTranslationsAllowedUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<TranslationsAllowed, IsTranslationsAllowedUseCase.Params>() {

    override suspend fun run(params: Params): Result<TranslationsAllowed> {
        val currentClassId = settingsRepository.getCurrentClassId().first()
        // A single lookup feeds both flags, so they always describe the same class object.
        val currentClass = schoolClassRepository.getSchoolClassById(currentClassId, true)
        // Argument order matters: the class-level flag goes first and the school-level flag
        // second.
        return Result.Success.Value(
            TranslationsAllowed(
                currentClass.isTranslationAllowed(),
                currentClass.isSchoolTranslationsAllowed()
            )
        )
    }

    class Params
}
