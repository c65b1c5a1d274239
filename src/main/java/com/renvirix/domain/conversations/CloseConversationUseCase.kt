/*
 * Closes a conversation within the current school: run takes the first school id emitted by
 * settings and passes it to the repository with the given conversation id. It returns an empty
 * success once that call has returned.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class CloseConversationUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, CloseConversationUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        conversationsRepository.closeConversation(
            conversationId = params.conversationId,
            schoolId = schoolId
        )

        return Result.Success.Empty
    }

    data class Params(
        val conversationId: String
    )
}
