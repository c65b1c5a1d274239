/*
 * Fetches the class register records of the current school and class for one week and emits them
 * once. withSync goes to the repository unchanged.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.response.ClassRegisterRecord
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The entries and remarks of the current class for one week (year and week number).
 */
class GetClassRegisterRecordsListUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<List<ClassRegisterRecord>, GetClassRegisterRecordsListUseCase.Params>() {

    override fun execute(params: Params): Flow<List<ClassRegisterRecord>> = flow {
        // The ids are read from settings in argument order: school, then class. Missing ids are
        // sent as empty strings.
        emit(
            classRegisterRepository.getClassRegisterRecords(
                settingsRepository.getCurrentSchoolId().first().orEmpty(),
                settingsRepository.getCurrentClassId().first().orEmpty(),
                params.yearWithWeek,
                params.withSync
            )
        )
    }

    /**
     * yearWithWeek is forwarded as is. withSync defaults to false, so callers that omit it get no
     * sync request.
     */
    data class Params(val yearWithWeek: String, val withSync: Boolean = false)
}
