/*
 * Posts a text message to a conversation in the current school, forwarding inReplyToId to the
 * repository, and returns Success.Empty rather than a Value once the call returns.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class SendConversationMessageUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, SendConversationMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // inReplyToId is passed on unchanged, null included; the school id is the first argument.
        conversationsRepository.sendConversationMessage(schoolId, params.conversationId, params.text, params.inReplyToId)
        return Result.Success.Empty
    }

    data class Params(val conversationId: String, val text: String, val inReplyToId: String?)
}
