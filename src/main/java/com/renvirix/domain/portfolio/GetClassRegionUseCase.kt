/*
 * Looks up the region of the class currently chosen in settings by reading that class id, then
 * loading the class from the class repository.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class GetClassRegionUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
): BaseUseCase<String?, GetClassRegionUseCase.Params>() {

    override suspend fun run(params: Params): Result<String?> {
        // first() suspends until the flow emits and then stops collecting, so only the current id
        // is used.
        val classId = settingsRepository.getCurrentClassId().first()
        val schoolClass = schoolClassRepository.getSchoolClassById(classId)

        // The region may be null; that is still returned as Success.
        return Result.Success.Value(schoolClass.region)
    }

    /**
     * Empty, since the class comes from settings and not from the caller.
     */
    class Params
}
