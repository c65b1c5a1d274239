/*
 * Immutable record of one meeting slot: its id, start time and two flags.
 */
package com.renvirix.presentation.model.meeting

import java.util.Date

data class MeetingSlotItem(
    val id: String,
    val startDate: Date,
    val enabled: Boolean,
    val checked: Boolean
)
