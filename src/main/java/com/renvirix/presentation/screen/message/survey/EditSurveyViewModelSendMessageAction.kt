/*
 * Wraps sendRecipients for one message in a no-argument callback run later.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.data.entities.Messages

internal fun EditSurveyViewModel.sendMessageAction(message: Messages): () -> Unit = {
    sendRecipients(message)
}
