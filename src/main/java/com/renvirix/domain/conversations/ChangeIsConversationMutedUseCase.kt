/*
 * Sets whether a conversation in the current school is muted. run reads the first school id
 * emitted by settings and sends it, with the conversation id and mute flag, to
 * changeIsConversationMuted before reporting an empty success.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class ChangeIsConversationMutedUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository,
) : BaseUseCase<Unit, ChangeIsConversationMutedUseCase.Params>() {

    override suspend fun run(
        params: Params,
    ): Result<Unit> {
        // A null school id is turned into an empty string before the repository call.
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // The mute flag is passed through as given; true and false both go through this one call.
        conversationsRepository.changeIsConversationMuted(
            schoolAddress = currentSchoolId,
            conversationId = params.conversationId,
            mute = params.mute,
        )
        return Result.Success.Empty
    }

    data class Params(
        val conversationId: String,
        val mute: Boolean,
    )
}
