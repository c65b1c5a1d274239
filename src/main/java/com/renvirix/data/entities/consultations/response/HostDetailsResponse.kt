package com.renvirix.data.entities.consultations.response

import com.renvirix.data.entities.consultations.ConsultationInvitees

/**
 * A host of a consultation with the invitees and availabilities the host has planned.
 */
data class HostDetailsResponse(
    val userId: String,
    val userName: String?,
    val slotMinutes: Int,
    val availabilitiesCount: Int,
    val perClassAvailabilities: Boolean,
    val invitees: List<ConsultationInvitees>,
    val availabilities: List<ConsultationAvailabilitiesResponse>,
    val id: String
)
