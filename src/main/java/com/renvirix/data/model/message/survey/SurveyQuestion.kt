package com.renvirix.data.model.message.survey

import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions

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
