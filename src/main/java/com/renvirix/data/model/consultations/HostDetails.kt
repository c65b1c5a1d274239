/*
 * Converts a host details response into the HostDetails model: scalar fields are copied as they
 * are, invitees become a List, and availabilities are put in date order before each is mapped to
 * ConsultationAvailabilities.
 */
package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.ConsultationAvailabilities
import com.renvirix.data.entities.consultations.ConsultationInvitees
import com.renvirix.data.entities.consultations.response.HostDetailsResponse
import com.renvirix.data.entities.consultations.toConsultationAvailabilities

data class HostDetails(
    val userId: String,
    val userName: String?,
    val slotMinutes: Int,
    val availabilitiesCount: Int,
    val perClassAvailabilities: Boolean,
    val invitees: List<ConsultationInvitees>,
    val availabilities: List<ConsultationAvailabilities>,
    val id: String,
)


fun HostDetailsResponse.toHostDetails(): HostDetails {
    /**
     * Sorting happens before mapping, so availabilities come out in ascending date order, and
     * sortedBy is stable, so entries with equal dates keep the order they had in the response.
     */
    return HostDetails(
        userId = userId,
        userName = userName,
        slotMinutes = slotMinutes,
        availabilitiesCount = availabilitiesCount,
        perClassAvailabilities = perClassAvailabilities,
        invitees = invitees.toList(),
        availabilities = availabilities.sortedBy { it.date }.map { it.toConsultationAvailabilities() },
        id = id,
    )
}
