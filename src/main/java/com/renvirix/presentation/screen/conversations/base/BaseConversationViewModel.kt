/*
 * Loads one conversation on demand and turns the outcome into data flows and error dialogs. Each
 * updateConversation call queues a force flag in a one-slot channel, and each flag received runs
 * the fetch use case. The result is shared eagerly and replays the latest one. Successes feed
 * conversation and the flags derived from it. Failures become a dialog whose button emits on
 * closeConversation. Nothing is fetched until updateConversation is called.
 */
package com.renvirix.presentation.screen.conversations.base

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.domain.conversations.GetConversationByIdUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.inject

abstract class BaseConversationViewModel(conversationId: String) : BaseViewModel() {

    private val getConversationByIdUseCase: GetConversationByIdUseCase by inject()

    /**
     * With capacity 1, one close signal waits until the screen collects it. trySend drops any
     * further signal while that slot is full.
     */
    protected val _closeConversation = Channel<Any>(1)
    val closeConversation: Flow<Any> = _closeConversation.receiveAsFlow()

    private val updateConversation = Channel<Boolean>(1)
    /**
     * Replay 1 lets a collector that arrives late still get the latest fetch result.
     */
    private val _conversationResult: SharedFlow<Result<ConversationInfo>> = updateConversation
        .receiveAsFlow()
        .map {
            getConversationByIdUseCase(
                GetConversationByIdUseCase.Params(
                    conversationId, it
                )
            )
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val conversationErrorHandling = _conversationResult
        .filterIsInstance<Result.Failure>()
        .map {
            // Any failure gets the generic message; only a MobileServiceError with code 401 or 404
            // gets a specific one.
            var errorMsgId = R.string.server_error_message
            if (it is Result.Failure.MobileServiceError) {
                when (it.errorCode) {
                    401 -> errorMsgId = R.string.error_alert_unauthorized
                    404 -> errorMsgId = R.string.you_do_not_have_access_to_conv
                }
            }
            DialogInfo(
                errorMsgId,
                listener = object : DialogsUtils.NeutralButtonListener {
                    override fun onNeutralButtonClicked() {
                        _closeConversation.trySend(Any())
                    }
                })
        }

    val conversation = _conversationResult
        .filterIsInstance<Result.Success<ConversationInfo>>()
        .map {
            it.value
        }
    /**
     * Each call builds a new mapping over the shared result, so keep the returned flow instead of
     * calling this repeatedly.
     */
    fun isAdminOfConversation() = conversation
        .map {
            it.conversationUserRole == ConversationUserRole.ADMIN
        }
    /**
     * This stays false until a fetch succeeds, so it can be read synchronously before any load
     * finishes.
     */
    val isSmartClassChat = conversation
        .map {
            it.hasUserGroups
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    fun isClosedChat() = conversation
        .map {
            it.isClosed
        }

    fun updateConversation(isForce: Boolean = false) {
        reloadConversation(isForce)
    }

    /**
     * Runs for the view model's lifetime, so every failed fetch is posted as a dialog.
     */
    init {
        conversationErrorHandling
            .onEach {
                showErrorActionLiveData.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Requests a reload of the conversation; [isForce] is passed on to the use case.
     */
    private fun reloadConversation(isForce: Boolean) = viewModelScope.launch {
        // send suspends while the one-slot buffer is full, so requests queue up rather than being
        // dropped.
        updateConversation.send(isForce)
    }
}
