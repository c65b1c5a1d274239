/*
 * Removes a survey question, either the given item or the one matching _questionId, and passes the
 * rest to reCountQuestionOrder.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.data.model.message.survey.SurveyEditQuestion

internal suspend fun EditSurveyViewModel.removeQuestion(
    item: SurveyEditQuestion? = null
) {
    val editedQuestion = item ?: surveyQuestions.value.firstOrNull { it.id == _questionId.value }
    val questions = surveyQuestions.value
    // List minus drops only the first element equal to the question.
    reCountQuestionOrder(questions - editedQuestion!!)
}
