package com.renvirix.ui.views.week_picker.adapter

/**
 * Gets the week the user confirmed with Done in the week picker.
 */
interface WeekPickerExternalClickListener {
    fun saveSelectWeek(weekData: WeekPickerUIBlock)
}
