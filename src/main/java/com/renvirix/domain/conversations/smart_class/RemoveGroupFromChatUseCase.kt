/*
 * Removes one class group from a smart class chat of the current school.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class RemoveGroupFromChatUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, RemoveGroupFromChatUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(
            conversationsRepository.removeGroupFromChat(params.conversationId, schoolId, listOf(params.groupId))
        )
    }

    data class Params(val conversationId: String, val groupId: String)
}
