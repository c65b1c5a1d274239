/*
 * Streams participant data for conversations and recomputes it whenever the current school id or
 * the stored user changes. Each recomputation asks the repository for participants in that school,
 * using the filter, class ids and roles from Params. Every item is converted to a
 * ConversationParticipant and flagged as the current user when its id matches the user's id. copy
 * keeps every other field of the pager data.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import com.renvirix.domain.model.ConversationParticipant
import com.renvirix.domain.model.toConversationParticipant
import com.renvirix.data.enums.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetConversationParticipantsUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) :
    BaseFlowUseCase<ConversationParticipantPaging.ConversationParticipantsPagerData<ConversationParticipant>,
            GetConversationParticipantsUseCase.Params>() {

    /**
     * combine emits nothing until both settings flows have emitted once, then reruns the lambda on
     * each later emission from either. With a null user, the comparison is against null, so only
     * an item whose own id is null could be flagged.
     */
    override fun execute(params: Params): Flow<ConversationParticipantPaging.ConversationParticipantsPagerData<ConversationParticipant>> = combine(
        settingsRepository.getCurrentSchoolId(),
        settingsRepository.getUser()
    ) { schoolId, user ->
        conversationsRepository.getParticipants(
            create = params.isCreate,
            schoolId = schoolId,
            filter = params.filter,
            classesIds = params.classesIds,
            roles = params.roles?.map { it.name }
        ).data.let { data ->
            data.copy(
                items = data.items.map { items ->
                    items.map { item ->
                        item.toConversationParticipant(
                            isCurrentUser = item.id == user?.id
                        )
                    }
                })
        }
    }

    /**
     * roles are sent as enum names. A null roles or classesIds value is forwarded as null rather
     * than as an empty list.
     */
    data class Params(
        val isCreate: Boolean,
        val filter: String,
        val classesIds: List<String>?,
        val roles: List<UserType>?
    )
}
