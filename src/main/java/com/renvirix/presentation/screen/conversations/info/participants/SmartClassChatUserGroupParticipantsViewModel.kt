/*
 * Loads the active members of one user group in a smart-class conversation and exposes them, along
 * with permission and menu events, to the participants screen. Refresh requests pass through a
 * channel into the use case, and only successful results reach the replayed userGroupUsers flow,
 * which starts collecting at once. Clicks build a ParticipantInfo and emit it through a second
 * channel.
 */
package com.renvirix.presentation.screen.conversations.info.participants

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.ConversationStatus
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers
import com.renvirix.data.enums.UserType
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupUsersUseCase
import com.renvirix.domain.model.ParticipantInfo
import com.renvirix.domain.model.Result
import com.renvirix.presentation.screen.conversations.base.BaseSmartClassChatParticipantsViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SmartClassChatUserGroupParticipantsViewModel(
    private val conversationId: String,
    private val userGroupId: String,
    private val getActiveSmartClassChatUserGroupUsersUseCase: GetActiveSmartClassChatUserGroupUsersUseCase
) : BaseSmartClassChatParticipantsViewModel(conversationId) {

    /**
     * Holds one pending refresh flag, so a further send suspends until the pipeline takes the
     * buffered one, and requests are handled one at a time.
     */
    private val updateUserGroupUsers = Channel<Boolean>(1)
    /**
     * The progress indicator turns on before each use case call and off after it returns, whatever
     * the result type.
     */
    private val _userGroupUsersResult: Flow<Result<List<ConversationUserGroupUsers>>> = updateUserGroupUsers.receiveAsFlow()
        .onEach { showProgressLiveData.value = true }
        .map { isForce ->
            getActiveSmartClassChatUserGroupUsersUseCase.invoke(GetActiveSmartClassChatUserGroupUsersUseCase.Params(conversationId, userGroupId, isForce))
        }
        .onEach { showProgressLiveData.value = false }

    /**
     * Non-success results are dropped, so after a failed load collectors keep the previous list;
     * replay of 1 gives late collectors the last loaded list.
     */
    val userGroupUsers: SharedFlow<List<ConversationUserGroupUsers>> = _userGroupUsersResult.filterIsInstance<Result.Success<List<ConversationUserGroupUsers>>>()
        .map { result -> result.value }
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * A parent admin sees the option only while the status is OPEN, so an admin parent in any
     * other status gets false, and non-admins always get false.
     */
    val isMoreUserEnabled: Flow<Boolean> = combine(
        isAdminOfConversation(),
        userType,
        featureStatus
    ) { isAdminOfConversation, userType, status ->
        isAdminOfConversation
            && (userType != UserType.PARENT || status == ConversationStatus.OPEN)
    }

    val chatCreatorId: Flow<String> = conversation.map { it.createdBy }

    /**
     * Has no buffer, so each send suspends until a collector takes the event.
     */
    private val _openUserMenu = Channel<Pair<ParticipantInfo, Boolean>>()
    val openUserMenu: Flow<Pair<ParticipantInfo, Boolean>> = _openUserMenu.receiveAsFlow()

    /**
     * The first load forces a refresh instead of allowing cached data.
     */
    init {
        updateUserGroupUsers(true)
    }

    fun updateUserGroupUsers(isForce: Boolean = false) {
        viewModelScope.launch {
            updateUserGroupUsers.send(isForce)
        }
    }

    fun onSmartClassChatUserClicked(user: ConversationUserGroupUsers) {
        viewModelScope.launch {
            val info = ParticipantInfo(
                conversationId = conversationId,
                participantId = user.conversationUserId,
                role = ConversationUserRole.get(user.role),
                firstName = user.firstName,
                lastName = user.lastName
            )
            // Reads the current admin state once, so the pair reflects its value at click time.
            _openUserMenu.send(info to isAdminOfConversation().first())
        }
    }
}
