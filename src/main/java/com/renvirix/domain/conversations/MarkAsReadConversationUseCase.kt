/*
 * Marks a conversation in the current school as read through the repository, then returns
 * Success.Empty rather than Value(Unit).
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class MarkAsReadConversationUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, MarkAsReadConversationUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // Unlike in leave and open, the school id comes first here.
        conversationsRepository.markAsReadConversation(schoolId, params.conversationId)
        return Result.Success.Empty
    }

    data class Params(val conversationId: String)
}
