/*
 * Holds one class-register response entry: notes and homework for a class and an optional subject
 * in a given week, along with approval, edit and audit details. As a data class with mutable
 * properties, its equality and copy cover every constructor property.
 */
package com.renvirix.data.entities.classregister.response

import java.util.Date

/**
 * Only the approval, creator, updater, id and deleted fields have defaults, so every other
 * argument, including nullable ones like subjectId or lastEdited, must be passed when
 * constructing.
 */
data class ClassRegisterRecord(
    var classRegisterId: String,
    var schoolId: String,
    var classId: String,
    var subjectId: String?,
    var subjectName: String?,
    var weekOfYear: Int,
    var notes: String?,
    var notesClean: String?,
    var homeWork: String?,
    var homeWorkClean: String?,
    var approvedOn: String = "",
    var approvedByName: String = "",
    var createdByName: String = "",
    var lastEdited: Date?,
    var lastEditedByName: String?,
    var numberOfAttachments: Int?,
    var id: String = "00000000-0000-0000-0000-000000000000",
    var createdAt: Date,
    var createdBy: String = "",
    var updatedAt: Date?,
    var updatedBy: String = "",
    var deleted: Boolean = false,
    var version: String,
    var isActive: Boolean

)
