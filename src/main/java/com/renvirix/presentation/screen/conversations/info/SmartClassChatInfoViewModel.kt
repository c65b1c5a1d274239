/*
 * Backs the info screen of one conversation, identified by conversationId. It combines the user
 * type, feature status, the current user's openness for parent discussions, the conversation flow
 * and the admin check from the base class into visibility flows for buttons, dividers and
 * description links. Screen events go out as one-shot navigation channels. Each action runs a use
 * case, reloads the conversation (and sometimes the user groups) on success, and turns failures
 * into dialogs through showErrorActionLiveData.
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
import com.renvirix.domain.conversations.OpenConversationUseCase
import com.renvirix.domain.conversations.SetConversationMembersReadonlyUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.base.BaseSmartClassChatParticipantsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class SmartClassChatInfoViewModel(
    private val conversationId: String,
    private val closeConversationUseCase: CloseConversationUseCase,
    private val openConversationUseCase: OpenConversationUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val changeIsConversationMutedUseCase: ChangeIsConversationMutedUseCase,
    private val setConversationMembersReadonlyUseCase: SetConversationMembersReadonlyUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase
) : BaseSmartClassChatParticipantsViewModel(conversationId) {

    /**
     * Reduces the current-user flow to the single flag that gates adding participants for parents.
     */
    private val isUserOpen =
            getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).map {
                it.isOpenForParentsDiscussions
            }

    /**
     * Shown only to admins, and for parents only while the feature is OPEN and the user is open
     * for parent discussions. For example, a parent admin with status OPEN but isOpenForParents
     * false gets false, while a non-parent admin gets true whatever the status.
     */
    val isAddParticipantsVisible =
            combine(
                    userType,
                    featureStatus,
                    isUserOpen,
                    isAdminOfConversation()
            ) { userType, featureStatus, isOpenForParents, isAdmin ->

                val isUserTypeParent = userType == UserType.PARENT
                val isFeatureClosed = featureStatus != ConversationStatus.OPEN
                val result = !isUserTypeParent || (!isFeatureClosed && isOpenForParents)

                result && isAdmin
            }

    /**
     * Re-open is offered only for a closed chat with more than one participant, to an admin, and
     * for parents only while the feature is OPEN. A closed chat with one participant yields false
     * even for an admin.
     */
    private val isOpenConversationVisible =
            combine(
                    userType,
                    featureStatus,
                    conversation,
                    isAdminOfConversation()
            ) { userType, featureStatus, conversation, isAdmin ->

                val isPromtAddParticipantsToOpenConversation = conversation.numberOfParticipants > 1
                val isUserTypeParent = userType == UserType.PARENT
                val isFeatureClosed = featureStatus != ConversationStatus.OPEN

                val result = !isUserTypeParent || !isFeatureClosed
                conversation.isClosed && isAdmin && isPromtAddParticipantsToOpenConversation && result
            }

    /**
     * Written by the view through isDescriptionEllipsized(Boolean) and read only by
     * isShowMoreDescription.
     */
    private val isDescriptionEllipsized = MutableStateFlow(false)

    /**
     * Channel() has rendezvous capacity, so each send suspends its coroutine until a collector
     * takes the id, and receiveAsFlow hands each event to a single collector.
     */
    private val _openEditInfoScreen = Channel<String>()
    val openEditInfoScreen = _openEditInfoScreen.receiveAsFlow()

    private val _openMoreDescriptionScreen = Channel<String>()
    val openMoreDescriptionScreen = _openMoreDescriptionScreen.receiveAsFlow()

    /**
     * The add-description prompt needs notes that are null or blank, a conversation that is not
     * closed, and admin rights.
     */
    val isShowAddDescription =
            combine(
                    conversation,
                    isAdminOfConversation()
            ) { conversation, isAdmin ->
                val result = conversation.notes.isNullOrBlank() && !conversation.isClosed
                result && isAdmin
            }

    /**
     * Uses the base class's isClosedChat flow rather than conversation.isClosed, and also requires
     * an organization power user who is admin.
     */
    private val isShowDisableReplies =
            combine(
                    conversation,
                    isAdminOfConversation(),
                    isClosedChat()
            ) { conversation, isAdmin, isClosed ->
                val result = !isClosed
                result && conversation.isOrganizationPowerUser && isAdmin
            }

    /**
     * The "more" link appears only to non-admins, and only after the view has reported that the
     * description text is cut off.
     */
    val isShowMoreDescription =
            combine(
                    isDescriptionEllipsized,
                    isAdminOfConversation()
            ) { isEllipsized, isAdmin ->
                isEllipsized && !isAdmin
            }


    /**
     * Builds the button flags from the conversation role, and takes disable-replies and re-open
     * from the flows above. The third flag passed to ButtonsVisibility is always false here.
     */
    val buttonsVisibility =
        combine(
            conversation,
            isShowDisableReplies,
            isOpenConversationVisible
        ) { conversation, isDisableRepliesVisible, isReopenConversationVisible ->

            val isRoleAdmin = conversation.conversationUserRole == ConversationUserRole.ADMIN
            val isRoleMember = conversation.conversationUserRole == ConversationUserRole.MEMBER
            val isRoleReadOnlyMember =
                conversation.conversationUserRole == ConversationUserRole.READ_ONLY

            // Because && binds tighter than ||, this is true when the chat is open and the role is
            // ADMIN, MEMBER or READ_ONLY; any other role hides mute.
            val isShowMuteConversation =
                !conversation.isClosed && isRoleAdmin || !conversation.isClosed && isRoleMember || !conversation.isClosed && isRoleReadOnlyMember

            // Only an admin of an open chat can close it.
            val isShowCloseConversation = !conversation.isClosed && isRoleAdmin

            ConversationsInfoViewModel.ButtonsVisibility(
                isShowMuteConversation,
                isDisableRepliesVisible,
                false,
                isShowCloseConversation,
                isReopenConversationVisible
            )
        }

    /**
     * Each divider is shown when its button is visible and at least one later button in the order
     * mute, disable replies, leave, close, re-open is visible. With only mute and close visible,
     * the first divider is true and the rest are false.
     */
    val dividersVisibility =
        buttonsVisibility.map { visibility ->
            ConversationsInfoViewModel.DividersVisibility(
                visibility.isMuteConversationVisible &&
                        (visibility.isDisableRepliesVisible ||
                                visibility.isLeaveConversationVisible ||
                                visibility.isCloseConversationVisible ||
                                visibility.isReopenConversationVisible),
                visibility.isDisableRepliesVisible &&
                        (visibility.isLeaveConversationVisible ||
                                visibility.isCloseConversationVisible ||
                                visibility.isReopenConversationVisible),
                visibility.isLeaveConversationVisible &&
                        (visibility.isCloseConversationVisible ||
                                visibility.isReopenConversationVisible),
                visibility.isCloseConversationVisible && visibility.isReopenConversationVisible,
            )
        }

    init {
        // Loads the participant groups as soon as the view model is created.
        this.updateUserGroups(true)
    }

    fun openEditScreen() {
        // Runs in viewModelScope because the rendezvous send suspends until the screen collects
        // it.
        viewModelScope.launch { _openEditInfoScreen.send(conversationId) }
    }

    fun onMoreDescriptionClicked() {
        viewModelScope.launch { _openMoreDescriptionScreen.send(conversationId) }
    }

    fun closeConversation() {
        viewModelScope.launch {
            // On success the conversation is reloaded so that every visibility flow recomputes
            // from the new closed state.
            when (val result = closeConversationUseCase(CloseConversationUseCase.Params(conversationId))) {
                is Result.Success -> {
                    updateConversation(true)
                }
                is Result.Failure -> {
                    handleOtherError(result)
                }
            }
        }
    }

    fun openConversation() {
        viewModelScope.launch {
            // Mirrors closeConversation, with the open use case.
            when (val result = openConversationUseCase(OpenConversationUseCase.Params(conversationId))) {
                is Result.Success -> {
                    updateConversation(true)
                }
                is Result.Failure -> {
                    handleOtherError(result)
                }
            }
        }
    }

    /**
     * deleteForAll is passed straight into the use case params.
     */
    fun deleteConversation(deleteForAll: Boolean) {
        viewModelScope.launch {
            val useCaseParams =
                DeleteConversationUseCase.Params(conversationId, deleteForAll)
            when (val result = deleteConversationUseCase(useCaseParams)) {
                is Result.Success -> {
                    // The sticky post lets a conversation-list subscriber that registers later
                    // still receive the reload. The screen is then closed through the base class's
                    // _closeConversation channel.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadConversationListEvent())
                    _closeConversation.send(Unit)
                }
                is Result.Failure -> {
                    // Delete failures use their own handler, which adds a 400 case to the codes
                    // handled in handleOtherError.
                    handleDeleteAndLeaveError(result)
                }
            }
        }
    }

    fun changeIsConversationMuted(isMuted: Boolean) {
        viewModelScope.launch {
            // first() reads the current conversation once, and the use case is skipped when the
            // mute state already matches, so repeated toggles cause no request.
            if (conversation.first().muteConversation != isMuted) {
                when (val result = changeIsConversationMutedUseCase(ChangeIsConversationMutedUseCase.Params(conversationId, isMuted))) {
                    is Result.Success -> {
                        updateConversation(true)
                    }
                    is Result.Failure -> {
                        handleOtherError(result)
                    }
                }
            }
        }
    }

    fun changeIsConversationRepliesReadOnly(isReadOnlyForMembers: Boolean) {
        viewModelScope.launch {
            // Same guard as mute: no request when the read-only state is unchanged.
            if (conversation.first().isReadOnlyForMembers != isReadOnlyForMembers) {
                when (val result = setConversationMembersReadonlyUseCase(SetConversationMembersReadonlyUseCase.Params(conversationId, isReadOnlyForMembers))) {
                    is Result.Success -> {
                        updateConversation(true)
                        // Besides the conversation, the participant groups are reloaded after the
                        // read-only change.
                        updateUserGroups(true)
                    }
                    is Result.Failure -> {
                        handleOtherError(result)
                    }
                }
            }
        }
    }

    private fun handleDeleteAndLeaveError(failure: Result.Failure) {
        // Only service errors with a code get a specific message. Codes other than 400, 401 and
        // 403 show no dialog, and any non-service failure shows the generic server error.
        if (failure is Result.Failure.MobileServiceError) {
            val code = failure.errorCode
            when (code) {
                // Bad Request
                400 ->
                    showErrorActionLiveData.value =
                        DialogInfo(messageResId = R.string.hand_over_admin_role_to_colleague)
                // Unauthorized
                401 ->
                    showErrorActionLiveData.value =
                        DialogInfo(messageResId = R.string.error_alert_unauthorized)
                // Forbidden
                403 -> {
                    // On 403 the list is told to reload before the dialog shows.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadConversationListEvent())
                    // The listener is not a suspend context, so trySend is used. Dismissing the
                    // dialog then closes the screen, but only if a collector is waiting on the
                    // channel.
                    showErrorActionLiveData.value = DialogInfo(messageResId = R.string.you_do_not_have_access_to_conv,
                        listener = { _closeConversation.trySend(Unit) }
                    )
                }
            }

        } else {
            showErrorActionLiveData.value =
                DialogInfo(messageResId = R.string.server_error_message)
        }
    }

    private fun handleOtherError(failure: Result.Failure) {
        // Same mapping as handleDeleteAndLeaveError but without 400, so a 400 here shows nothing.
        if (failure is Result.Failure.MobileServiceError) {
            val code = failure.errorCode
            when (code) {
                // Unauthorized
                401 -> showErrorActionLiveData.value =
                    DialogInfo(messageResId = R.string.error_alert_unauthorized)
                // Forbidden
                403 -> {
                    // As in the delete handler, access loss reloads the list and closes the screen
                    // once the dialog is dismissed.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadConversationListEvent())
                    showErrorActionLiveData.value = DialogInfo(messageResId = R.string.you_do_not_have_access_to_conv,
                        listener = { _closeConversation.trySend(Unit) }
                    )
                }
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message
            )
        }
    }

    /**
     * Called by the view once it knows whether the description text was ellipsized, which drives
     * isShowMoreDescription.
     */
    fun isDescriptionEllipsized(ellipsize: Boolean) {
        isDescriptionEllipsized.value = ellipsize
    }
}
