package com.renvirix.domain.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Stores the message with its attachments on the server and returns its saved state; sending to
 * the chosen participants is a step of its own (SendMessageAfterSaveUseCase).
 */
class SaveMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Messages, SaveMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Messages> {
        // A new message belongs to the current class, and is written in the active role.
        with(params.message) {
            schoolClassId = schoolClassId ?: settingsRepository.getCurrentClassId().first()
            createdAsActorType = createdAsActorType ?: settingsRepository.getActiveRole().first()?.getValue(true)
        }
        return Result.Success.Value(messagesRepository.saveMessage(params.message, params.attachments))
    }

    data class Params(
        val message: Messages,
        val attachments: List<AttachmentFile> = emptyList(),
        val participants: List<SelectableParticipant> = emptyList()
    )
}
