/*
 * Reads the current class id from settings and, when there is one, calls getSchoolClassById with
 * force = true, discarding the class it returns.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Fetches the current class from the server, so later local reads see its current plan.
 */
class SyncSchoolClassUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Unit, SyncSchoolClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val classId = settingsRepository.getCurrentClassId().first()
        // A null or empty id skips the lookup yet still reports success, so callers cannot tell a
        // sync from a no-op.
        if (!classId.isNullOrEmpty()) schoolClassRepository.getSchoolClassById(classId, force = true)
        return Result.Success.Value(Unit)
    }

    class Params
}
