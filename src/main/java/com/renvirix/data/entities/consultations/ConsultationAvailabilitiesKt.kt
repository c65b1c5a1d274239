/*
 * Converts the two consultation source models into ConsultationAvailabilities and turns a list of
 * them into one display string. Both converters fill the fixed flags positionally, so their
 * argument order must match the constructor. The formatter either lists dated days for ONCE
 * frequency or groups entries by day name for any other frequency.
 */
@file:JvmName("ConsultationAvailabilitiesKt")

package com.renvirix.data.entities.consultations

import android.content.Context
import com.renvirix.R
import com.renvirix.common.extension.getDayFromDate
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.entities.consultations.response.ConsultationAvailabilitiesResponse
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.data.model.consultations.ConsultationFrequencyType
import java.util.Locale

/**
 * Response entries always get hasCorrectTimePeriod true and hasSpecificDateAvailability false, and
 * isSpecificDateSaved stays false.
 */
fun ConsultationAvailabilitiesResponse.toConsultationAvailabilities() = ConsultationAvailabilities(
    classId, className, date, dayOfWeek, startTime, endTime, isAvailable, true, false
)

fun ConsultationAvailabilityItem.Details.toConsultationAvailabilities(
    dayOfWeek: String?,
    startTime: String?,
    endTime: String?,
    hasCorrectTimePeriod: Boolean,
    hasSpecificDateAvailability: Boolean = false
) = ConsultationAvailabilities(
    classId, className, date, dayOfWeek, startTime, endTime, isAvailable,
    hasCorrectTimePeriod, hasSpecificDateAvailability
)

/**
 * A not-available entry has null times and isAvailable false, and its date is passed through
 * getDayStartTime.
 */
fun ConsultationAvailabilityItem.NotAvailable.toConsultationAvailabilities(
    dayOfWeek: String?
) = ConsultationAvailabilities(
    classId, className, date?.let { getDayStartTime(it) }, dayOfWeek, null, null,
    false, true, false
)

fun List<ConsultationAvailabilities>.mapAvailabilitiesToString(
    context: Context,
    frequency: ConsultationFrequencyType,
    isSpecificDates: Boolean = false
): String {

    // Gives an empty string unless some entry is available or isSpecificDates is true.
    return if (any { it.isAvailable }.or(isSpecificDates)) {
        // For any other frequency, entries are grouped by dayOfWeek in first-seen order without
        // sorting, e.g. "Monday (09:00 - 10:00, 11:00 - 12:00)".
        if (frequency == ConsultationFrequencyType.ONCE)
            // Sorting before groupBy keeps the groups in date order, because groupBy preserves the
            // order in which keys first appear.
            sortedWith(compareBy { it.date }).groupBy { item -> item.date }
                .map { item ->
                    val dayOfWeek = item.value.first().dayOfWeek
                        ?: item.value.first().date?.getDayFromDate()?.run { context.getString(this) }
                    // Each ONCE group renders as "day, DD/MM/YYYY-style date (slots)", and the
                    // label falls back to a string resource derived from the date.
                    val date = item.value.first().date?.toDDMMYYYY()
                    // Start times are compared as strings, so slots within a day sort lexically.
                    val timeSlots = item.value.sortedWith(compareBy { time -> time.startTime })
                        .joinToString(", ") {

                            // Unavailable entries show the lowercased not_available_slot text
                            // instead of a time range.
                            if (it.isAvailable) "${it.startTime} - ${it.endTime}" else context.getString(
                                R.string.not_available_slot
                            ).lowercase(Locale.ROOT)

                        }

                    "$dayOfWeek, $date ($timeSlots)"
                }.joinToString(", ")
        else
            groupBy { item -> item.dayOfWeek }
                .map { item ->
                    "${item.key} (${item.value.joinToString(", ") {

                        if (it.isAvailable) "${it.startTime} - ${it.endTime}" else context.getString(
                            R.string.not_available_slot
                        ).lowercase(Locale.ROOT)

                    }})"
                }.joinToString(", ")
    } else
        ""
}
