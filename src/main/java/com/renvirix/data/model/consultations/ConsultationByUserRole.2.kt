package com.renvirix.data.model.consultations

import java.util.Date

/**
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
