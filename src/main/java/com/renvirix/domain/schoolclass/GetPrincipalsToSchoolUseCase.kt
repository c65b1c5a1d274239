/*
 * Loads the principals of the school that owns the current class. It reads the current class id
 * once, looks up that class's school id, and fetches that school's principals from the
 * teacher-to-class repository.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetPrincipalsToSchoolUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<List<Principals>, GetPrincipalsToSchoolUseCase.Params>() {

    data class Params(val withSync: Boolean)

    override suspend fun run(params: Params): Result<List<Principals>> {
        /**
         * first() takes only the current id, so later class changes do not rerun this lookup.
         */
        val currentClassId = settingsRepository.getCurrentClassId().first()
        /**
         * A null school id becomes an empty string and is still passed on.
         */
        val schoolId = schoolClassRepository.getSchoolClassById(currentClassId).schoolId.orEmpty()
        /**
         * withSync is forwarded unchanged to the repository.
         */
        val data = teacherToClassRepository.getPrincipalsToSchool(schoolId, params.withSync)
        return Result.Success.Value(value = data)
    }
}
