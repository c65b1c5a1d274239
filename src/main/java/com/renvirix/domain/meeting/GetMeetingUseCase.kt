/*
 * Loads a single parent–teacher meeting by id from the meetings repository and wraps it in a
 * success result.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetMeetingUseCase(private val meetingsRepository: MeetingsRepository) :
    BaseUseCase<ParentTeacherMeetings, GetMeetingUseCase.Params>() {
    override suspend fun run(params: Params): Result<out ParentTeacherMeetings> =
        Result.Success.Value(
            meetingsRepository.getMeeting(params.id, params.withSync)
        )

    /**
     * withSync defaults to false and is passed straight through to the repository fetch.
     */
    data class Params(val id: String, val withSync: Boolean = false)
}
