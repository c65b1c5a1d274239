/*
 * Backs the screen for editing a smart class chat's participants. On creation it fetches the
 * chat's active user groups and marks them as both selected and disabled. On save it sends only
 * the groups chosen beyond those to the add-groups use case. Results reach the UI through
 * inherited LiveData fields and two one-shot event channels.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass.edit

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatUseCase
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.participants.smartclass.SmartClassChatParticipantsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditSmartChatParticipantsViewModel(
    private val conversationId: String,
    private val getActiveSmartClassChatUserGroupsUseCase: GetActiveSmartClassChatUserGroupsUseCase,
    private val addUserGroupToChatUseCase: AddUserGroupToChatUseCase
) : SmartClassChatParticipantsViewModel() {

    /**
     * A rendezvous channel: on success, send suspends until the screen collects the event, so the
     * progress flag is cleared only after the close event has been taken.
     */
    private val _closeScreen = Channel<Any>()
    val closeScreen: Flow<Any> = _closeScreen.receiveAsFlow()

    /**
     * Capacity 1 lets trySend from the dialog listener buffer one event while no collector is
     * active; a further event sent before collection is not delivered.
     */
    private val _closeConversation = Channel<Any>(1)
    val closeConversation: Flow<Any> = _closeConversation.receiveAsFlow()

    init {
        loadParticipants()
    }

    private fun loadParticipants(): Job = viewModelScope.launch {
        val params = GetActiveSmartClassChatUserGroupsUseCase.Params(conversationId, true)
        // Groups already in the chat go into both sets, so they show as chosen but cannot be
        // unselected. A success with a null value changes nothing.
        when (val result = getActiveSmartClassChatUserGroupsUseCase.invoke(params)) {
            is Result.Success -> {
                result.valueOrNull?.let { userGroups ->
                    val participants = HashMap(userGroups.associate { it.id to it.name })

                    updateSelectedParticipants(participants)
                    updateDisabledParticipants(participants)
                }
            }

            is Result.Failure.MobileServiceError -> if (result.errorCode == 403)
                showErrorActionLiveData.value = DialogInfo(
                    R.string.you_do_not_have_access_to_conv,
                    listener = { _closeConversation.trySend(Any()) }
                )
            else
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)

            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    fun saveSmartChatParticipants() {
        showProgressLiveData.value = true

        viewModelScope.launch {
            // Removing the disabled (already active) groups from the selection leaves only the new
            // ones; for example, selected {a, b, c} with disabled {a} sends {b, c}. Both values
            // must be set here, or this throws.
            val diff = selectedParticipants.value!! - disabledParticipants.value!!

            // Each key is turned into the item id with toString.
            val userGroups: List<UserGroupItem> = diff.map { UserGroupItem(it.key.toString(), it.value) }.toList()

            val params = AddUserGroupToChatUseCase.Params(conversationId, userGroups)

            when (addUserGroupToChatUseCase.invoke(params)) {
                is Result.Success -> _closeScreen.send(Any())
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                // On a null result the screen stays open and only the progress
                // indicator is cleared.
                null -> Unit
            }

            // Runs after every branch; on success this is only after the close event was received.
            showProgressLiveData.value = false
        }
    }
}
