/*
 * Carries a slot length and availability windows, with optional start and end strings and an
 * online flag that defaults to false.
 */
package com.renvirix.data.entities.consultations.request

data class SlotPreviewBody(
   val slotMinutes: Int,
    val availabilities: List<ConsultationAvailabilitiesRequest>,
    val start: String? = null,
    val end: String? = null,
    val online: Boolean = false
)
