/*
 * Looks up the link between a given user and the class currently selected in settings, reading the
 * class id once and returning the repository's result as a success value.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetTeacherToClassByUserIdUseCase(private val settingsRepository: SettingsRepository,
                                       private val teacherToClassRepository: TeacherToClassRepository) :
    BaseUseCase<TeacherToClasses, GetTeacherToClassByUserIdUseCase.Params>() {
    /**
     * userId is non-null here, so callers must supply it; unlike the list use case, there is no
     * fallback to the signed-in user.
     */
    data class Params(val userId: String)

    override suspend fun run(params: Params): Result<TeacherToClasses> {
        val currentClassId = settingsRepository.getCurrentClassId().first()
        val teacherToClass = teacherToClassRepository.getTeacherToClassByUserId(
            currentClassId,
            params.userId
        )
        return Result.Success.Value(teacherToClass)
    }
}
