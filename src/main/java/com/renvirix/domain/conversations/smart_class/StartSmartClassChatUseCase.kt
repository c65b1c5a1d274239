/*
 * Starts a smart class chat that was created earlier, for the current school, and returns the
 * conversation the repository gives back.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.entities.Conversation
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class StartSmartClassChatUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Conversation, StartSmartClassChatUseCase.Params>() {

    override suspend fun run(params: Params): Result<Conversation> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // Arguments go chat id first, then school id; both are strings, so swapping them would
        // still compile.
        return Result.Success.Value(conversationsRepository.startSmartClassChat(params.smartClassChatId, schoolId))
    }

    data class Params(val smartClassChatId: String)
}
