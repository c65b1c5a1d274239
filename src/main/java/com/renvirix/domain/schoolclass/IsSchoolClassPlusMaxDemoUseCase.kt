/*
 * Reports whether the currently selected class has plus, max or plus-demo access. It reads one
 * current class id from settings and loads that class from the repository.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsSchoolClassPlusMaxDemoUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Boolean, IsSchoolClassPlusMaxDemoUseCase.Params>() {

    class Params()

    override suspend fun run(params: Params): Result<Boolean> {
        val schoolClass = schoolClassRepository.getSchoolClassById(
            settingsRepository.getCurrentClassId().first()
        )
        /**
         * Any single flag is enough: a class with only isPlusDemo set still yields true.
         */
        return Result.Success.Value(
            schoolClass.isPlus
                    || schoolClass.isMax
                    || schoolClass.isPlusDemo
        )
    }

}
