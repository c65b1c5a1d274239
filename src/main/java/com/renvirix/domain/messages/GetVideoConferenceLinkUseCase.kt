/*
 * Fetches a video room link for a thread and pupil, sending the conference type as text.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.meeting.VideoConferenceType

/**
 * The video room link of a message or discussion thread.
 */
class GetVideoConferenceLinkUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<String, GetVideoConferenceLinkUseCase.Params>() {

    /**
     * type.name is the enum constant's name, so renaming a VideoConferenceType constant changes
     * the string sent.
     */
    override suspend fun run(params: Params): Result<String> =
        Result.Success.Value(
            messagesRepository.getVideoConferenceLink(params.threadId, params.pupilId, params.type.name)
        )

    data class Params(val threadId: String, val pupilId: String, val type: VideoConferenceType)
}
