/*
 * Record update body in which only weekOfYear has no default, so callers must pass it.
 */
package com.renvirix.data.entities.classregister.request

data class ClassRegisterUpdateRecordBody(
    val schoolId: String = "",
    val subjectId: String? = null,
    val weekOfYear: Int,
    val notes: String = "",
    val homeWork: String? = null
)
