/*
 * Maps a MessageSurveyQuestions response onto an immutable SurveyQuestion, copying scalar fields
 * directly and turning each collection into a list, with an empty list used where the source is
 * null.
 */
package com.renvirix.data.model.message.survey

import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions

/**
 * Each toList call builds a new list, so later changes to the response's collections do not reach
 * the SurveyQuestion it returns.
 */
fun MessageSurveyQuestions.toSurveyQuestion(): SurveyQuestion {
    return SurveyQuestion(
        id = id,
        questionType = questionType,
        allowMultiSelect = allowMultiSelect,
        isMandatory = isMandatory,
        questionText = questionText,
        questionOrder = questionOrder,
        options = options?.toList() ?: emptyList(),
        votesPerOption = votesPerOption?.toList() ?: emptyList(),
        totalVotes = totalVotes,
        answerId = answerId,
        selectedOptions = selectedOptions?.toList() ?: emptyList(),
        userComment = userComment
    )
}

/**
 * A survey question as the teacher's overview lists it, with the votes per option.
 */
data class SurveyQuestion(
    val id: String,
    val questionType: String,
    val allowMultiSelect: Boolean?,
    val isMandatory: Boolean,
    val questionText: String,
    val questionOrder: Int,
    val options: List<String>,
    val votesPerOption: List<Int>,
    val totalVotes: Int,
    val answerId: String?,
    val selectedOptions: List<String>,
    val userComment: String?
)
