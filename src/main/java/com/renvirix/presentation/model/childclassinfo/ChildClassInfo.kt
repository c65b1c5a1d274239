/*
 * Groups a pupil id with a class name, picture URL and its TeacherToClasses entries.
 */
package com.renvirix.presentation.model.childclassinfo

import com.renvirix.data.entities.TeacherToClasses

data class ChildClassInfo(
    val teachersList: List<TeacherToClasses>,
    val className: String,
    val pictureUrl: String,
    val pupilId: String
)
