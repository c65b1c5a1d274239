/*
 * Returns every teacher entry of the class currently set in settings; the id is read on each call,
 * so a class switch is picked up on the next call.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetTeachersToClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<List<TeacherToClasses>, GetTeachersToClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<TeacherToClasses>> {
        // With no current class an empty id is still passed on.
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        return Result.Success.Value(teacherToClassRepository.getTeachersToClass(classId, params.withSync))
    }

    /**
     * withSync goes to the repository unchanged and is false by default.
     */
    data class Params(val withSync: Boolean = false)
}
