/*
 * Returns the questions of a survey message from MessagesRepository as a success, passing on
 * whether to sync and whether to include answers.
 */
package com.renvirix.domain.messages.suvey

import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSurveyQuestionsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageSurveyQuestions>, GetSurveyQuestionsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<MessageSurveyQuestions>> =
        Result.Success.Value(
            messagesRepository.getSurveyQuestions(params.messageId, params.withSync, params.withAnswers)
        )

    /**
     * Both flags default to false, so a bare call asks for the questions without a sync and
     * without answers.
     */
    data class Params(val messageId: String, val withSync: Boolean = false, val withAnswers: Boolean = false)
}
