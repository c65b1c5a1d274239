/*
 * Groups a user's slot length, invitee entries and availability windows under one id, nesting
 * ConsultationInvitees and ConsultationAvailabilitiesRequest lists.
 */
package com.renvirix.data.entities.consultations.request

import com.renvirix.data.entities.consultations.ConsultationInvitees

data class HostAvailabilitiesBody(
    val userId: String,
    val slotMinutes: Int,
    val invitees: List<ConsultationInvitees>,
    val availabilities: List<ConsultationAvailabilitiesRequest>,
    val id: String
)
