/*
 * Loads the active user groups of a smart class chat for the current school and converts each
 * repository entity into its UI model, keeping the repository's order and count.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.smart_chat.ConversationUserGroupsUI
import com.renvirix.presentation.model.smart_chat.toConversationUserGroupsUI
import kotlinx.coroutines.flow.first

class GetActiveSmartClassChatUserGroupsUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationUserGroupsUI>, GetActiveSmartClassChatUserGroupsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConversationUserGroupsUI>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(
            conversationsRepository.getActiveConversationUserGroups(schoolId, params.conversationId)
                .map { it.toConversationUserGroupsUI() }
        )
    }

    data class Params(val conversationId: String, val force: Boolean = false)
}
