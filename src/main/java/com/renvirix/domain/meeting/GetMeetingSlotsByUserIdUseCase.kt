/*
 * Converts a parent–teacher meeting slot into a message list item tagged "Meeting", carrying the
 * slot's start and end in the date and time fields.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.model.message.MessageInfoItem

/**
 * Parents see the teacher's name as the subject; everyone else sees the pupil's name.
 */
fun ParentTeacherMeetingSlots.toMessageInfoItem(isParent: Boolean): MessageInfoItem {
    return MessageInfoItem(
        messageId = meetingId,
        classId = classId,
        subject = if (isParent) teacherName else pupilName,
        senderName = pupilName.orEmpty(),
        messageType = "Meeting",
        sentDate = start,
        sentTime = end,
        sendDate = "",
        isParent = isParent,
        sendDateFrom = createdAt,
        sendDateTo = updatedAt
    )
}
