package com.renvirix.data.entities

/**
 * A colleague offered as co-sender of a message; isChecked changes in place as the user picks.
 */
data class TeacherRecipient(
    val teacher: TeacherToClasses,
    var isChecked: Boolean,
    val isMsgOwner: Boolean
)
