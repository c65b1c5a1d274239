/*
 * Fetches the video conference link for a meeting slot from the video call repository and returns
 * it as a successful string result.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetMeetingVideoCallUseCase(private val repository: MeetingVideoCallRepository) :
    BaseUseCase<String, GetMeetingVideoCallUseCase.Params>() {
    /**
     * Failures from the repository are not caught here.
     */
    override suspend fun run(params: Params): Result<String> =
        Result.Success.Value(
            repository.getMeetingVideoConferenceLink(params.slotId)
        )

    data class Params(val slotId: String)
}
