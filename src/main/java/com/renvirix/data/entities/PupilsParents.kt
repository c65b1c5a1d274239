/*
 * Mutable Person record that links a parent user to a pupil in a class, with audit and state
 * fields. Its display name comes from a format string that changeFullNameByParticipantsType can
 * swap, and getFullName fills it with the parent's names, then the pupil's.
 */
package com.renvirix.data.entities

import com.renvirix.data.enums.OrganizationParticipantsType

class PupilsParents(
    @JvmField var id: String? = null,
    var classId: String? = null,
    var userId: String? = null,
    var userFirstName: String? = null,
    var userLastName: String? = null,
    var pupilId: String? = null,
    var pupilFirstName: String? = null,
    var pupilLastName: String? = null,
    var openForParentsDiscussions: Boolean = false,
    var createdAt: String? = null,
    var createdBy: String? = null,
    var updatedAt: String? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = false

): Person() {

    override fun getId(): String? {
        return id
    }

    /**
     * All four names are always passed; in the two-name form String.format ignores the extra
     * arguments, so only userFirstName and userLastName appear. Null names print as "null".
     */
    override fun getFullName(): String {
        return String.format(stringFullNameFormat, userFirstName, userLastName, pupilFirstName, pupilLastName)
    }

    /**
     * Starts in the long form, e.g. "Ann Lee (Tom Lee)".
     */
    private var stringFullNameFormat = "%s %s (%s %s)"
    /**
     * STUDENTS or PARTICIPANTS selects the two-name form. Any other type restores the long form,
     * so repeated calls simply overwrite each other.
     */
    fun changeFullNameByParticipantsType(employeesType: OrganizationParticipantsType) {
        stringFullNameFormat = when(employeesType) {
            OrganizationParticipantsType.STUDENTS,
            OrganizationParticipantsType.PARTICIPANTS -> {
                "%s %s"
            }
            else -> "%s %s (%s %s)"
        }
    }
}
