/*
 * Picks first-name sorting when the teacher's pupilSortOrder contains that order's value,
 * otherwise last-name sorting.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.presentation.model.pupils.SortingOrder

internal val pupilsSortingOrder: (
    teacherToClasses: TeacherToClasses
) -> SortingOrder = {
    when (it.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value)) {
        // Only an explicit true selects first names; a null pupilSortOrder falls to last-name
        // order.
        true -> SortingOrder.PUPIL_FIRST_NAME
        else -> SortingOrder.PUPIL_LAST_NAME
    }
}
