/*
 * Maps day numbers 1 (Monday) to 7 (Sunday) to localized day names from string resources; any
 * other number gives an empty string.
 */
package com.renvirix.common.extension

import android.content.Context
import com.renvirix.R

class StringUtils {

    companion object {

        /**
         * This numbering matches java.time.DayOfWeek.getValue, so that value can be passed in
         * directly.
         */
        fun converterDayOfWeekToString(context: Context, dayOfWeek: Int): String = when (dayOfWeek) {
            1 -> context.getString(R.string.day_name_monday)
            2 -> context.getString(R.string.day_name_tuesday)
            3 -> context.getString(R.string.day_name_wednesday)
            4 -> context.getString(R.string.day_name_thursday)
            5 -> context.getString(R.string.day_name_friday)
            6 -> context.getString(R.string.day_name_saturday)
            7 -> context.getString(R.string.day_name_sunday)
            else -> ""
        }
    }
}
