/*
 * Fetches the users of one user group within a smart class chat, scoped to the current school from
 * settings, and returns the repository's list unchanged as a success value.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetActiveSmartClassChatUserGroupUsersUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationUserGroupUsers>, GetActiveSmartClassChatUserGroupUsersUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConversationUserGroupUsers>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // Repository failures are not caught here, so they leave run as exceptions rather than as
        // a failure result.
        return Result.Success.Value(
            conversationsRepository.getActiveConversationUserGroupUsers(schoolId, params.conversationId, params.userGroupId)
        )
    }

    data class Params(val conversationId: String, val userGroupId: String, val force: Boolean = false)
}
