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
     * No replay or buffer is configured, so only collectors active at emit time receive a value. A
     * collector that subscribes later gets nothing.
     */
    private val _question = MutableSharedFlow<MessageSurveyQuestions>()
    val question: SharedFlow<MessageSurveyQuestions> = _question.asSharedFlow()

    private val _questionAnswers = MutableSharedFlow<List<MessageSurveyQuestionAnswers>>()
    val questionAnswers: SharedFlow<List<MessageSurveyQuestionAnswers>> = _questionAnswers.asSharedFlow()

    init {
        // Answers are loaded first and the question second, one after another. A non-Success
        // result emits nothing, so that part of the screen stays empty.
        viewModelScope.launch {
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
