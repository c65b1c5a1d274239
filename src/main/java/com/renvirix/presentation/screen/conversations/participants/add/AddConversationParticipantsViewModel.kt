/*
 * Supplies the add-participants screen with the current user as a flow and builds a chat subject
 * from an added participant and its creator; the base view model is built with true.
 */
package com.renvirix.presentation.screen.conversations.participants.add

import com.renvirix.data.entities.Users
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.model.ConversationParticipant
import com.renvirix.presentation.screen.conversations.participants.ConversationParticipantsViewModel
import kotlinx.coroutines.flow.Flow

class AddConversationParticipantsViewModel(
    val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase
) : ConversationParticipantsViewModel(true) {

    val currentUser: Flow<Users> = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params())
    /**
     * An empty first name gives no initial. Example: "Ann Lee" added by "Tom Ray" gives
     * "A. Lee, T. Ray".
     */
    fun deriveChatSubject(
        added: ConversationParticipant,
        creator: Users
    ): String {
        val participantInitials = "${added.firstName.take(1)}. " +
                "${added.lastName}"
        // The 50-character cap counts the leading space and applies only to the creator's part, so
        // the participant's part is never shortened and the whole subject can exceed 50
        // characters; a null creator first name leaves just ". " before the last name.
        val currentUserLastWithInitials =
            " ${creator.firstName.orEmpty().take(1)}. ${creator.lastName}".take(50)
        return "$participantInitials," + currentUserLastWithInitials
    }
}
