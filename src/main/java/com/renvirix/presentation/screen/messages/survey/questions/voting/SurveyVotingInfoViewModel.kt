/*
 * Loads the data for the voting-info screen once, when the view model is created. One coroutine in
 * viewModelScope first requests the answers for the given option with isVoting set to true, and
 * then requests the question itself. Each successful result is published on a SharedFlow with a
 * replay of one, which the fragment collects. A result that is not Result.Success is dropped, so
 * that flow emits nothing and its collectors receive no value.
 */
package com.renvirix.presentation.screen.messages.survey.questions.voting

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestionAnswers
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions
import com.renvirix.domain.messages.suvey.GetSurveyQuestionAnswersUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SurveyVotingInfoViewModel(
    messageId: String,
    surveyQuestionId: String,
    optionName: String,
    private val getSurveyQuestionUseCase: GetSurveyQuestionUseCase,
    private val getSurveyQuestionAnswersUseCase: GetSurveyQuestionAnswersUseCase,
) : BaseViewModel() {

    /**
     * The latest value is replayed, so a collector that subscribes after the emit still receives
     * it.
     */
    private val _question = MutableSharedFlow<MessageSurveyQuestions>(replay = 1)
    val question: SharedFlow<MessageSurveyQuestions> = _question.asSharedFlow()

    /**
     * Has the same replay rule as the question flow, so a view created after loading still gets
     * the list.
     */
    private val _questionAnswers = MutableSharedFlow<List<MessageSurveyQuestionAnswers>>(replay = 1)
    val questionAnswers: SharedFlow<List<MessageSurveyQuestionAnswers>> = _questionAnswers.asSharedFlow()

    init {
        viewModelScope.launch {
            // The two requests run one after the other, so the question header is emitted only
            // after the answers request has returned.
            getSurveyQuestionAnswersUseCase.invoke(
                GetSurveyQuestionAnswersUseCase.Params(
                    messageId = messageId,
                    questionId = surveyQuestionId,
                    option = optionName,
                    isVoting = true,
                )
            ).also { result -> if (result is Result.Success) _questionAnswers.emit(result.value) }

            getSurveyQuestionUseCase.invoke(
                GetSurveyQuestionUseCase.Params(
                    messageId = messageId,
                    questionId = surveyQuestionId,
                )
            ).also { result -> if (result is Result.Success) _question.emit(result.value) }
        }
    }
}
