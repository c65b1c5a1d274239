/*
 * Sets a conversation's pinned flag within the current school: run takes the school id from
 * settings, then passes it to the repository with the conversation id and the requested flag.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class ChangePinnedStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, ChangePinnedStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // first() suspends until the settings flow emits, so the pin change waits for a school id.
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        conversationsRepository.changePinStatus(
            schoolId = schoolId,
            conversationId = params.conversationId,
            isPinned = params.pinned
        )

        // The empty success comes back only after changePinStatus has returned.
        return Result.Success.Empty
    }

    data class Params(
        val conversationId: String,
        val pinned: Boolean
    )
}
