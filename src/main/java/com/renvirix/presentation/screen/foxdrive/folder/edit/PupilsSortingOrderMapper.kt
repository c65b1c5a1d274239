/*
 * Chooses the pupil sort order from the teacher's stored preference. It picks first name when that
 * preference contains the first-name value, and last name otherwise.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.presentation.model.pupils.SortingOrder

internal object PupilsSortingOrderMapper: (TeacherToClasses) -> SortingOrder {
    override operator fun invoke(teacherToClasses: TeacherToClasses): SortingOrder =
        if (teacherToClasses.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
            SortingOrder.PUPIL_FIRST_NAME
        } else {
            SortingOrder.PUPIL_LAST_NAME
        }
}
