package com.renvirix.ui.views.week_picker.adapter

/**
 * Tells the week picker which week row was tapped.
 */
interface WeekPickerInternalClickListener {
    fun onSelectWeek(weekDuration: String)
}
