/*
 * Base for conversation screens that show participants. Loads are pulled through a one-slot
 * channel: updateParticipants queues a force flag, and the participants pipeline turns each flag
 * into one use-case call. It keeps only successful lists and replays the latest to late
 * collectors. Nothing loads until updateParticipants is first called. participantsInInfo trims
 * that list for the info screen. isMoreParticipantsEnabled combines the user's organisation role
 * with the conversation feature status. A tapped participant is wrapped into ParticipantInfo and
 * sent with the admin flag through openParticipantMenu.
 */
package com.renvirix.presentation.screen.conversations.base

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.ConversationStatus
import com.renvirix.data.enums.UserType
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.conversations.GetActiveConversationParticipantsUseCase
import com.renvirix.domain.conversations.GetConversationStatusUseCase
import com.renvirix.domain.model.ActiveConversationParticipant
import com.renvirix.domain.model.ParticipantInfo
import com.renvirix.domain.model.Result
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

/**
 * The active participants of a conversation, loaded on each updateParticipants request, and the
 * menu of a tapped participant; the participant counterpart of BaseSmartClassChatParticipantsViewModel.
 */
abstract class BaseConversationParticipantsViewModel(
    private val conversationId: String,
    syncConversationStatus: Boolean = false,
) : BaseConversationViewModel(conversationId), KoinComponent {

    /**
     * Injected lazily through KoinComponent, so each use case is resolved on first use.
     */
    private val getActiveConversationParticipantsUseCase: GetActiveConversationParticipantsUseCase by inject()
    private val getOrganizationRoleUseCase: GetOrganizationRoleUseCase by inject()
    private val getConversationStatusUseCase: GetConversationStatusUseCase by inject()
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase by inject()

    /**
     * Capacity 1 means one request can wait while another loads; further sends suspend in their
     * own coroutines. Requests run in order: with three quick calls, the first loads, the second
     * is buffered, and the third waits.
     */
    private val updateParticipants = Channel<Boolean>(1)

    private val _openParticipantMenu = Channel<Pair<ParticipantInfo, Boolean>>()
    val openParticipantMenu = _openParticipantMenu.receiveAsFlow()

    /**
     * Maps the current user to an id, using an empty string when the user has none.
     */
    val currentUserId = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).map { it.id.orEmpty() }

    /**
     * A failed load hides the progress and keeps the previous list.
     */
    val participants = updateParticipants.receiveAsFlow()
        .onEach { showProgressLiveData.value = true }
        .map { forceUpdate ->
            getActiveConversationParticipantsUseCase(
                GetActiveConversationParticipantsUseCase.Params(conversationId, forceUpdate)
            )
        }
        .onEach { showProgressLiveData.value = false }
        .filterIsInstance<Result.Success<List<ActiveConversationParticipant>>>()
        .map { it.value }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * The info screen lists at most the first four participants.
     */
    val participantsInInfo = participants
        .map { it.take(4) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Each is a flow from its use case. syncConversationStatus is passed to the status use case
     * unchanged.
     */
    val userType = getOrganizationRoleUseCase.execute(GetOrganizationRoleUseCase.Params())
    val featureStatus = getConversationStatusUseCase
        .execute(GetConversationStatusUseCase.Params(syncConversationStatus))

    /**
     * Parents get the participant menu only while conversations are OPEN for them.
     */
    val isMoreParticipantsEnabled = combine(userType, featureStatus) { userType, status ->
        userType != UserType.PARENT || status == ConversationStatus.OPEN
    }

    /**
     * isForce becomes forceUpdate in the use-case params; the default is false.
     */
    fun updateParticipants(isForce: Boolean = false) {
        viewModelScope.launch {
            updateParticipants.send(isForce)
        }
    }

    fun onConversationParticipantClicked(participant: ActiveConversationParticipant) {
        viewModelScope.launch {
            // The participant is identified by idAsParticipant within this conversation.
            val info = ParticipantInfo(
                conversationId = conversationId,
                participantId = participant.idAsParticipant,
                role = participant.role,
                firstName = participant.firstName,
                lastName = participant.lastName
            )
            // The admin flag is the first value of isAdminOfConversation() at tap time. send
            // suspends until the screen collects, so each tap yields one menu event.
            _openParticipantMenu.send(info to isAdminOfConversation().first())
        }
    }
}
