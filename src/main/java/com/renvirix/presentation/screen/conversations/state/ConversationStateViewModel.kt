/*
 * Combines four flows into one ConversationState that the screen observes: the conversation
 * status, the user's organization role, the current user and the stored skip flag. The state
 * starts as FeatureLoading and is collected eagerly, so it is computed even before anyone
 * subscribes. Each new emission from any source recomputes it. setAlertScreenVisibility stores the
 * skip flag, which then comes back through the same combine.
 */
package com.renvirix.presentation.screen.conversations.state

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.ConversationStatus
import com.renvirix.data.enums.UserType
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.conversations.GetConversationStatusUseCase
import com.renvirix.domain.conversations.IsConversationSettingsScreenSkippedUseCase
import com.renvirix.domain.conversations.SetConversationSettingsScreenSkippedUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Decides whether a new conversation can be started: parents need the feature open for them, and
 * a user not open for parents' discussions is asked to change the profile first (teachers may
 * skip that question for good).
 */
class ConversationStateViewModel(
    getConversationStatusUseCase: GetConversationStatusUseCase,
    getOrganizationRoleUseCase: GetOrganizationRoleUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    isConversationSettingsScreenSkippedUseCase: IsConversationSettingsScreenSkippedUseCase,
    private val setConversationSettingsScreenSkippedUseCase: SetConversationSettingsScreenSkippedUseCase,
) : BaseViewModel() {

    /**
     * isInternetAvailable is read once, when the property is initialized, not on each emission.
     */
    val openScreen: StateFlow<ConversationState> = combine(
        getConversationStatusUseCase(GetConversationStatusUseCase.Params(isInternetAvailable())),
        getOrganizationRoleUseCase(GetOrganizationRoleUseCase.Params()),
        getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()),
        isConversationSettingsScreenSkippedUseCase(IsConversationSettingsScreenSkippedUseCase.Params()),
    ) { status, userType, user, isSkipped ->
        val isParent = userType == UserType.PARENT
        // The branches are checked in order. Example: a parent with status OPEN who is not open
        // for discussions gets FeatureOpenUserInvisibleForParent, because the skip flag counts
        // only for non-parents. Any other role with the flag set gets FeatureOpen.
        when {
            isParent && status != ConversationStatus.OPEN -> ConversationState.FeatureCloseForParent
            user.isOpenForParentsDiscussions || (!isParent && isSkipped) -> ConversationState.FeatureOpen
            isParent -> ConversationState.FeatureOpenUserInvisibleForParent
            else -> ConversationState.FeatureOpenUserInvisibleForTeacher
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ConversationState.FeatureLoading)

    fun setAlertScreenVisibility() {
        viewModelScope.launch {
            // This class only ever writes true; nothing here clears the flag.
            setConversationSettingsScreenSkippedUseCase(SetConversationSettingsScreenSkippedUseCase.Params(true))
        }
    }

    sealed class ConversationState {
        object FeatureLoading : ConversationState()
        object FeatureCloseForParent : ConversationState()
        object FeatureOpenUserInvisibleForParent : ConversationState()
        object FeatureOpenUserInvisibleForTeacher : ConversationState()
        object FeatureOpen : ConversationState()
    }
}
