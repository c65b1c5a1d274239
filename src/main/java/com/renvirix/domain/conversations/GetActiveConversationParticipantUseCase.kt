/*
 * Finds the signed-in user among the conversation's active participants. It reads the user id,
 * then asks GetActiveConversationParticipantsUseCase for the list with force set to true. It
 * returns the first participant whose id matches.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ActiveConversationParticipant
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The current user as a participant of the conversation; empty when the user is not in it.
 */
class GetActiveConversationParticipantUseCase(
    private val settingsRepository: SettingsRepository,
    private val getActiveConversationParticipantsUseCase: GetActiveConversationParticipantsUseCase
) : BaseUseCase<ActiveConversationParticipant, GetActiveConversationParticipantUseCase.Params>() {

    override suspend fun run(params: Params): Result<ActiveConversationParticipant> {
        val userId = settingsRepository.getUser().first()?.id
        val participants = getActiveConversationParticipantsUseCase(
            GetActiveConversationParticipantsUseCase.Params(params.conversationId, true)
        )
        // A Failure from the list call is passed on; any other non-Value result, such as
        // Success.Empty, becomes Success.Empty.
        if (participants !is Result.Success.Value) return participants as? Result.Failure ?: Result.Success.Empty
        // With no stored user, userId is null and is compared as such.
        return participants.value.firstOrNull { it.id == userId }?.let { Result.Success.Value(it) }
            ?: Result.Success.Empty
    }

    data class Params(val conversationId: String)
}
