/*
 * Backs a conversation info screen. It merges the base class's conversation, role, feature-status
 * and participant flows with the current user and the active participant, and from them derives
 * which action buttons, dividers and description prompts are shown. User actions call use cases
 * inside viewModelScope. A success either refreshes the conversation through
 * updateConversation(true), or posts a sticky ReloadConversationListEvent and signals
 * _closeConversation. Failures become dialogs on showErrorActionLiveData. Navigation requests go
 * through channels exposed with receiveAsFlow, so each sent id reaches one collector once.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.ConversationStatus
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.enums.UserType
import com.renvirix.data.events.ReloadConversationListEvent
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.conversations.ChangeIsConversationMutedUseCase
import com.renvirix.domain.conversations.CloseConversationUseCase
import com.renvirix.domain.conversations.DeleteConversationUseCase
import com.renvirix.domain.conversations.GetActiveConversationParticipantUseCase
import com.renvirix.domain.conversations.LeaveConversationUseCase
import com.renvirix.domain.conversations.OpenConversationUseCase
import com.renvirix.domain.conversations.SetConversationMembersReadonlyUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.base.BaseConversationParticipantsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

class ConversationsInfoViewModel(
    private val conversationId: String,
    private val leaveConversationUseCase: LeaveConversationUseCase,
    private val closeConversationUseCase: CloseConversationUseCase,
    private val openConversationUseCase: OpenConversationUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val changeIsConversationMutedUseCase: ChangeIsConversationMutedUseCase,
    private val setConversationMembersReadonlyUseCase: SetConversationMembersReadonlyUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val getActiveConversationParticipantUseCase: GetActiveConversationParticipantUseCase,
) : BaseConversationParticipantsViewModel(conversationId) {

    /**
     * Reduces the current user stream to the user's isOpenForParentsDiscussions flag; only
     * isAddParticipantsVisible reads it.
     */
    private val isUserOpen: Flow<Boolean> = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).map { it.isOpenForParentsDiscussions }
    /**
     * Fetched once, when the view model is created. A failed result shows an error and emits null,
     * so the disable replies button stays hidden while the other buttons still appear. Replay
     * 1 gives later collectors the cached user without a second call.
     */
    private val activeUser = flow { emit(getActiveConversationParticipantUseCase(GetActiveConversationParticipantUseCase.Params(conversationId))) }
        .map { result ->
            if (result is Result.Failure) handleOtherError(result)
            result.valueOrNull
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)


    /**
     * Requires admin rights, and parents additionally need feature status OPEN and their own open
     * flag. For example, an admin parent with featureStatus OPEN but isUserOpen false gets false.
     * combine emits nothing until all four sources have emitted once.
     */
    val isAddParticipantsVisible: Flow<Boolean> = combine(
        userType,
        featureStatus,
        isUserOpen,
        isAdminOfConversation()
    ) { userType, featureStatus, isUserOpen, isAdmin ->
        isAdmin && !(userType == UserType.PARENT && (featureStatus != ConversationStatus.OPEN || !isUserOpen))
    }

    /**
     * Reopen is offered only for a closed conversation, to an admin, when participantsInInfo holds
     * more than one member, and for parents only while the feature status is OPEN. A closed chat
     * whose only participant is the admin stays hidden. Unlike adding participants, this ignores
     * the user's open flag.
     */
    private val isOpenConversationVisible = combine(
        userType,
        featureStatus,
        conversation,
        isAdminOfConversation(),
        participantsInInfo
    ) { userType, featureStatus, conversation, isAdmin, members ->
        conversation.isClosed && isAdmin && members.size > 1 && !(userType == UserType.PARENT && featureStatus != ConversationStatus.OPEN)
    }
    /**
     * Written only by isDescriptionEllipsized(), which the view calls. It starts false, so the
     * "more" link stays hidden until the view reports truncation.
     */
    private val _isDescriptionEllipsized = MutableStateFlow(false)

    /**
     * Default-capacity channel: send suspends until a collector receives, which is why callers
     * send from a launched coroutine instead of blocking.
     */
    private val _openEditInfoScreen = Channel<String>()
    val openEditInfoScreen = _openEditInfoScreen.receiveAsFlow()

    private val _openMoreDescriptionScreen = Channel<String>()
    val openMoreDescriptionScreen = _openMoreDescriptionScreen.receiveAsFlow()


    /**
     * Shows the add description prompt to admins of conversations that are not closed and whose
     * notes are null or blank.
     */
    val isShowAddDescription = combine(conversation, isAdminOfConversation()) { conversation, isAdmin ->
        conversation.notes.isNullOrBlank() && isAdmin && !conversation.isClosed
    }

    /**
     * When the active participant fetch failed, user is null, so the null-safe comparison with
     * true yields false and the button stays hidden. The button also needs an open conversation,
     * admin rights and an organization power user.
     */
    private val isShowDisableReplies = combine(activeUser, isAdminOfConversation(), isClosedChat()) { user, isAdmin, isClosedConversation ->
        !isClosedConversation && user?.isOrganizationPowerUser == true && isAdmin
    }

    /**
     * Offers "more" only to non-admins, and only once the view reports that the description was
     * cut off.
     */
    val isShowMoreDescription = combine(_isDescriptionEllipsized, isAdminOfConversation()) { isDescriptionEllipsized, isAdmin ->
        isDescriptionEllipsized && !isAdmin
    }

    /**
     * The admin check here reads conversationUserRole directly instead of isAdminOfConversation().
     * Mute shows on a conversation that is not closed when the role is ADMIN, MEMBER or READ_ONLY;
     * any other role hides it. Leave is always shown.
     */
    val buttonsVisibility = combine(conversation, isShowDisableReplies, isOpenConversationVisible) { conversation, isShowDisableReplies, isOpenConversationVisible ->
        val isAdmin = conversation.conversationUserRole == ConversationUserRole.ADMIN
        val isMember = conversation.conversationUserRole == ConversationUserRole.MEMBER
        val isReadOnly = conversation.conversationUserRole == ConversationUserRole.READ_ONLY
        ButtonsVisibility(
            isMuteConversationVisible = (!conversation.isClosed && isAdmin) || (!conversation.isClosed && isMember) || (!conversation.isClosed && isReadOnly),
            isDisableRepliesVisible = isShowDisableReplies,
            isLeaveConversationVisible = true,
            isCloseConversationVisible = !conversation.isClosed && isAdmin,
            isReopenConversationVisible = isOpenConversationVisible,
        )
    }

    /**
     * Each divider is shown when the button above it is visible and at least one later button is
     * visible. Because leave is always visible, the second divider equals the disable-replies flag
     * and the third equals close-or-reopen. For a closed chat with only leave and reopen showing,
     * only the third divider is true.
     */
    val dividersVisibility = buttonsVisibility.map { buttonsVisibility ->
        DividersVisibility(
            isFirstDividerVisible = buttonsVisibility.isMuteConversationVisible &&
                    (buttonsVisibility.isDisableRepliesVisible || buttonsVisibility.isLeaveConversationVisible || buttonsVisibility.isCloseConversationVisible || buttonsVisibility.isReopenConversationVisible),
            isSecondDividerVisible = buttonsVisibility.isDisableRepliesVisible &&
                    (buttonsVisibility.isLeaveConversationVisible || buttonsVisibility.isCloseConversationVisible || buttonsVisibility.isReopenConversationVisible),
            isThirdDividerVisible = buttonsVisibility.isLeaveConversationVisible &&
                    (buttonsVisibility.isCloseConversationVisible || buttonsVisibility.isReopenConversationVisible),
            isForthDividerVisible = buttonsVisibility.isCloseConversationVisible && buttonsVisibility.isReopenConversationVisible
        )
    }

    init {
        // Asks the base class for participants at creation; participantsInInfo feeds the reopen
        // check.
        updateParticipants(false)
    }

    /**
     * Sends this conversation's id to whoever collects openEditInfoScreen.
     */
    fun openEditScreen() {
        viewModelScope.launch {
            _openEditInfoScreen.send(conversationId)
        }
    }

    /**
     * Sends the id to the collector of openMoreDescriptionScreen.
     */
    fun onMoreDescriptionClicked() {
        viewModelScope.launch {
            _openMoreDescriptionScreen.send(conversationId)
        }
    }

    /**
     * On success, the sticky event lets the conversation list reload even if it subscribes later,
     * and _closeConversation tells the screen to close. Failures go through
     * handleDeleteAndLeaveError, which also handles code 400.
     */
    fun leaveConversation() {
        viewModelScope.launch {
            when (val result = leaveConversationUseCase(LeaveConversationUseCase.Params(conversationId))) {
                is Result.Success -> {
                    SchoolFoxApplication.eventBus.postSticky(ReloadConversationListEvent())
                    _closeConversation.send(Any())
                }

                is Result.Failure -> {
                    handleDeleteAndLeaveError(result)
                }
            }
        }
    }

    /**
     * The progress flag is raised before the coroutine starts and cleared after either result
     * branch has run.
     */
    fun closeConversation() {
        showProgressLiveData.value = true
        viewModelScope.launch {
            when (val result = closeConversationUseCase(CloseConversationUseCase.Params(conversationId))) {
                is Result.Success -> updateConversation(true)
                is Result.Failure -> handleOtherError(result)
            }
            showProgressLiveData.value = false
        }
    }

    /**
     * Mirrors closeConversation with the open use case, including the same progress handling.
     */
    fun openConversation() {
        showProgressLiveData.value = true
        viewModelScope.launch {
            when (val result = openConversationUseCase(OpenConversationUseCase.Params(conversationId))) {
                is Result.Success -> updateConversation(true)
                is Result.Failure -> handleOtherError(result)
            }
            showProgressLiveData.value = false
        }
    }

    /**
     * deleteForAll is passed through unchanged. The outcome handling matches leaveConversation.
     */
    fun deleteConversation(deleteForAll: Boolean) {
        viewModelScope.launch {
            when (val result = deleteConversationUseCase(DeleteConversationUseCase.Params(conversationId, deleteForAll))) {
                is Result.Success -> {
                    SchoolFoxApplication.eventBus.postSticky(ReloadConversationListEvent())
                    _closeConversation.send(Any())
                }

                is Result.Failure -> {
                    handleDeleteAndLeaveError(result)
                }
            }
        }
    }

    /**
     * Reads the latest conversation first and returns without a request when the state already
     * matches. For example, isMuted true on a muted conversation does nothing.
     */
    fun changeIsConversationMuted(isMuted: Boolean) {
        viewModelScope.launch {
            val isCurrentlyMuted = conversation.first().muteConversation
            if (isCurrentlyMuted == isMuted) return@launch
            when (val result = changeIsConversationMutedUseCase(ChangeIsConversationMutedUseCase.Params(conversationId, isMuted))) {
                is Result.Success -> updateConversation(true)
                is Result.Failure -> handleOtherError(result)
            }
        }
    }

    /**
     * Same no-op check against isReadOnlyForMembers. After a success, both the conversation and
     * the participants are refreshed.
     */
    fun changeIsConversationRepliesReadOnly(isReadOnlyForMembers: Boolean) {
        viewModelScope.launch {
            val isCurrentlyReadOnlyForMembers = conversation.first().isReadOnlyForMembers
            if (isCurrentlyReadOnlyForMembers == isReadOnlyForMembers) return@launch
            when (val result = setConversationMembersReadonlyUseCase(SetConversationMembersReadonlyUseCase.Params(conversationId, isReadOnlyForMembers))) {
                is Result.Success -> {
                    updateConversation(true)
                    updateParticipants(true)
                }
                is Result.Failure -> handleOtherError(result)
            }
        }
    }

    /**
     * For MobileServiceError, code 400 shows the hand over admin role message and 401 the
     * unauthorized message. Code 403 posts a list reload and shows a no-access dialog whose
     * listener closes the screen. Any other code shows no dialog. Failures of other types show the
     * generic server error.
     */
    private fun handleDeleteAndLeaveError(result: Result.Failure) {
        when (result) {
            is Result.Failure.MobileServiceError -> when (result.errorCode) {
                400 -> {
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.hand_over_admin_role_to_colleague
                    )
                }

                401 -> {
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.error_alert_unauthorized
                    )
                }

                403 -> {
                    SchoolFoxApplication.eventBus.postSticky(ReloadConversationListEvent())
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.you_do_not_have_access_to_conv,
                        listener = { _closeConversation.trySend(Any()) }
                    )
                }
            }

            else -> showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message)
        }
    }

    /**
     * Same mapping as handleDeleteAndLeaveError, without the 400 case. It is used for close, open,
     * mute, read-only and active participant failures.
     */
    private fun handleOtherError(result: Result.Failure) {
        when (result) {
            is Result.Failure.MobileServiceError -> when (result.errorCode) {
                401 -> {
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.error_alert_unauthorized
                    )
                }

                403 -> {
                    SchoolFoxApplication.eventBus.postSticky(ReloadConversationListEvent())
                    showErrorActionLiveData.value = DialogInfo(
                        messageResId = R.string.you_do_not_have_access_to_conv,
                        listener = { _closeConversation.trySend(Any()) }
                    )
                }
            }

            else -> showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message)
        }
    }

    /**
     * Called by the view after layout to report whether the description text is truncated.
     */
    fun isDescriptionEllipsized(isEllipsized: Boolean) {
        _isDescriptionEllipsized.value = isEllipsized
    }

    /**
     * One flag per action button, listed in the top-to-bottom order that dividersVisibility
     * assumes: mute, disable replies, leave, close, reopen.
     */
    data class ButtonsVisibility(
        val isMuteConversationVisible: Boolean,
        val isDisableRepliesVisible: Boolean,
        val isLeaveConversationVisible: Boolean,
        val isCloseConversationVisible: Boolean,
        val isReopenConversationVisible: Boolean
    )

    /**
     * Each flag is the divider below the button at the same position in ButtonsVisibility, so the
     * fourth sits between close and reopen.
     */
    data class DividersVisibility(
        val isFirstDividerVisible: Boolean,
        val isSecondDividerVisible: Boolean,
        val isThirdDividerVisible: Boolean,
        val isForthDividerVisible: Boolean
    )

}
