/*
 * Toggles a conversation participant between admin and member: run reads the current school id
 * from settings, works out the opposite of the participant's present role, and sends that role to
 * the conversations repository for the participant's conversation.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ParticipantInfo
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class ChangeParticipantRoleUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Unit, ChangeParticipantRoleUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // first() suspends until the settings flow emits and uses only that first school id.
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // Any role other than ADMIN becomes ADMIN, so MEMBER becomes ADMIN and ADMIN becomes
        // MEMBER.
        val newRole = when (params.participantInfo.role) {
            ConversationUserRole.ADMIN -> ConversationUserRole.MEMBER
            else -> ConversationUserRole.ADMIN
        }
        conversationsRepository.changeConversationParticipantRole(
            conversationId = params.participantInfo.conversationId,
            schoolId = schoolId,
            userId = params.participantInfo.participantId,
            role = newRole.userRole
        )

        return Result.Success.Empty
    }

    data class Params(
        val participantInfo: ParticipantInfo
    )
}
