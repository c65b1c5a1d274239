/*
 * Sends the chosen user groups for a conversation of the current school to the repository and
 * returns the ProgressObject that it reports, wrapped as a success value.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Starts adding the groups; the server does it in the background, AddUserGroupToChatStatusUseCase
 * follows its progress.
 */
class AddUserGroupToChatUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<ProgressObject, AddUserGroupToChatUseCase.Params>() {

    override suspend fun run(params: Params): Result<ProgressObject> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(
            conversationsRepository.addUserGroupToChat(params.conversationId, schoolId, params.userGroups)
        )
    }

    data class Params(val conversationId: String, val userGroups: List<UserGroupItem>)
}
