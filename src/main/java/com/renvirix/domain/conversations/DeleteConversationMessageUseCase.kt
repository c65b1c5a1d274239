/*
 * Deletes one message of a conversation in the current school; once the repository call returns,
 * the result is Success.Empty, not a Value.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class DeleteConversationMessageUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, DeleteConversationMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // The school id comes last in this call, after the conversation and message ids.
        conversationsRepository.deleteConversationMessage(params.conversationId, params.messageId, schoolId)
        return Result.Success.Empty
    }

    data class Params(val conversationId: String, val messageId: String)
}
