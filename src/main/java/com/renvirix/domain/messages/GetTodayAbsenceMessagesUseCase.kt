/*
 * Loads today's absence messages for the class currently selected in settings and returns them as
 * a success value.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetTodayAbsenceMessagesUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository,
) : BaseUseCase<List<Messages>, GetTodayAbsenceMessagesUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<Messages>> {
        // first() reads the settings flow once, so the query uses the class id current at call
        // time and does not follow later changes.
        val classId = settingsRepository.getCurrentClassId().first()
        val messages = messagesRepository.getTodayAbsenceMessages(classId, params.withSync)
        return Result.Success.Value(messages)
    }

    /**
     * withSync defaults to false and is forwarded unchanged to the repository.
     */
    data class Params(val withSync: Boolean = false)
}
