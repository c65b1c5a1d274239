/*
 * Builds availability items either from a Date, which becomes a DateInfo with dayOfWeek taken from
 * getDayFromDate, or from a ConsultationAvailabilities entity, which is copied into Details. The
 * JvmName fixes the Java class name for these top-level functions.
 */
@file:JvmName("ConsultationAvailabilityItemKt")

package com.renvirix.data.model.consultations

import com.renvirix.R
import com.renvirix.common.extension.getDayFromDate
import com.renvirix.data.entities.consultations.ConsultationAvailabilities
import java.util.Date

/**
 * isAvailable defaults to false, so callers must pass true to mark a date available; weekDay is
 * left null.
 */
fun Date.toConsultationAvailabilityItemDateInfo(isAvailable: Boolean = false): ConsultationAvailabilityItem =
    ConsultationAvailabilityItem.DateInfo(
        date = this, dayOfWeek = getDayFromDate(), isAvailable = isAvailable
    )

// Maps an English weekday name to its string resource, Sunday for anything else
fun String.toDayOfWeek(): Int =
    when (this) {
        "Sunday" -> R.string.day_name_sunday
        "Monday" -> R.string.day_name_monday
        "Tuesday" -> R.string.day_name_tuesday
        "Wednesday" -> R.string.day_name_wednesday
        "Thursday" -> R.string.day_name_thursday
        "Friday" -> R.string.day_name_friday
        "Saturday" -> R.string.day_name_saturday
        else -> R.string.day_name_sunday
    }

/**
 * The entity's dayOfWeek is stored as weekDay, and isAvailableForSpecificDate keeps its default of
 * false.
 */
fun ConsultationAvailabilities.toConsultationAvailabilityItemDetails(isFirst: Boolean): ConsultationAvailabilityItem =
    ConsultationAvailabilityItem.Details(
        classId = classId,
        className = className,
        date = date,
        startTime = startTime,
        endTime = endTime,
        isAvailable = isAvailable,
        isFirst = isFirst,
        hasCorrectTimePeriod = hasCorrectTimePeriod,
        weekDay = dayOfWeek
    )
