/*
 * Loads one page of conversation classes for the school currently selected in settings, converts
 * each repository item to a ConversationClassName, and returns the list as a successful result.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ConversationClassName
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toConversationClassName
import kotlinx.coroutines.flow.first

class GetConversationClassesUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationClassName>, GetConversationClassesUseCase.Params>() {

    /**
     * Only the first school id emitted by settings is used, so later school changes do not rerun
     * this call. If that flow completes without emitting, first() throws.
     */
    override suspend fun run(params: Params) =
        settingsRepository.getCurrentSchoolId().first().let { schoolId ->
            conversationsRepository.getClasses(
                page = params.pageNumber,
                currentSchoolId = schoolId,
                search = params.search,
                useCache = !params.force
            ).map {
                it.toConversationClassName()
            }.let {
                Result.Success.Value(it)
            }
        }

    /**
     * force is false by default, which passes useCache = true to the repository; a refresh must
     * set it explicitly.
     */
    data class Params(val pageNumber: Int, val search: String?, val force: Boolean = false)
}
