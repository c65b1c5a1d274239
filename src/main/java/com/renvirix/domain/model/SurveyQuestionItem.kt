/*
 * Models the three kinds of survey question item: multiple choice, single choice and free text.
 * Because the class is sealed, callers can handle every kind exhaustively in a `when`.
 */
package com.renvirix.domain.model

sealed class SurveyQuestionItem {
    /**
     * Every variant has a nullable id, a required questionId and isActive. Only the choice
     * variants have questionValue and isSelected, while the text variant holds answer instead.
     */
    data class MultipleChoiceQuestion(
        val id: String?,
        val questionId: String,
        val questionValue: String,
        val isSelected: Boolean,
        val isActive: Boolean
    ): SurveyQuestionItem()

    data class SingleChoiceQuestion(
        val id: String?,
        val questionId: String,
        val questionValue: String,
        val isSelected: Boolean,
        val isActive: Boolean,
    ): SurveyQuestionItem()

    data class PlainTextQuestion(
        val id: String?,
        val questionId: String,
        val answer: String,
        val isActive: Boolean
    ): SurveyQuestionItem()
}
