/*
 * Passes the message, the question, the optional option and the isVoting flag straight to
 * MessagesRepository, and returns the list it gets back as a success.
 */
package com.renvirix.domain.messages.suvey

import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestionAnswers
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Who answered a survey question, or with isVoting who voted for the given option.
 */
class GetSurveyQuestionAnswersUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageSurveyQuestionAnswers>, GetSurveyQuestionAnswersUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<MessageSurveyQuestionAnswers>> =
        Result.Success.Value(
            messagesRepository.getSurveyQuestionAnswers(params.messageId, params.questionId, params.option, params.isVoting)
        )

    /**
     * option defaults to null and isVoting to false. A caller that gives only the message and the
     * question gets the plain answers query.
     */
    data class Params(
        val messageId: String,
        val questionId: String,
        val option: String? = null,
        val isVoting: Boolean = false
    )
}
