/*
 * Chooses by role which timetable kinds the picker offers and wraps each kind as a type row
 * labelled with its name.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem.RoleType

/**
 * Teachers have their own timetable; admins may also browse the teachers' timetables.
 */
class GetTimetableTypesUseCase : BaseUseCase<List<ChooseTimetablesItem>, GetTimetableTypesUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ChooseTimetablesItem>> {
        // The when is an expression, so it must cover every RoleType, and a new role fails to
        // compile until it gets a list here. Each list's order is the order of the returned rows.
        val types = when (params.role) {
            RoleType.ADMIN -> listOf(CurrentTimetable.Type.CLASSES, CurrentTimetable.Type.TEACHERS)
            RoleType.ADMIN_TEACHER -> listOf(
                CurrentTimetable.Type.MY, CurrentTimetable.Type.CLASSES, CurrentTimetable.Type.TEACHERS
            )
            RoleType.TEACHER -> listOf(CurrentTimetable.Type.MY, CurrentTimetable.Type.CLASSES)
            RoleType.PARENT -> listOf(CurrentTimetable.Type.CLASSES)
        }
        // The label is the type's own name, for example TEACHERS for
        // CurrentTimetable.Type.TEACHERS.
        return Result.Success.Value(types.map { ChooseTimetablesItem.Type(it.name, it) })
    }

    data class Params(val role: RoleType)
}
