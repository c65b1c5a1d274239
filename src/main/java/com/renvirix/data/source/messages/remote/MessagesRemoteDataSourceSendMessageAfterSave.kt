/*
 * Sends a saved message by id through remoteFacade.
 */
package com.renvirix.data.source.messages.remote

internal fun MessagesRemoteDataSource.sendMessageAfterSave(
    pupilId: String?,
    messageId: String,
    recipientIds: List<String>,
    coSendersIds: List<String>
) {
    // Null pupilId takes the co-sender overload; otherwise coSendersIds are not passed.
    if (pupilId == null) {
        remoteFacade.sendMessage(messageId, recipientIds, coSendersIds)
    } else {
        remoteFacade.sendMessage(messageId, pupilId, recipientIds)
    }
}
