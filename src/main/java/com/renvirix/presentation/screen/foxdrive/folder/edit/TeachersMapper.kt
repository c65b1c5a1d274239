/*
 * Turns a six-element list into selectable teacher participants, keeping the input order. The list
 * holds teacher classes, selected IDs, accepted IDs, current user ID, read reason and owner/admin
 * flag.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.presentation.model.participants.SelectableParticipant

internal object TeachersMapper: (List<*>) -> List<SelectableParticipant> {
    override operator fun invoke(data: List<*>): List<SelectableParticipant> {
        @Suppress("UNCHECKED_CAST")
        val teachersClasses = data[0] as List<TeacherToClasses>
        @Suppress("UNCHECKED_CAST")
        val selectedTeachersIds = data[1] as List<String>
        @Suppress("UNCHECKED_CAST")
        val acceptedTeachersIds = data[2] as List<String>
        val currentUserId = data[3] as String
        val readReason = data[4] as String
        val isOwnerOrAdmin = data[5] as Boolean

        // The current user is always checked, even when their ID is not among the selected IDs.
        return teachersClasses.map { teacherToClasses ->
            SelectableParticipant(
                teacherToClasses,
                selectedTeachersIds.contains(teacherToClasses.teacherId) ||
                        currentUserId == teacherToClasses.teacherId,
                if (isOwnerOrAdmin || readReason.isEmpty()) {
                    // Owners, admins, or an empty read reason enable every teacher; otherwise only
                    // teachers whose IDs are in the accepted list are enabled.
                    true
                } else {
                    // The trailing check disables the current user's own entry in every case, so
                    // that entry is always checked and disabled.
                    acceptedTeachersIds.contains(teacherToClasses.teacherId)
                } && currentUserId != teacherToClasses.teacherId
            )
        }
    }
}
