/*
 * Holds one message's summary data (identifiers, topic, dates, read, done and signed state,
 * attendance and payment counts, and payment details), with four fields declared var that can
 * change after construction.
 */
package com.renvirix.data.model.message

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import java.util.Date

/**
 * Eleven parameters have no default and must be passed, including startDate and endDate, which are
 * nullable but still required. The generated equals and hashCode include the var fields, so
 * changing one while the item is a hash-based key changes its hash.
 */
data class MessageInfoItem(
    val id: String,
    val schoolClassId: String,
    val topic: String,
    val pupilName: String,
    val messageType: String,
    val dueDate: Date? = null,
    val startDate: Date?,
    val endDate: Date?,
    val newTime: Date? = null,
    val isRead: Boolean = false,
    val isOwned: Boolean = false,
    val createdAt: Date,
    val updatedAt: Date,
    val isDone: Boolean = false,
    val isSigned: Boolean = false,
    val isHasUnreadInstantMessages: Boolean = false,
    val instantMessagesCount: Int = 0,
    val recipientsType: String = "",
    val numberSigned: Int = 0,
    val recipientsCount: Int = 0,
    val numberAttendingParents: Int = 0,
    val numberAttendingPupils: Int = 0,
    val isAttending: Boolean = false,
    val content: String = "",
    val senderName: String = "",
    val isParent: Boolean,
    val organizationEmployeesType: OrganizationEmployeesType = OrganizationEmployeesType.TEACHERS,
    val organizationParticipantsType: OrganizationParticipantsType = OrganizationParticipantsType.PARTICIPANTS,
    val isVideoConference: Boolean = false,
    var isEventsShown: Boolean = false,
    val recipientName: String,
    var numberPayments: Int = 0,
    val paymentAmountPerPupil: String? = null,
    val paymentCurrencyType: String? = null,
    val paymentOptions: String? = null,
    val isPaid: Boolean = false,
    val applicationVersion: String? = null,
    var textForParentTeacherMeeting: String? = "",
    var needShowMeetingBanner: Boolean = false
)
