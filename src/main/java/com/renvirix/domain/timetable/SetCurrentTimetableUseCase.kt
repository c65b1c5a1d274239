/*
 * Stores the given id, kind and name as the current timetable of the given school, which
 * GetCurrentTimeTableUseCase reads back by the same school id.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetCurrentTimetableUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetCurrentTimetableUseCase.Params>() {

    /**
     * Success wraps the setter's return value, and an exception from the repository leaves run
     * uncaught.
     */
    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(
            settingsRepository.setCurrentTimetableItem(
                params.schoolId, CurrentTimetable(params.id, params.type, params.name)
            )
        )

    data class Params(
        val id: String,
        val schoolId: String,
        val type: CurrentTimetable.Type,
        val name: String
    )
}
