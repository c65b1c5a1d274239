/*
 * Decides whether saving is possible from two nullable inputs, a subject block and a week model.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectUIBlock

fun isSaveEnabledCheck(
    block: ClassRegisterSettingsSubjectUIBlock?,
    model: ClassRegisterWeekModel?,
): Boolean {
    // True only if both are non-null; for example, a block with a null model gives false.
    return block != null && model != null
}
