/*
 * Streams whether the selected class is a team class, re-evaluated for each class id that settings
 * emit. Empty ids are skipped, so nothing is emitted until a class is set.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class IsTeamSchoolClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseFlowResultUseCase<Boolean, IsTeamSchoolClassUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<Result<Boolean>> =
        settingsRepository.getCurrentClassId()
            .filter { it.isNotEmpty() }
            .transformLatest {
                // Each id is fetched once and wrapped as a single-value flow.
                emitAll(schoolClassRepository.getSchoolClassById(it).let(::flowOf))
            }.map { schoolClass ->
                Result.Success.Value(schoolClass.isTeamClass)
            }

}
