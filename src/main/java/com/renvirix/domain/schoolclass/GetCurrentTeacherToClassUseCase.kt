/*
 * Reads the current class id and the signed-in user's id from settings, then asks
 * TeacherToClassRepository for that user's teacher entry in that class.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The current user's teacher entry in the current class, fetched anew when online.
 */
class GetCurrentTeacherToClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<TeacherToClasses, GetCurrentTeacherToClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<TeacherToClasses> {
        // A missing class or user becomes an empty id rather than stopping the call.
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val userId = settingsRepository.getUser().first()?.id.orEmpty()
        return Result.Success.Value(
            teacherToClassRepository.getTeacherToClassByUserId(classId, userId, params.isInternetAvailable)
        )
    }

    /**
     * isInternetAvailable defaults to false and is passed straight to the repository, so callers
     * must set it to true themselves.
     */
    data class Params(val isInternetAvailable: Boolean = false)
}
