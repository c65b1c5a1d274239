/*
 * Holds a subject's id and name, plus a mutable disabled flag that defaults to false.
 */
package com.renvirix.presentation.screen.classregister.settings.adapter

data class ClassRegisterSettingsSubjectUIBlock(
    val subjectId: String,
    val subjectName: String,
    var isDisabled: Boolean = false
)
