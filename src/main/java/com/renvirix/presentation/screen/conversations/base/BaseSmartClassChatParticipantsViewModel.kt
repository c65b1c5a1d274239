/*
 * Loads a conversation's active participant groups on request and exposes them as shared flows for
 * a participants screen. Each updateUserGroups call queues a force flag into a channel. The
 * pipeline turns the inherited progress flag on and off around each use-case call, keeps only
 * successful results, and replays the latest list to collectors. The organization role and the
 * conversation status combine into a flag for showing more groups. A group click packs
 * conversation, group and role data into a menu event, together with the inherited admin check.
 */
package com.renvirix.presentation.screen.conversations.base

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.ConversationStatus
import com.renvirix.data.enums.UserType
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.conversations.GetConversationStatusUseCase
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.SmartClassChatClassParticipantInfo
import com.renvirix.presentation.model.smart_chat.ConversationUserGroupsUI
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseSmartClassChatParticipantsViewModel(
    private val conversationId: String,
    syncConversationStatus: Boolean = false,
) : BaseConversationViewModel(conversationId), KoinComponent {

    private val getActiveConversationUserGroupsUseCase: GetActiveSmartClassChatUserGroupsUseCase by inject()
    private val getOrganizationRoleUseCase: GetOrganizationRoleUseCase by inject()
    private val getConversationStatusUseCase: GetConversationStatusUseCase by inject()
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase by inject()

    /**
     * With capacity 1, one request can wait in the buffer; a second send suspends until the
     * eagerly collected pipeline takes the first.
     */
    private val updateUserGroups = Channel<Boolean>(1)
    private val _openUserGroupsMenu =
        Channel<Pair<SmartClassChatClassParticipantInfo, Boolean>>()
    val openUserGroupsMenu = _openUserGroupsMenu.receiveAsFlow()

    val currentUserId = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).map { it.id.orEmpty() }

    /**
     * A failed result still clears the progress flag, but the filter below drops it, so userGroups
     * keeps replaying its last successful list.
     */
    private val _userGroupsResult = updateUserGroups.receiveAsFlow()
        .onEach { showProgressLiveData.value = true }
        .map { forceUpdate ->
            getActiveConversationUserGroupsUseCase(
                GetActiveSmartClassChatUserGroupsUseCase.Params(
                    conversationId,
                    forceUpdate
                )
            )
        }
        .onEach { showProgressLiveData.value = false }

    val userGroups = _userGroupsResult
        .filterIsInstance<Result.Success<List<ConversationUserGroupsUI>>>()
        .map{ it.value }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val userGroupsInInfo = userGroups
        .map { it.take(4) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val userType = getOrganizationRoleUseCase.execute(GetOrganizationRoleUseCase.Params())
    val featureStatus = getConversationStatusUseCase
        .execute(GetConversationStatusUseCase.Params(syncConversationStatus))
    val isMoreUserGroupsEnabled = combine(userType, featureStatus) { userType, status ->
        return@combine userType != UserType.PARENT || status == ConversationStatus.OPEN
    }

    fun updateUserGroups(isForce: Boolean = false) {
        viewModelScope.launch {
            updateUserGroups.send(isForce)
        }
    }

    fun onSmartClassChatUserGroupClicked(userGroup: ConversationUserGroupsUI) {
        viewModelScope.launch {
            // userGroups.first() suspends until a successful load has been replayed, so no event
            // is sent before a list exists. The size passed here counts all groups, not the
            // four-item preview.
            val model = SmartClassChatClassParticipantInfo(
                conversationId,
                userGroup.id,
                userGroup.name,
                userGroups.first().size,
                userType.first() != UserType.PARENT,
                conversation.first().isClosed
            )
            // This channel has no buffer, so send suspends until a collector of openUserGroupsMenu
            // receives the pair.
            _openUserGroupsMenu.send(model to isAdminOfConversation().first())
        }
    }
}
