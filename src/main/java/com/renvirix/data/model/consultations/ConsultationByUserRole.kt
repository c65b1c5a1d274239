package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.response.ConsultationDetailsResponse
import java.util.Date

/**
 * Details shaped for the viewer's role; the mapping below builds at most one subtype per call.
 */
sealed class ConsultationByUserRole {
    /**
     * The mapping always fills colleagues and weekDays, using empty lists when the response has
     * none.
     */
    data class ConsultationTeacherDetails(
        val info: String?,
        val classesList: List<ConsultationClassUI>?,
        val colleagues: List<ConsultationColleague>?,
        val hostsInfo: String?,
        val inviteesInfo: String?,
        val availabilitiesCount: Int?,
        val isCurrentUserCreator: Boolean,
        val schoolId: String?,
        val start: Date,
        val end: Date,
        val frequency: String?,
        val weekDays: List<String?>,
        val bookingStart: Date?,
        val bookingDeadline: Date?,
        val title: String?,
        val online: Boolean,
        val createdByUserName: String?,
        val createdAsActorType: String?,
        val id: String?
    ) : ConsultationByUserRole()

    /**
     * The mapping never leaves slots null; an absent pupils list becomes an empty mutable list.
     */
    data class ConsultationParentDetails(
        val info: String?,
        val slots: MutableList<ConsultationBookingSlotItem>,
        val schoolId: String?,
        val start: Date,
        val end: Date,
        val frequency: String?,
        val weekDays: List<String>?,
        val bookingStart: Date?,
        val bookingDeadline: Date?,
        val title: String?,
        val online: Boolean,
        val createdByUserName: String?,
        val createdAsActorType: String?,
        val id: String?
    ) : ConsultationByUserRole()


}

/**
 * Matches actorType exactly and case-sensitively: only "Teacher" and "Parent" produce details, and
 * anything else returns null.
 */
fun ConsultationDetailsResponse.toConsultationRoleDetails(
    actorType: String,
    classesList: List<ConsultationClassUI>,
    isCurrentUserCreator: Boolean
): ConsultationByUserRole? {
    // In both branches, a missing start or end becomes the current time at mapping, so neither is
    // ever null downstream.
    return when (actorType) {
        "Teacher" -> {
            // Colleagues are sorted by first name before conversion, so the result keeps that
            // order.
            ConsultationByUserRole.ConsultationTeacherDetails(
                info = info,
                classesList = classesList.sortedBy { it.name },
                colleagues = colleagues
                    ?.sortedBy { it.firstName }
                    ?.map { it.toConsultationColleague() }
                    ?: emptyList(),
                hostsInfo = hostsInfo,
                inviteesInfo = inviteesInfo,
                availabilitiesCount = availabilitiesCount,
                isCurrentUserCreator = isCurrentUserCreator,
                schoolId = schoolId,
                start = start ?: Date(),
                end = end ?: Date(),
                frequency = frequency,
                weekDays = weekDays?.toList() ?: emptyList(),
                bookingStart = bookingStart,
                bookingDeadline = bookingDeadline,
                title = title,
                online = online,
                id = id,
                createdByUserName = createdByUserName,
                createdAsActorType = createdAsActorType,
            )
        }

        "Parent" -> ConsultationByUserRole.ConsultationParentDetails(
            info = info,
            slots = pupils
                ?.sortedBy { it.pupilName }
                ?.flatMap { it.toConsultationSlotItem(bookingStart, bookingDeadline) }
                ?.toMutableList() ?: mutableListOf(),
            schoolId = schoolId,
            start = start ?: Date(),
            end = end ?: Date(),
            frequency = frequency,
            weekDays = weekDays?.toList() ?: emptyList(),
            bookingStart = bookingStart,
            bookingDeadline = bookingDeadline,
            title = title,
            online = online,
            id = id,
            createdByUserName = createdByUserName,
            createdAsActorType = createdAsActorType,
        )

        else -> null
    }
}
