/*
 * Wraps a TeacherToClasses record for a list, reading its fields once at construction; isOwner and
 * isChecked start false and can be changed later.
 */
package com.renvirix.data.model.portfolio

import com.renvirix.data.entities.TeacherToClasses

class TeachersListItem(private val teachers: TeacherToClasses)  {

    val id = teachers.id
    val isActive = teachers.isActive
    val teacherId = teachers.teacherId
    val teacherUserId = teachers.teacherUserId
    val firstName = teachers.firstName
    val lastName = teachers.lastName
    val fullName = teachers.fullName
    var isOwner: Boolean = false
    var isChecked: Boolean = false
}
