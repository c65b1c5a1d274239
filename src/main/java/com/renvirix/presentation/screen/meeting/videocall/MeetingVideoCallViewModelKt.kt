/*
 * Maps a meeting slot entity to the view model's MeetingDetails, replacing each missing field with
 * an empty string.
 */
package com.renvirix.presentation.screen.meeting.videocall

import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.toHHmm
import com.renvirix.data.entities.ParentTeacherMeetingSlots

/**
 * A parent sees the teacher's name, anyone else sees the pupil's name. A null start leaves both
 * date and start time empty.
 */
fun ParentTeacherMeetingSlots.toMeetingDetails(
    isParent: Boolean,
    hideVideoCalls: Boolean
): MeetingVideoCallViewModel.MeetingDetails {
    return MeetingVideoCallViewModel.MeetingDetails(
        id = id.orEmpty(),
        isParent = isParent,
        name = (if (isParent) teacherName else pupilName).orEmpty(),
        date = start?.toDDMMYY().orEmpty(),
        startTime = start?.toHHmm().orEmpty(),
        endTime = end?.toHHmm().orEmpty(),
        hideVideoCalls = hideVideoCalls
    )
}
