/*
 * Loads a meeting's slots, passing the current time as the cut-off and letting the caller choose
 * whether to sync.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.Date

/**
 * The meeting's slots from now on.
 */
class GetMeetingSlotsByMeetingIdUseCase(
    private val meetingsRepository: MeetingsRepository
) : BaseUseCase<List<ParentTeacherMeetingSlots>, GetMeetingSlotsByMeetingIdUseCase.Params>() {

    /**
     * Date() is taken at each run, so the cut-off moves with the clock rather than being fixed at
     * construction.
     */
    override suspend fun run(params: Params): Result<List<ParentTeacherMeetingSlots>> =
        Result.Success.Value(meetingsRepository.getMeetingSlotsByMeetingId(params.meetingId, Date(), params.withSync))

    data class Params(val meetingId: String, val withSync: Boolean = false)
}
