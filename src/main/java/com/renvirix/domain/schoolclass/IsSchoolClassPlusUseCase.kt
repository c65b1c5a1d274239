/*
 * Reports whether the currently selected class has the plus flag, looking the class up by the id
 * that settings currently hold.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsSchoolClassPlusUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Boolean, IsSchoolClassPlusUseCase.Params>() {

    class Params()

    override suspend fun run(params: Params): Result<Boolean> {
        /**
         * Only the first emitted id is taken, so a later class switch does not change this result.
         */
        val schoolClass = schoolClassRepository.getSchoolClassById(
            settingsRepository.getCurrentClassId().first()
        )
        return Result.Success.Value(schoolClass.isPlus)
    }

}
