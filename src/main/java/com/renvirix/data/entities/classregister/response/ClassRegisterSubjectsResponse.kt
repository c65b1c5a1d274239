/*
 * Wraps a list of subjects, matched to the JSON key subjects by the property name.
 */
package com.renvirix.data.entities.classregister.response

data class ClassRegisterSubjectsResponse(
    val subjects: List<ClassRegisterSubject>
)
