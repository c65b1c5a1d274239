/*
 * Fetches the survey options of one message from the messages repository and returns them as a
 * success value.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSurveyOptionsUseCase(
    private val messagesRepository: MessagesRepository,
) : BaseUseCase<List<MessageSurveyOptions>, GetSurveyOptionsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<MessageSurveyOptions>> {
        val messageSurveyOptions = messagesRepository.getSurveyOptions(
            params.messageId, params.withSync,
        )
        return Result.Success.Value(messageSurveyOptions)
    }

    /**
     * withSync defaults to false and is passed to the repository unchanged alongside messageId.
     */
    data class Params(
        val messageId: String,
        val withSync: Boolean = false,
    )
}
