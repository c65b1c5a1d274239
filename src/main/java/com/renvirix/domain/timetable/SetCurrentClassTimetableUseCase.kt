/*
 * Reads the current class id, loads that class and stores a class-type timetable for it under the
 * current school in settings.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Makes the current class the current timetable of its school and returns it.
 */
class SetCurrentClassTimetableUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<CurrentTimetable, SetCurrentClassTimetableUseCase.Params>() {

    override suspend fun run(params: Params): Result<CurrentTimetable> {
        // first() takes the flow's present value; a missing id becomes an empty string and still
        // goes to the lookup.
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val schoolClass = schoolClassRepository.getSchoolClassById(classId)
        // The stored school id wins, and only an empty one falls back to the class's own school:
        // stored "" with class school "s1" gives "s1".
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
            .ifEmpty { schoolClass.schoolId.orEmpty() }
        val current = CurrentTimetable(classId, CurrentTimetable.Type.CLASSES, schoolClass.name.orEmpty())
        settingsRepository.setCurrentTimetableItem(schoolId, current)
        return Result.Success.Value(current)
    }

    class Params
}
