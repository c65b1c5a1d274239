/*
 * Reads the stored timetable choice for one school from settings and always wraps it in success.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The timetable last chosen for the school, or none while nothing was chosen.
 */
class GetCurrentTimeTableUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<CurrentTimetable, GetCurrentTimeTableUseCase.Params>() {

    /**
     * With nothing stored, the result is a placeholder of type NONE with empty id and name instead
     * of null, so callers tell it apart by its type.
     */
    override suspend fun run(params: Params): Result<CurrentTimetable> =
        Result.Success.Value(
            settingsRepository.getCurrentTimetableItem(params.schoolId)
                ?: CurrentTimetable("", CurrentTimetable.Type.NONE, "")
        )

    data class Params(val schoolId: String)
}
