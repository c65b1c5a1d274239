package com.renvirix.data.entities.messages.survey.response

import java.util.Date

/**
 * One answer to a survey question: who answered for which pupil, and the chosen options (the text
 * itself for a plain text question).
 */
data class MessageSurveyQuestionAnswers(
    val id: String,
    val pupilName: String?,
    val creatorFullName: String?,
    val selectedOptions: List<String>?,
    val createdAt: Date
)
