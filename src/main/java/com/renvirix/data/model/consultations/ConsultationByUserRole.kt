package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.response.ConsultationDetailsResponse
import java.util.Date

/**
 * Details shaped for the viewer's role; the mapping below builds at most one subtype per call.
 * Sealed with only the two subclasses below, so a when over a value can cover both without an else
 * branch. Each subclass redeclares every shared field in its own constructor, so data-class
 * equals, hashCode, copy and toString include them.
 */
sealed class ConsultationByUserRole(
    open val schoolId: String,
    open val start: Date = Date(),
    open val end: Date = Date(),
    open val frequency: String,
    open val weekDays: List<String>?,
    open val bookingStart: Date?,
    open val bookingDeadline: Date?,
    open val title: String,
    open val online: Boolean,
    open val createdByUserName: String,
    open val createdAsActorType: String,
    open val id: String,
) {
    /**
     * The mapping always fills colleagues and weekDays, using empty lists when the response has
     * none.
     * Teacher-side details. availabilitiesCount is nullable, so null stays distinct from a count
     * of zero.
     */
    data class ConsultationTeacherDetails(
        val info: String?,
        val classes: List<ConsultationClassUI>,
        val colleagues: List<ConsultationColleague>,
        val hostsInfo: String?,
        val inviteesInfo: String?,
        val availabilitiesCount: Int?,
        val isCurrentUserCreator: Boolean,
        override val schoolId: String,
        override val start: Date,
        override val end: Date,
        override val frequency: String,
        override val weekDays: List<String>?,
        override val bookingStart: Date?,
        override val bookingDeadline: Date?,
        override val title: String,
        override val online: Boolean,
        override val createdByUserName: String,
        override val createdAsActorType: String,
        override val id: String,
    ) : ConsultationByUserRole(
        schoolId,
        start,
        end,
        frequency,
        weekDays,
        bookingStart,
        bookingDeadline,
        title,
        online,
        createdByUserName,
        createdAsActorType,
        id,
    )

    /**
     * The mapping never leaves pupils null; an absent pupils list becomes an empty mutable list.
     * Parent-side details. pupils is nullable, so null must be handled apart from an empty list.
     */
    data class ConsultationParentDetails(
        val info: String?,
        val pupils: List<ConsultationSlotItem>?,
        override val schoolId: String,
        override val start: Date,
        override val end: Date,
        override val frequency: String,
        override val weekDays: List<String>?,
        override val bookingStart: Date?,
        override val bookingDeadline: Date?,
        override val title: String,
        override val online: Boolean,
        override val createdByUserName: String,
        override val createdAsActorType: String,
        override val id: String,
    ) : ConsultationByUserRole(
        schoolId,
        start,
        end,
        frequency,
        weekDays,
        bookingStart,
        bookingDeadline,
        title,
        online,
        createdByUserName,
        createdAsActorType,
        id,
    )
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
                classes = classesList.sortedBy { it.name },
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
            pupils = pupils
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
