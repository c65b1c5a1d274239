/*
 * Two closed kinds of settings row: an admin with a name, or a teacher with a name and a role.
 */
package com.renvirix.presentation.screen.classregister.settings.adapter

sealed class ClassRegisterSettingsUIBlock {
    data class Admin(val fullName: String) : ClassRegisterSettingsUIBlock()
    data class Teacher(val fullName: String, val role: String) : ClassRegisterSettingsUIBlock()
}
