/*
 * Calls leaveConversation for a conversation in the current school and returns Success with Unit
 * once it returns; a null school id is passed as an empty string.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class LeaveConversationUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, LeaveConversationUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // The conversation id comes before the school id in this call.
        conversationsRepository.leaveConversation(params.conversationId, schoolId)
        return Result.Success.Value(Unit)
    }

    data class Params(val conversationId: String)
}
