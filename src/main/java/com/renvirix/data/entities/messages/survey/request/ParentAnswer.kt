/*
 * Request payload carrying the options a parent selected for one survey question.
 */
package com.renvirix.data.entities.messages.survey.request

data class ParentAnswer(
    val id: String?,
    val surveyQuestionId: String,
    val selectedOptions: List<String>,
)
