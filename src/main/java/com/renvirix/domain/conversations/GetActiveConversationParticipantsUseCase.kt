/*
 * Loads the active users of a conversation in the current school and maps each one to an
 * ActiveConversationParticipant, keeping the repository's order.
 * GetActiveConversationParticipantUseCase searches this list for the current user.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ActiveConversationParticipant
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toActiveConversationParticipant
import kotlinx.coroutines.flow.first

class GetActiveConversationParticipantsUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ActiveConversationParticipant>, GetActiveConversationParticipantsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ActiveConversationParticipant>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(
            conversationsRepository.getActiveConversationUsers(schoolId, params.conversationId)
                .map { it.toActiveConversationParticipant() }
        )
    }

    /**
     * force defaults to false; GetActiveConversationParticipantUseCase passes true.
     */
    data class Params(val conversationId: String, val force: Boolean = false)
}
