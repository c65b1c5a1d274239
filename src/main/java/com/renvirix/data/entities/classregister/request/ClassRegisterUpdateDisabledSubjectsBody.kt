/*
 * Request body holding the subject ids for a disabled-subjects update.
 */
package com.renvirix.data.entities.classregister.request

data class ClassRegisterUpdateDisabledSubjectsBody(
    val subjectIds: List<String>
)
