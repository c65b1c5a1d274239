/*
 * Carries a class register's class and school details together with its teacher and admin entries,
 * which are already shaped as ClassRegisterSettingsUIBlock items for display.
 */
package com.renvirix.data.entities.classregister

import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsUIBlock

data class ClassRegisterSettingsFullInfoUiModel(
    val registerId: String,
    val className: String,
    val schoolYear: String,
    val schoolTypeIdentifier: String,
    val schoolName: String,
    val schoolFullAddress: String,
    val schoolOrganizationType: String,

    val teachers: List<ClassRegisterSettingsUIBlock>,
    val admins: List<ClassRegisterSettingsUIBlock>
)
