/*
 * Reads the current pupil id from settings, then sends an already saved message to its recipients
 * and co-senders through the messages repository.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Sends a saved message to the recipients, together with the co-senders; a parent sends for the
 * current child.
 */
class SendMessageAfterSaveUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, SendMessageAfterSaveUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // An empty or missing pupil id is passed as null.
        val pupilId = settingsRepository.getCurrentPupilId().first()?.ifEmpty { null }
        // A null co-sender list is sent as an empty list.
        messagesRepository.sendMessageAfterSave(
            pupilId, params.messageId, params.recipientIds, params.coSendersIds.orEmpty()
        )
        // Success comes only after the send call returns.
        return Result.Success.Value(Unit)
    }

    data class Params(
        val messageId: String,
        val recipientIds: List<String>,
        val coSendersIds: List<String>? = null
    )
}
