/*
 * Request body for creating a class register record for one week, with notes and an optional
 * subject and homework.
 */
package com.renvirix.data.entities.classregister.request

data class ClassRegisterCreateRecordBody(
    var id: String = "00000000-0000-0000-0000-000000000000",
    val schoolId: String = "",
    val classId: String = "",
    val classRegisterId: String = "",
    val subjectId: String? = null,
    val weekOfYear: Int = 0,
    val notes: String = "",
    val homeWork: String? = null
)
