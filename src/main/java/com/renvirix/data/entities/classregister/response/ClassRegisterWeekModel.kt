/*
 * Parcelable description of one week in a year, with its start and end dates, display text and a
 * mutable selection flag.
 */
package com.renvirix.data.entities.classregister.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ClassRegisterWeekModel(
    val year: Int, val weekNumberInYear: Int,
    val weekStartDate: Date, val weekEndDate: Date, val weekDurationText: String,
    var isSelected: Boolean = false
) : Parcelable
