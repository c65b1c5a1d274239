/*
 * Adds users to a conversation in the current school. run takes the first school id emitted by
 * settings and passes it, with the conversation id and user ids, to the repository's
 * updateParticipants before reporting an empty success.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class AddConversationParticipantsUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository,
) : BaseUseCase<Unit, AddConversationParticipantsUseCase.Params>() {

    override suspend fun run(
        params: Params,
    ): Result<Unit> {
        // A null school id is turned into an empty string before the repository call.
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // Nothing returned here is inspected; only an exception thrown by this call keeps Empty
        // from being returned.
        conversationsRepository.updateParticipants(
            schoolAddress = currentSchoolId,
            conversationId = params.conversationId,
            userIds = params.usersIds,
        )
        return Result.Success.Empty
    }

    data class Params(
        val conversationId: String,
        val usersIds: List<String>,
    )
}
