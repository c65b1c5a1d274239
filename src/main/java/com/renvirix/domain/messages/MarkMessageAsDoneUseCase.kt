/*
 * Marks a message done or not done, with the class and pupil ids read from settings.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * A parent marks the message done for the current child, a teacher for the class.
 */
class MarkMessageAsDoneUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, MarkMessageAsDoneUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // A missing class id is sent as an empty string.
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        // The pupil id becomes null when missing or empty, so "" gives null and no empty pupil id
        // reaches the repository.
        val pupilId = settingsRepository.getCurrentPupilId().first()?.ifEmpty { null }
        return Result.Success.Value(
            messagesRepository.markMessageAsDone(params.messageId, classId, pupilId, params.isDone)
        )
    }

    data class Params(val messageId: String, val isDone: Boolean)
}
