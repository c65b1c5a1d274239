/*
 * Loads one page of the current school's conversation list, optionally filtered by a search query,
 * and maps each entry to ConversationInfo with toConversationInfoItem.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.data.model.conversations.toConversationInfoItem
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetConversationsUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationInfo>, GetConversationsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConversationInfo>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(
            conversationsRepository.getConversationsList(schoolId, params.pageNumber, params.searchQuery, params.withSync)
                .map { it.toConversationInfoItem() }
        )
    }

    data class Params(val withSync: Boolean, val pageNumber: Int, val searchQuery: String? = null)
}
