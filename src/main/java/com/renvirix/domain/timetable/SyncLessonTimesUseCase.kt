/*
 * Forces a sync of one school's lesson times; the data the repository returns is dropped, so only
 * the call's side effect matters.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SyncLessonTimesUseCase(
    private val timetableItemsRepository: TimetableItemsRepository
) : BaseUseCase<Unit, SyncLessonTimesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        timetableItemsRepository.getLessonTimes(params.schoolId, withSync = true)
        return Result.Success.Value(Unit)
    }

    data class Params(val schoolId: String)
}
