/*
 * Holds a host's slot preview: the slot length, a start date, optional previous and next dates,
 * and the slots.
 */
package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.response.HostSlotsResponse
import java.util.Date

data class SlotPreview(
    val slotMinutes: Int,
    val start: Date,
    val previousDate: Date?,
    val nextDate: Date?,
    val slots: List<HostSlotsResponse>
)
