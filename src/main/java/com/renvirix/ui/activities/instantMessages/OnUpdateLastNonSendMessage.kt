/*
 * Declares one callback, onLastNonSendMessage, that passes a message text to its implementer.
 */
package com.renvirix.ui.activities.instantMessages

interface OnUpdateLastNonSendMessage {
    fun onLastNonSendMessage(message: String)
}
