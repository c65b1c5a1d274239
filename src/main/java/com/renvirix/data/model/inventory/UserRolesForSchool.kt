package com.renvirix.data.model.inventory

/**
 * Model to represent the roles of a user for a specific school.
 *
 * @property isAdmin Whether the user has admin rights in this school
 * @property isTeacher Whether the user has teacher rights in this school
 * @property isParent Whether the user has parent rights in this school
 * @property isSchoolHolder Whether the user is the holder of this school
 */
data class UserRolesForSchool(
    val isAdmin: Boolean,
    val isTeacher: Boolean,
    val isParent: Boolean,
    val isSchoolHolder: Boolean = false
)
