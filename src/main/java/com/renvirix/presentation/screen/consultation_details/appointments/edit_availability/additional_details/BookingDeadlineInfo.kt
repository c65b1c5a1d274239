/*
 * Carries booking-deadline inputs: a start-time flag, consultation start and end as Long values,
 * and a nullable booking date.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.additional_details

import java.util.Date

data class BookingDeadlineInfo(
    val isBookingStartTime: Boolean,
    val consultationStart: Long,
    val consultationEnd: Long,
    val currentBookingDate: Date?
)
