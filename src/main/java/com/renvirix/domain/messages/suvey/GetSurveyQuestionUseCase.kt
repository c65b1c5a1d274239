/*
 * Finds one question of a survey message by its id in the repository's list of questions. It
 * returns an empty success when no question matches.
 */
package com.renvirix.domain.messages.suvey

import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSurveyQuestionUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<MessageSurveyQuestions, GetSurveyQuestionUseCase.Params>() {

    override suspend fun run(params: Params): Result<MessageSurveyQuestions> {
        // The positional flags follow GetSurveyQuestionsUseCase: withSync is false and withAnswers
        // is true, so the question comes without a sync but with its answers.
        val question = messagesRepository.getSurveyQuestions(params.messageId, false, true)
            .firstOrNull { it.id == params.questionId } ?: return Result.Success.Empty
        return Result.Success.Value(question)
    }

    data class Params(val messageId: String, val questionId: String)
}
