/*
 * Groups a selected consultation date with its neighbouring dates, slot length and slots.
 */
package com.renvirix.data.model.consultations

import java.util.Date

data class ConsultationBookingInfo(
    val dayOfWeek: Int,
    val selectedDate: Date?,
    val previousDate: Date?,
    val nextDate: Date?,
    val slotMinutes: Int,
    val slots: List<ConsultationBookingSlotItem>
)
