/*
 * Backs a conversation list screen: it loads the first page of conversations, pages further on
 * demand, pins and unpins items, opens a conversation, and shows or hides a message banner. Use
 * case results are written into LiveData held by the base class, while one-shot events (pin done,
 * open conversation, banner state) go through Channels exposed as Flows. Construction checks the
 * banner and then calls onLoad, which starts the status check and loads the list. Paging keeps its
 * position in pageNumberLiveData, where -1 marks the end. Each load handles failure the same way:
 * a 403 MobileServiceError posts UnauthorizedErrorEvent, other MobileServiceErrors are ignored,
 * and any other failure shows the server error dialog and empties the list.
 */
package com.renvirix.presentation.screen.conversations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.data.model.conversations.ConversationsParams
import com.renvirix.domain.conversations.ChangePinnedStatusUseCase
import com.renvirix.domain.conversations.GetConversationStatusUseCase
import com.renvirix.domain.conversations.GetConversationsUseCase
import com.renvirix.domain.conversations.GetMessageBannerVisibilityUseCase
import com.renvirix.domain.conversations.UpdateMessageBannerVisibilityUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.conversations.ConversationData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ConversationsViewModel(
    private val getConversationsUseCase: GetConversationsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val updateMessageBannerVisibilityUseCase: UpdateMessageBannerVisibilityUseCase,
    private val getMessageBannerVisibilityUseCase: GetMessageBannerVisibilityUseCase,
    private val changePinnedStatusUseCase: ChangePinnedStatusUseCase,
    private val getConversationStatusUseCase: GetConversationStatusUseCase,
) : BaseConversationsViewModel() {

    val conversations: LiveData<List<ConversationInfo>>
        get() = conversationsLiveData

    /**
     * A rendezvous Channel: send suspends until a collector receives, and receiveAsFlow hands each
     * event to exactly one collector, so events are not replayed to later collectors.
     */
    private val _pinAction = Channel<Any>()
    val pinAction: Flow<Any> = _pinAction.receiveAsFlow()

    private val _openConversation = Channel<ConversationData>()
    val openConversation: Flow<ConversationData> = _openConversation.receiveAsFlow()

    /**
     * Has no value until conversationsLiveData receives its first value, then is true whenever the
     * list is empty.
     */
    val showPlaceholder: LiveData<Boolean> = conversationsLiveData.map(List<ConversationInfo>::isEmpty)

    // Collected eagerly so the current school is tracked from the start
    private val currentSchoolId: StateFlow<String?> = currentInventoryFlowUseCase.invoke(CurrentInventoryFlowUseCase.Params()).mapNotNull { it.getValueOrNull() }.map { it.schoolId }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _needToShowBanner = Channel<Boolean>()
    val needToShowBanner: Flow<Boolean> = _needToShowBanner.receiveAsFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before showBlockingProgressLiveData below is initialised.
     */
    init {
        checkBannerVisibility()
        onLoad(isInternetAvailable())
    }

    private val showBlockingProgressLiveData = MutableLiveData<Boolean>()
    val showBlockingProgress: LiveData<Boolean>
        get() = showBlockingProgressLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        checkConversationStatus()

        viewModelScope.launch {
            loadConversations(withSync)
        }
    }

    private fun checkConversationStatus() {
        // SharingStarted.Eagerly starts collecting the status flow in viewModelScope at once, and
        // the collection lasts until that scope is cancelled, even though the returned StateFlow
        // is not kept.
        getConversationStatusUseCase.execute(GetConversationStatusUseCase.Params(true))
            .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null)
    }

    private fun checkBannerVisibility() = viewModelScope.launch {
        val result = getMessageBannerVisibilityUseCase(GetMessageBannerVisibilityUseCase.Params())
        if (result is Result.Success.Value) {
            _needToShowBanner.send(result.value)
        }
    }

    fun loadMoreConversationItems() {
        val pageNumber = pageNumberLiveData.value ?: 1
        // Paging is skipped while a load is showing progress or after the end was reached (page
        // -1).
        if (showProgressLiveData.value != true && pageNumber >= 0) {
            val newPage = pageNumber + 1
            val searchQuery = searchQueryLiveData.value ?: ""
            val oldItems = conversationsLiveData.value

            // Each new result replaces the whole list rather than being appended, so comparing
            // sizes below tells whether the new page added items. For example, from page 1 with 20
            // items it requests page 2, and if 20 items come back the page is set to -1.
            loadConversationsJob += viewModelScope.launch {
                val result = getConversationsUseCase(GetConversationsUseCase.Params(false, newPage, searchQuery))
                if (result is Result.Success) {
                    conversationsLiveData.value = result.value
                    // An unchanged item count means there are no further pages
                    if (oldItems != null && result.value.size == oldItems.size) {
                        pageNumberLiveData.value = -1
                    }
                } else if (result is Result.Failure) {
                    if (result is Result.Failure.MobileServiceError) {
                        if (result.errorCode == 403) {
                            SchoolFoxApplication.getEventBus().post(UnauthorizedErrorEvent())
                        }
                    } else {
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                        conversationsLiveData.value = emptyList()
                    }
                }
            }

            // Set at once, before the request completes, so a -1 written by the coroutine later
            // overrides it.
            pageNumberLiveData.value = newPage
        }
    }

    fun onConversationItemClicked(id: String) {
        openConversation(id)
    }

    private fun openConversation(id: String) {
        viewModelScope.launch {
            // Quietly does nothing if no user info is available, and a blank pupilId is passed on
            // as null.
            val userInfo = getCurrentUserInfoUseCase(Any()).getValueOrNull() ?: return@launch
            _openConversation.send(ConversationData(id, userInfo.schoolClassId, userInfo.pupilId.takeUnless { it.isBlank() }))
        }
    }

    fun changePinStatus(id: String, isPinned: Boolean) {
        changePinStatusEverywhere(id, isPinned)
    }

    private fun changePinStatusEverywhere(id: String, isPinned: Boolean) {
        // Set before launching and cleared after the call returns, whether or not it succeeded.
        showBlockingProgressLiveData.value = true
        viewModelScope.launch {
            val result = changePinnedStatusUseCase(ChangePinnedStatusUseCase.Params(id, isPinned))
            if (result is Result.Success) {
                // A refresh and the pinAction event happen only on success, and a failure is not
                // reported.
                onRefresh()
                _pinAction.send(Any())
            }
            showBlockingProgressLiveData.value = false
        }
    }

    fun loadFromPush(discussionParams: ConversationsParams?) {
        // Null params or a null conversationId are ignored.
        discussionParams?.conversationId?.let { openConversation(it) }
    }

    fun onCloseBannerClicked() = viewModelScope.launch {
        // Stores the hidden state first, then tells the collector to hide the banner.
        updateMessageBannerVisibilityUseCase(UpdateMessageBannerVisibilityUseCase.Params(false))
        _needToShowBanner.send(false)
    }

    private suspend fun loadConversations(withSync: Boolean) = coroutineScope {
        showProgressLiveData.value = true

        // Page 1 is requested here with the given sync flag, and a successful result is not used.
        // showConversations then reads page 1 again without sync and publishes it. The async is
        // awaited at once, so the two steps run one after the other.
        val jobLoadMessages = async {
            val result = getConversationsUseCase(GetConversationsUseCase.Params(withSync, 1))
            // The first check is redundant, so this branch is taken for any Failure.
            if (result !is Result.Success && result is Result.Failure) {
                if (result is Result.Failure.MobileServiceError) {
                    if (result.errorCode == 403) {
                        SchoolFoxApplication.getEventBus().post(UnauthorizedErrorEvent())
                    }
                } else {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    conversationsLiveData.value = emptyList()
                }
            }
        }

        jobLoadMessages.await()
        // Runs even if the first request failed, so a failure can be followed by a second error
        // dialog.
        showConversations()
    }

    private suspend fun loadMessagesForNewClass() {
        showProgressLiveData.value = true

        conversationsLiveData.value = emptyList()
        pageNumberLiveData.value = 1
        getUnreadStatus()
        val isNeedToSync = isInternetAvailable()
        loadConversations(isNeedToSync)
    }

    private suspend fun showConversations() {
        if (showProgressLiveData.value != true) {
            showProgressLiveData.value = true
        }
        // Progress is turned off on both Success and Failure, and a failure that is not a
        // MobileServiceError replaces the list with an empty one.
        val result = getConversationsUseCase(GetConversationsUseCase.Params(false, 1))
        if (result is Result.Success) {
            conversationsLiveData.value = result.value
            showProgressLiveData.value = false
        } else if (result is Result.Failure) {
            showProgressLiveData.value = false
            if (result is Result.Failure.MobileServiceError) {
                if (result.errorCode == 403) {
                    SchoolFoxApplication.getEventBus().post(UnauthorizedErrorEvent())
                }
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                conversationsLiveData.value = emptyList()
            }
        }
    }

}
