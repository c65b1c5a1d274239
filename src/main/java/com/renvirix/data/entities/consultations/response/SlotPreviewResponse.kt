/*
 * Groups host slots for a start-to-end range with a shared slot length and nullable previous and
 * next dates.
 */
package com.renvirix.data.entities.consultations.response

import java.util.Date

data class SlotPreviewResponse(
    val slotMinutes: Int,
    val start: Date,
    val end: Date,
    val previousDate: Date?,
    val nextDate: Date?,
    val online: Boolean,
    val slots: List<HostSlotsResponse>
)
