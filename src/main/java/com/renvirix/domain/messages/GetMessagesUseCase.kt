package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.model.message.MessageInfoItem

/**
 * Copies every field of the entity straight across, except that nullable text fields become empty
 * strings. So topic, pupil, message type, recipients type, first line and sender or recipient
 * names are never null in the item. isParent and both organization types come from the caller, not
 * from the entity.
 */
internal fun Messages.toMessageInfoItem(
    isParent: Boolean,
    organizationEmployeesType: OrganizationEmployeesType,
    organizationParticipantsType: OrganizationParticipantsType
): MessageInfoItem = MessageInfoItem(
    id = id,
    classId = schoolClassId,
    subject = topic.orEmpty(),
    pupil = pupilName.orEmpty(),
    messageType = messageType.orEmpty(),
    dueDate = dueDate,
    startDate = startDate,
    endDate = endDate,
    messageTime = newTime,
    isRead = isRead,
    isOwned = isOwned,
    created = createdAt,
    updated = updatedAt,
    isDone = isDone,
    isSigned = isSigned,
    isReadInstantMessages = isHasUnreadInstantMessages,
    instantMessagesCount = instantMessagesCount,
    recipientsType = recipientsType.orEmpty(),
    numberSigned = numberSigned,
    recipientsCount = recipientsCount,
    numberAttendingParents = numberAttendingParents,
    numberAttendingPupils = numberAttendingPupils,
    isAttending = isAttending,
    firstLine = firstLine.orEmpty(),
    senderName = senderName.orEmpty(),
    isParent = isParent,
    organizationEmployeesType = organizationEmployeesType,
    organizationParticipantsType = organizationParticipantsType,
    isVideoConference = isVideoConference,
    recipientName = recipientName.orEmpty(),
    numberPayments = numberPayments,
    paymentAmountPerPupil = paymentAmountPerPupil,
    paymentCurrencyType = paymentCurrencyType,
    paymentOptions = paymentOptions,
    isPaid = isPaid,
    applicationVersion = applicationVersion
)
