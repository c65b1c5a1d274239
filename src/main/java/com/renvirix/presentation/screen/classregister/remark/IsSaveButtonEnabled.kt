/*
 * Allows saving only for non-empty remark text with a known current week; whitespace-only text
 * still passes.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel

internal fun isSaveButtonEnabled(currentWeek: ClassRegisterWeekModel?, remarkText: String): Boolean {
    return remarkText.isNotEmpty() && currentWeek != null
}
