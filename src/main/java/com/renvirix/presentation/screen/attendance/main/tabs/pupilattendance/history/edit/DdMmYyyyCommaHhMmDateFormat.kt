/*
 * Stateless singleton that adapts toDDMMYYYY_COMMA_HHMM to a (Date) -> String. It can be used
 * wherever DdMmYyDateFormat is.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import java.util.Date

internal object DdMmYyyyCommaHhMmDateFormat : (Date) -> String {

    override fun invoke(date: Date): String = date.toDDMMYYYY_COMMA_HHMM()

}
