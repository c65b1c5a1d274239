/*
 * Drives a paged activity feed that can be limited to one class. Construction starts the first
 * page load. When isClassFeed is set, it also fetches the class name, and it then marks the feed
 * as seen. Each successful load advances a shared page counter and pushes the list into a
 * replaying shared flow, which activityFeed reshapes for the UI. A 403 while marking the feed as
 * seen is posted to the application event bus.
 */
package com.renvirix.presentation.screen.feed.main

import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.mapWithPrev
import com.renvirix.data.entities.ClassNameForFeed
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.domain.feed.GetClassNameForFeedUseCase
import com.renvirix.domain.feed.GetFeedListUseCase
import com.renvirix.domain.feed.SaveSeenFeedUseCase
import com.renvirix.domain.feed.UpdateLastSeenFeedUseCase
import com.renvirix.domain.model.FeedItem
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

import java.net.HttpURLConnection

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedViewModel(
    private val isClassFeed: Boolean,
    private val getFeedListUseCase: GetFeedListUseCase,
    private val getClassNameForFeedUseCase: GetClassNameForFeedUseCase,
    private val saveSeenFeedUseCase: SaveSeenFeedUseCase,
    private val updateLastSeenFeedUseCase: UpdateLastSeenFeedUseCase) : BaseViewModel() {

    /**
     * Next page to request, starting at 1. It only moves forward after a load that returns a list,
     * so after the first load the next request asks for page 2.
     */
    private val _currentPage = MutableStateFlow(1)
    private val _activityFeed = MutableSharedFlow<List<FeedItem>>(replay = 1)
    // An empty page shows the empty state; an unchanged list means the end was reached, so a footer is appended
    val activityFeed: Flow<List<FeedItem>> = _activityFeed.asSharedFlow().mapWithPrev(emptyList()) { prevValue, value ->
        when {
            value.isEmpty() -> listOf(FeedItem.EmptyState)
            prevValue == value -> value + FeedItem.Footer
            else -> value
        }
    }

    private val _feedClassName = MutableSharedFlow<ClassNameForFeed>(
        replay = 1
    )
    val feedClassName: SharedFlow<ClassNameForFeed> = _feedClassName.asSharedFlow()

    /**
     * Both progress updates run in one coroutine around the suspending load, so progress stays
     * visible until the load returns.
     */
    private fun initialItemsLoading() = viewModelScope.launch {
        showProgressLiveData.value = true
        loadFeedItems(true)
        showProgressLiveData.value = false
    }

    /**
     * Only a Failure reaches handleError. A result that is neither Success nor Failure is ignored.
     */
    private fun getClassName() = viewModelScope.launch {
        val result = getClassNameForFeedUseCase(GetClassNameForFeedUseCase.Params())
        if (result is Result.Success) {
            _feedClassName.tryEmit(result.value)
        } else if (result is Result.Failure) {
            handleError(result)
        }
    }

    /**
     * Does not reset the page counter, so after two loads this forced refresh asks for page 3.
     */
    fun manualRefresh() = initialItemsLoading()

    /**
     * The server update starts only after the seen state is saved. Only a MobileServiceError with
     * code 403 is acted on, and any other failure is dropped.
     */
    private fun updateLastSeen() = viewModelScope.launch {
        saveSeenFeedUseCase(SaveSeenFeedUseCase.Params(isClassFeed))
        updateLastSeenFeedUseCase(UpdateLastSeenFeedUseCase.Params()).let { result ->
            if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                SchoolFoxApplication.eventBus.post(UnauthorizedErrorEvent())
            }
        }
    }

    fun loadMoreFeedItems() {
        viewModelScope.launch {
            loadFeedItems()
        }
    }

    /**
     * A null result leaves the page unchanged and emits nothing, so the next call asks for the
     * same page again.
     */
    private suspend fun loadFeedItems(force: Boolean = false) {
        loadItems(_currentPage.value, force)?.let {
            _currentPage.update { value -> value.inc() }
            _activityFeed.emit(it)
        }
    }

    /**
     * Reloads the current page with sync on and does not advance the counter. updateLastSeen runs
     * in its own coroutine and does not wait for the reload.
     */
    fun updateFeedItems() {
        viewModelScope.launch {
            loadItems(_currentPage.value, true)?.let {
                _activityFeed.emit(it)
            }
        }
        updateLastSeen()
    }

    private suspend fun loadItems(page: Int, sync: Boolean = false): List<FeedItem>? {
        return getValueOrNull(getFeedListUseCase(GetFeedListUseCase.Params(
            isClassFeed,
            page,
            sync
        )))
    }

    /**
     * Codes 400, 500, 0 and 403 show the generic server message, while 404 and 401 have their own
     * texts. Any other service code shows no dialog.
     */
    private fun handleError(failure: Result.Failure){
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    0 -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    HttpURLConnection.HTTP_FORBIDDEN -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    HttpURLConnection.HTTP_NOT_FOUND -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_not_found)
                    HttpURLConnection.HTTP_UNAUTHORIZED -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized)
                }
            }
            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    /**
     * The three steps start separate coroutines, and none waits for another.
     */
    init {
        initialItemsLoading()
        if(this.isClassFeed){
            getClassName()
        }
        updateLastSeen()
    }

}
