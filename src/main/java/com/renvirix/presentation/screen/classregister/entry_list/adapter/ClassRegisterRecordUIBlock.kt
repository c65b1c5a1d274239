/*
 * Models the two kinds of class-register list row: a subject entry with notes, homework and an
 * attachment count, and a remark with notes only, both with author and timestamp strings that
 * default to empty.
 */
package com.renvirix.presentation.screen.classregister.entry_list.adapter

/**
 * Being sealed, a `when` over these blocks can cover both cases without an else branch.
 */
sealed class ClassRegisterRecordUIBlock {
    data class Entry(
        val recordId: String,
        val subjectId: String,
        val subjectName: String,
        val notesClean: String,
        val notesFull: String,
        val homeWorkClean: String,
        val homeworkFull: String,
        val numberOfAttachments: Int,

        val createdById: String = "",
        val createdByName: String = "",
        val lastEditedByName: String = "",
        val createdAt: String = "",
        val updatedAt: String = "",
    ) : ClassRegisterRecordUIBlock()

    /**
     * Unlike Entry, a remark has no subject, homework or attachment count.
     */
    data class Remark(
        val recordId: String,
        val notesClean: String,
        val notesFull: String,

        val createdById: String = "",
        val createdByName: String = "",
        val lastEditedByName: String = "",
        val createdAt: String = "",
        val updatedAt: String = "",
    ) : ClassRegisterRecordUIBlock()
}
