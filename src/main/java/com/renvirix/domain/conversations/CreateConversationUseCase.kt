/*
 * Creates a conversation in the current school from a subject, a description and participant ids,
 * and returns the id that the repository reports for the new conversation.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Starts a conversation in the current school and returns its id.
 */
class CreateConversationUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<String, CreateConversationUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> {
        // orEmpty turns a null school id into an empty string, which is passed on.
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        val conversation = conversationsRepository.createConversation(
            schoolId, params.subject, params.description, params.participantIds
        )
        return Result.Success.Value(conversation.id)
    }

    /**
     * participantIds is passed through as given; this code checks neither for duplicates nor for
     * an empty list.
     */
    data class Params(val subject: String, val description: String, val participantIds: List<String>)
}
