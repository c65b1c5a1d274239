/*
 * Looks up the current class by the id stored in settings and reports its isBasic flag as a
 * success value.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsSchoolClassBasicUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Boolean, IsSchoolClassBasicUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Boolean> {
        // The lookup uses the repository's default for force, unlike SyncSchoolClassUseCase, which
        // passes force = true; with no current class it gets an empty id.
        val schoolClass = schoolClassRepository.getSchoolClassById(
            settingsRepository.getCurrentClassId().first().orEmpty()
        )
        return Result.Success.Value(schoolClass.isBasic)
    }
}
