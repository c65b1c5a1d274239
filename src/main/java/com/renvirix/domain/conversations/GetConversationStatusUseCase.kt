/*
 * Emits the current school's conversation status, mapped through ConversationStatus.get from the
 * stored activation level. With withSync, the level is first fetched from the server and written
 * to settings. After that, each stored value is mapped and emitted.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.entities.ConversationStatus
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Whether conversations of the current school are open to parents; with sync the stored level is
 * refreshed from the server first.
 */
class GetConversationStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseFlowUseCase<ConversationStatus, GetConversationStatusUseCase.Params>() {

    override fun execute(params: Params): Flow<ConversationStatus> = flow {
        // The write finishes before the stored flow is collected, so the sync happens once per
        // collection, not once per emission.
        if (params.withSync) {
            val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
            settingsRepository.setConversationStatus(
                conversationsRepository.getConversationStatus(schoolId).activationLevel
            )
        }
        // A null stored level is mapped as an empty string.
        emitAll(settingsRepository.getConversationsStatus().map { ConversationStatus.get(it.orEmpty()) })
    }

    data class Params(val withSync: Boolean = false)
}
