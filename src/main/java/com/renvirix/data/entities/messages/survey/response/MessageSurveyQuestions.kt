package com.renvirix.data.entities.messages.survey.response

/**
 * A question of a message's survey with its options and, per option, the votes it got; answerId,
 * selectedOptions and userComment are the signed-in user's answer.
 */
data class MessageSurveyQuestions(
    val id: String,
    val questionType: String,
    val allowMultiSelect: Boolean?,
    val isMandatory: Boolean,
    val questionText: String,
    val questionOrder: Int,
    val options: Array<String>?,
    val votesPerOption: Array<Int>?,
    val totalVotes: Int,
    val answerId: String?,
    val selectedOptions: Array<String>?,
    val userComment: String?
)
