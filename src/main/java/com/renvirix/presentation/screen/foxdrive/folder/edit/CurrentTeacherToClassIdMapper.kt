/*
 * Reads the teacherId from a TeacherToClasses entity, which may be null.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.data.entities.TeacherToClasses

object CurrentTeacherToClassIdMapper : (TeacherToClasses) -> String? {
    override fun invoke(it: TeacherToClasses): String? = it.teacherId
}
