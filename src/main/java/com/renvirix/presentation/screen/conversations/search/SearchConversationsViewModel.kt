/*
 * Backs a conversation search screen: it loads conversations that match the current query, page by
 * page, through GetConversationsUseCase, and publishes each resulting list on a replaying shared
 * flow from which the empty-state flag is derived. The query is kept in _searchQuery so that
 * reloads and paging reuse it, and pageNumberLiveData holds the last requested page, where -1
 * means there are no more pages. Progress, errors, no-internet and back navigation go through
 * LiveData fields inherited from the base view model. Opening a conversation is sent once through
 * a channel, and a successful pin change triggers a full synced reload.
 */
package com.renvirix.presentation.screen.conversations.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.conversations.ChangePinnedStatusUseCase
import com.renvirix.domain.conversations.GetConversationsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.ConflatedJob
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.conversations.ConversationData

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class SearchConversationsViewModel(
    private val getConversationsUseCase: GetConversationsUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val changePinnedStatusUseCase: ChangePinnedStatusUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Search and paging jobs are both handed to this single ConflatedJob.
     */
    private var loadMessagesJob = ConflatedJob()
    private val _searchQuery = MutableStateFlow("")
    private val pageNumberLiveData = MutableLiveData<Int>(1)
    /**
     * replay = 1 lets late collectors, and conversations.first() during paging, get the latest
     * list; before the first emission, first() suspends.
     */
    private val _conversations = MutableSharedFlow<List<ConversationInfo>>(replay = 1)
    val conversations = _conversations.asSharedFlow()
    val isEmptyState: Flow<Boolean> = conversations.map {
        it.isEmpty()
    }
    /**
     * With the default rendezvous channel, each event reaches one collector, and send suspends
     * until that collector receives it.
     */
    private val _openConversation = Channel<ConversationData>()
    val openConversation = _openConversation.receiveAsFlow()

    fun getPageNumber(): LiveData<Int> = pageNumberLiveData

    init {
        onLoad(false)
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // With no connection no request is made; progress is hidden and the no-internet action
        // fires.
        if (!isInternetAvailable()) {
            showProgressLiveData.value = false
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            findConversations(withSync)
        }
    }

    private suspend fun findConversations(withSync: Boolean) {
        // The page resets to 1 because the emitted list is replaced by the first page.
        pageNumberLiveData.value = 1
        showProgressLiveData.value = true
        val params = GetConversationsUseCase.Params(withSync, 1, searchQuery = _searchQuery.value)
        val result = getConversationsUseCase(params)
        showProgressLiveData.value = false
        // On failure an error dialog is shown and the previously emitted list stays in the flow.
        val conversations = result.getValueOrNull() ?: run {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false)
            return
        }
        _conversations.emit(conversations)
    }

    fun onConversationItemClick(id: String) {
        viewModelScope.launch {
            // If the current user info cannot be loaded, the click is ignored without any message.
            val userInfo = getCurrentUserInfoUseCase(Any()).getValueOrNull() ?: return@launch
            // A blank pupilId is passed on as null.
            _openConversation.send(
                ConversationData(
                    conversationId = id,
                    schoolClassId = userInfo.schoolClassId,
                    pupilId = userInfo.pupilId.ifBlank { null }
                )
            )
        }
    }

    fun onSearchQueryChanged(query: String) {
        pageNumberLiveData.value = 1
        loadMessagesJob += viewModelScope.launch {
            // The query is stored only once the coroutine runs. A failed search emits nothing and
            // shows no dialog, but progress is still cleared.
            _searchQuery.value = query
            showProgressLiveData.value = true
            val params = GetConversationsUseCase.Params(
                withSync = false,
                pageNumber = 1,
                searchQuery = query
            )
            val result = getConversationsUseCase(params)
            result.getValueOrNull()?.let { conversations ->
                _conversations.emit(conversations)
            }
            showProgressLiveData.value = false
        }
    }

    fun loadMoreConversationItems() {
        val pageNumber = pageNumberLiveData.value ?: 1
        // Paging is skipped while progress is shown or after the -1 end marker; for example, page
        // 2 leads to a request for page 3.
        if (showProgressLiveData.value == true || pageNumber < 0) {
            return
        }
        val newPageNumber = pageNumber + 1
        loadMessagesJob += viewModelScope.launch {
            // The sizes are compared as if each result were the whole list so far: if 40 items
            // were shown and page 3 also returns 40, nothing was added.
            val currentConversations = conversations.first()
            val params = GetConversationsUseCase.Params(
                withSync = false,
                pageNumber = newPageNumber,
                searchQuery = _searchQuery.value
            )
            val result = getConversationsUseCase(params)
            val newConversations = result.getValueOrNull() ?: return@launch
            _conversations.emit(newConversations)
            // -1 marks that no further pages are available
            if (currentConversations.size == newConversations.size) {
                pageNumberLiveData.value = -1
            }
        }
        // Set synchronously, before the coroutine runs, so a second call builds on the new page; a
        // failed request leaves the page advanced.
        pageNumberLiveData.value = newPageNumber
    }

    fun changePinStatus(id: String, isPinned: Boolean) {
        changePinStatusEverywhere(id, isPinned)
    }

    private fun changePinStatusEverywhere(id: String, isPinned: Boolean) {
        viewModelScope.launch {
            val params = ChangePinnedStatusUseCase.Params(id, isPinned)
            val changeResult = changePinnedStatusUseCase(params)
            // A success reloads with sync; any other Result type does nothing.
            if (changeResult is Result.Success) {
                onLoad(true)
            } else if (changeResult is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false)
            }
        }
    }

    fun onBackPressed() {
        popActionLiveData.value = true
    }
}
