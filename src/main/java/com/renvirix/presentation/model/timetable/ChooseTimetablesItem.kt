/*
 * Defines the rows of a timetable-choosing list: Type rows head a group for one
 * CurrentTimetable.Type, and Item rows are named, selectable entries of that type, all keyed by
 * id.
 */
package com.renvirix.presentation.model.timetable

import com.renvirix.data.model.timetable.CurrentTimetable

sealed class ChooseTimetablesItem {
    abstract val id: String

    data class Type(
        override val id: String,
        val type: CurrentTimetable.Type
    ) : ChooseTimetablesItem()

    data class Item(
        override val id: String,
        val name: String,
        val timetableType: CurrentTimetable.Type,
        val isSelected: Boolean = false
    ) : ChooseTimetablesItem()

    enum class RoleType {
        ADMIN, ADMIN_TEACHER, TEACHER, PARENT;

        companion object {
            fun getTimetableRoleType(
                isAdmin: Boolean, isTeacher: Boolean, isParent: Boolean
            ): RoleType {
                // Branches are checked in order, so an admin flag outranks teacher and parent,
                // parent counts only when neither is set, and all flags false gives ADMIN.
                return when {
                    isAdmin && !isTeacher -> ADMIN
                    isAdmin && isTeacher -> ADMIN_TEACHER
                    !isAdmin && isTeacher -> TEACHER
                    isParent -> PARENT
                    else -> ADMIN
                }
            }
        }
    }
}
