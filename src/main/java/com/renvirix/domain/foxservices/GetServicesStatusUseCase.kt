/*
 * Finds out whether Fox services are enabled for the current school and returns false when no
 * status comes back. The school id is read from settings. If it is empty, the id is taken from the
 * current class's school and saved to settings, so later runs skip the class lookup.
 */
package com.renvirix.domain.foxservices

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.model.foxservices.ServicesStatus
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Получение статуса сервисов Fox для текущей школы
 */
class GetServicesStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxServicesRepository: FoxServicesRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<Boolean, GetServicesStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        var schoolId = settingsRepository.getCurrentSchoolId().first()
        if (schoolId.isEmpty()) {
            val schoolClass = schoolClassRepository.getSchoolClassById(settingsRepository.getCurrentClassId().first())
            // If the class has no schoolId, the id becomes an empty string, which is still saved
            // and used for the status request.
            schoolId = schoolClass.schoolId.orEmpty()
            settingsRepository.setCurrentSchoolId(schoolId)
        }
        val status = foxServicesRepository.getServicesStatus(schoolId)
        // A null status gives false rather than an error.
        return Result.Success.Value(status?.foxServicesEnabled ?: false)
    }

    class Params
}
