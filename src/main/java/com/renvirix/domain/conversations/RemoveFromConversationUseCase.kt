/*
 * Removes one participant from a conversation in the current school and returns Success with Unit
 * once the call returns. Both ids come from a single ParticipantInfo, so the conversation is the
 * one that the participant info names.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ParticipantInfo
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class RemoveFromConversationUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, RemoveFromConversationUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // The order is conversation id, school id, then participant id.
        conversationsRepository.removeParticipantFromConversation(
            params.participantInfo.conversationId, schoolId, params.participantInfo.participantId
        )
        return Result.Success.Value(Unit)
    }

    data class Params(val participantInfo: ParticipantInfo)
}
