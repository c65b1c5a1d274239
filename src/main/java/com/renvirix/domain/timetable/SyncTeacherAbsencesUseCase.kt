/*
 * Forces a sync of one school's teacher absences from the Monday that TimetableChangesDateHelper
 * gives, and drops the returned data.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.helpers.TimetableChangesDateHelper
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Syncs the absences from the Monday that GetTimetableItemsUseCase reads them from.
 */
class SyncTeacherAbsencesUseCase(
    private val timetableItemsRepository: TimetableItemsRepository
) : BaseUseCase<Unit, SyncTeacherAbsencesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        timetableItemsRepository.getTeacherAbsences(
            params.schoolId, TimetableChangesDateHelper.getDateOfMonday(), withSync = true
        )
        // Success does not depend on what the repository returned; an exception thrown there
        // leaves run.
        return Result.Success.Value(Unit)
    }

    data class Params(val schoolId: String)
}
