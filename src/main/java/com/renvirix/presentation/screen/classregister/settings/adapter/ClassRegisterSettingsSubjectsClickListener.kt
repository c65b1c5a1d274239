package com.renvirix.presentation.screen.classregister.settings.adapter

/**
 * Told when a subject's check box is tapped.
 */
interface ClassRegisterSettingsSubjectsClickListener {
    fun onSelectSubject(subjectId: String)
}
