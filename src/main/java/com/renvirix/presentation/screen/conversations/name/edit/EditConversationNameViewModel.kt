/*
 * Lets the user edit an existing conversation's subject and notes. A cold flow fetches the
 * conversation by id each time it is collected, and only successful results pass through to
 * conversationInfo. Saving collects that flow once, calls the edit use case with the fetched id,
 * then emits a one-shot event on saveChanges. A progress flag covers the whole save.
 */
package com.renvirix.presentation.screen.conversations.name.edit

import androidx.lifecycle.viewModelScope
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.domain.conversations.EditConversationUseCase
import com.renvirix.domain.conversations.GetConversationByIdUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.screen.conversations.name.ConversationNameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class EditConversationNameViewModel(
    conversationId: String,
    getConversationByIdUseCase: GetConversationByIdUseCase,
    private val editConversationUseCase: EditConversationUseCase
) : ConversationNameViewModel() {

    /**
     * Cold flow: each collection, including every save, runs a new fetch.
     */
    private val _conversation: Flow<Result<ConversationInfo>> = flow {
        emit(getConversationByIdUseCase(GetConversationByIdUseCase.Params(conversationId, false)))
    }

    val conversationInfo: Flow<Result.Success<ConversationInfo>> =
        _conversation.filterIsInstance<Result.Success<ConversationInfo>>()

    /**
     * With no replay, an event emitted while nothing collects saveChanges is dropped.
     */
    private val _saveChanges = MutableSharedFlow<Any>()
    val saveChanges: SharedFlow<Any> = _saveChanges.asSharedFlow()

    init {
        loadConversationInfo()
    }

    /**
     * Sets both fields to empty strings and does not read the fetched conversation.
     */
    private fun loadConversationInfo() {
        updateSubject("")
        updateDescription("")
    }

    fun saveConversation(topic: String, notes: String) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            // If the fetch is not a Success, the edit and event are skipped and progress is reset.
            val info = conversationInfo.firstOrNull()
            if (info == null) {
                showProgressLiveData.value = false
                return@launch
            }
            editConversationUseCase(
                EditConversationUseCase.Params(
                    info.value.id,
                    topic,
                    notes
                )
            )
            // Emitted once the edit call returns; its return value is not checked.
            _saveChanges.emit(Any())
            showProgressLiveData.value = false
        }
    }
}
