/*
 * Creates a smart class chat for the school currently chosen in settings, using the caller's topic
 * and notes, and wraps the repository's conversation in a success result.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.entities.Conversation
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Creates the chat; it is started once its class groups are added (StartSmartClassChatUseCase).
 */
class CreateSmartClassChatUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Conversation, CreateSmartClassChatUseCase.Params>() {

    override suspend fun run(params: Params): Result<Conversation> {
        // first() takes the stored school id once instead of observing it, and a missing id is
        // passed on as an empty string.
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(conversationsRepository.createSmartClassChat(schoolId, params.topic, params.notes))
    }

    data class Params(val topic: String, val notes: String)
}
