/*
 * Loads the short class list of a school and turns each class into a timetable choice item of type
 * CLASSES, sorted by name.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

class GetChooseTimetableClassItemsUseCase(
    private val schoolClassesShortRepository: SchoolClassesShortRepository
) : BaseUseCase<List<ChooseTimetablesItem.Item>, GetChooseTimetableClassItemsUseCase.Params>() {

    /**
     * A null class name becomes an empty string, so such items sort first; sortedBy compares names
     * case-sensitively, so "Zeta" comes before "alpha".
     */
    override suspend fun run(params: Params): Result<List<ChooseTimetablesItem.Item>> =
        Result.Success.Value(
            schoolClassesShortRepository.getSchoolClassesShort(params.schoolId, params.withSync)
                .map { ChooseTimetablesItem.Item(it.id, it.name.orEmpty(), CurrentTimetable.Type.CLASSES) }
                .sortedBy { it.name }
        )

    /**
     * withSync defaults to false and is passed straight to the repository.
     */
    data class Params(val schoolId: String, val withSync: Boolean = false)
}
