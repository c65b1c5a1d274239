/*
 * Accepts an options list only when it holds three or more entries.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.data.entities.MessageSurveyOptions

internal val isOptionsValid: (
    options: List<MessageSurveyOptions>
) -> Boolean = { options ->
    options.size > 2
}
