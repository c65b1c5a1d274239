/*
 * One week row for the picker, with isSelected toggled in place.
 */
package com.renvirix.ui.views.week_picker.adapter

data class WeekPickerUIBlock(
    val year: Int,
    val weekNumberInYear: Int,
    val weekDuration: String,
    var isSelected: Boolean = false
)
