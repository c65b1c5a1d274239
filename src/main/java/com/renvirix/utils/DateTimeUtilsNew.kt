package com.renvirix.utils

import com.renvirix.common.extension.getDayEndTime
import com.renvirix.common.extension.getDayStartTime
import java.util.Date

object DateTimeUtilsNew {

    /**
     * Today's first millisecond in the device's zone.
     */
    fun getStartOfDayTimestamp(): Date = getDayStartTime(Date())

    /**
     * Today's last millisecond in the device's zone.
     */
    fun getEndOfDayTimestamp(): Date = getDayEndTime(Date())
}
