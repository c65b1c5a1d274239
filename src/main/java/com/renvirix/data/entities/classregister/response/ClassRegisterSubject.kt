/*
 * Holds one subject with the ids of its classes; disabledForClasses may be null.
 */
package com.renvirix.data.entities.classregister.response

data class ClassRegisterSubject(
    val id: String,
    val name: String,
    val classIds: List<String>,
    val disabledForClasses: List<String>?
)
