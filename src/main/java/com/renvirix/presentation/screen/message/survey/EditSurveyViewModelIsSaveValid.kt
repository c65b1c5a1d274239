/*
 * Saving is allowed only when isAnonymous is true and the type is PLAIN_TEXT or at least two
 * options have text.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.data.enums.QuestionType
import com.renvirix.data.model.message.survey.SurveyOption

internal suspend fun isSaveValid(
    isAnonymous: Boolean,
    selectedType: QuestionType,
    options: List<SurveyOption>
): Boolean {
    // Counts options with non-null, non-empty text; texts "A", "", null count one, giving false.
    val lastAnswerIsEmpty = options.count { it.text.isNullOrEmpty().not() } > 1

    return isAnonymous &&
            (selectedType == QuestionType.PLAIN_TEXT || lastAnswerIsEmpty)
}
