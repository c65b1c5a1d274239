/*
 * Fetches the classes of the current school that match a search text, maps each one to a
 * ConversationClassName, and returns them all in one success list in the repository's order.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ConversationClassName
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toConversationClassName
import kotlinx.coroutines.flow.first

/**
 * Every class of the current school matching the search, unpaged.
 */
class GetAllConversationClassesUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationClassName>, GetAllConversationClassesUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConversationClassName>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(
            conversationsRepository.getAllClasses(schoolId, params.search.orEmpty())
                .map { it.toConversationClassName() }
        )
    }

    data class Params(val search: String?, val force: Boolean = false)
}
