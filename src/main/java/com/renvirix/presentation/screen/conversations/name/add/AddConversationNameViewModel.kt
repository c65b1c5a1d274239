/*
 * Creates a conversation from the subject and description held by the base view model plus a
 * chosen set of users, and reports the outcome as one-shot events. createConversation raises the
 * progress flag and calls the use case in viewModelScope. A success goes to openConversation, and
 * a 403 service error becomes a dialog whose confirmation emits on goToListConversation. The flag
 * drops only after that routing.
 */
package com.renvirix.presentation.screen.conversations.name.add

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.conversations.CreateConversationUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.conversations.name.ConversationNameViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddConversationNameViewModel(
    private val createConversationUseCase: CreateConversationUseCase,
) : ConversationNameViewModel() {

    /**
     * Unbuffered channel exposed through receiveAsFlow, so each created conversation's string goes
     * to a single collector and send suspends until one takes it.
     */
    private val _openConversation = Channel<String>()
    val openConversation = _openConversation.receiveAsFlow()

    private val _goToListConversation = Channel<Any>()
    val goToListConversation = _goToListConversation.receiveAsFlow()

    fun createConversation(usersIds: Set<String>) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            val params = CreateConversationUseCase.Params(
                subject = subject.value,
                description = description.value,
                participantIds = usersIds.toList()
            )
            when (val result = createConversationUseCase(params)) {
                is Result.Success -> _openConversation.send(result.value)
                is Result.Failure -> when (result) {
                    is Result.Failure.MobileServiceError -> {
                        // Only code 403 is handled; other error codes and other failure kinds show
                        // nothing and just clear progress.
                        when (result.errorCode) {
                            403 -> {
                                showErrorActionLiveData.value =
                                    DialogInfo(
                                        messageResId = R.string.you_cannot_create_chats_in_this_school,
                                        listener = { _goToListConversation.trySend(Any()) }
                                    )
                            }
                        }
                    }
                    else -> Unit
                }
            }
            showProgressLiveData.value = false
        }
    }
}
