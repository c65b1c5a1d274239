/*
 * Models message list entries as a closed set: an empty placeholder, a consultation appointment,
 * and a message wrapping a MessageInfoItem. Each subclass overrides the shared properties and
 * passes the same values to the base constructor, so callers can read ids and dates from any item.
 */
package com.renvirix.data.model.message

import java.util.Date

/**
 * Date defaults take the current time. needShowMeetingBanner is the only mutable field, and no
 * subclass overrides it, so it starts false.
 */
sealed class BaseMessageItem(
    open val id: String? = "",
    open val isParent: Boolean = false,
    open val updatedAt: Date? = Date(),
    open val dueDate: Date? = Date(),
    open val startDate: Date? = Date(),
    open val endDate: Date? = Date(),
    open val newTime: Date? = Date(),
    open var needShowMeetingBanner: Boolean = false,
) {

    /**
     * As an object, its dates are set once, when it is first initialized.
     */
    object ConsultationAppointmentEmptyItem : BaseMessageItem()

    /**
     * dueDate and newTime default to null here, not to the current time.
     */
    data class ConsultationAppointment(
        override val id: String,
        override val isParent: Boolean,
        override val updatedAt: Date,
        override val dueDate: Date? = null,
        override val startDate: Date?,
        override val endDate: Date?,
        override val newTime: Date? = null,
        val schoolId: String,
        val title: String,
        val consultationId: String,
        val hostId: String,
        val hostName: String,
        val hostDescription : String?,
        val pupilId: String?,
        val pupilName: String,
        val userName: String?,
        val hostsInfo: String?,
        val inviteesInfo: String?,
        val durationMinutes: Int,
    ) : BaseMessageItem(
        id = id,
        isParent = isParent,
        updatedAt = updatedAt,
        dueDate = dueDate,
        startDate = startDate,
        endDate = endDate,
        newTime = newTime,
    )

    data class MessageItem(
        override val id: String,
        override val isParent: Boolean,
        override val updatedAt: Date,
        override val dueDate: Date? = null,
        override val startDate: Date?,
        override val endDate: Date?,
        override val newTime: Date? = null,
        val messageInfo: MessageInfoItem,
    ) : BaseMessageItem(
        id = id,
        isParent = isParent,
        updatedAt = updatedAt,
        dueDate = dueDate,
        startDate = startDate,
        endDate = endDate,
        newTime = newTime,
    )
}
