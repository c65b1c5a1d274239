package com.renvirix.data.model.portfolio

import com.renvirix.data.entities.TeacherToClasses

class TeachersListItem(private val teachers: TeacherToClasses)  {

    /**
     * Values are copied once at construction; reassigning fields on the source object later does
     * not update them.
     */
    private val id = teachers.id
    private val isActive = teachers.isActive
    private val teacherId = teachers.teacherId
    private val teacherUserId = teachers.teacherUserId
    private val firstName = teachers.firstName
    private val lastName = teachers.lastName
    private val fullName = teachers.fullName
    /**
     * Owner and checked flags do not come from the source; they start false and are set by
     * callers.
     */
    private var isOwner: Boolean = false
    private var isChecked: Boolean = false

    fun getId() = id

    fun isActive() = isActive

    fun getTeacherId() = teacherId

    fun getTeacherUserId() = teacherUserId

    fun getFirstName() = firstName

    fun getLastName() = lastName

    fun getFullName() = fullName

    fun isOwner() = isOwner

    fun setOwner(isOwner: Boolean) {
        this.isOwner = isOwner
    }

    fun isChecked() = isChecked

    fun setChecked(isChecked: Boolean) { this.isChecked = isChecked }
}
