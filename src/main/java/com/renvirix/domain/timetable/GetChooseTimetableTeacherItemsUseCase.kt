/*
 * Turns the repository's teachers into picker rows tagged as teacher timetables and returns them
 * ordered by display name; withSync is passed to the repository unchanged.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

/**
 * The teachers of the current school; schoolId is the school the screen shows.
 */
class GetChooseTimetableTeacherItemsUseCase(
    private val teachersRepository: TeachersRepository
) : BaseUseCase<List<ChooseTimetablesItem.Item>, GetChooseTimetableTeacherItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ChooseTimetablesItem.Item>> =
        Result.Success.Value(
            teachersRepository.getTeachersToSchool(params.withSync)
                .map {
                    // The name joins first and last name with one space and then trims, so a
                    // missing part leaves no stray space: first "A" with last null gives "A".
                    // Sorting compares the whole joined name, so first names lead.
                    ChooseTimetablesItem.Item(
                        it.id, "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim(),
                        CurrentTimetable.Type.TEACHERS
                    )
                }
                .sortedBy { it.name }
        )

    data class Params(val schoolId: String, val withSync: Boolean = false)
}
