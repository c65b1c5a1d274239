/*
 * Fetches the school class currently selected in settings and returns it as a success value,
 * passing along whether the repository should sync.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetSchoolClassUseCase(private val settingsRepository: SettingsRepository,
                            private val schoolClassRepository: SchoolClassRepository) :
    BaseUseCase<SchoolClasses, GetSchoolClassUseCase.Params>() {
    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<SchoolClasses> {
        /**
         * first() takes only the current id and stops collecting, so later changes to the setting
         * do not rerun this lookup.
         */
        val classId = settingsRepository.getCurrentClassId().first()
        val schoolClass = schoolClassRepository.getSchoolClassById(classId, params.withSync)
        return Result.Success.Value(schoolClass)
    }
}
