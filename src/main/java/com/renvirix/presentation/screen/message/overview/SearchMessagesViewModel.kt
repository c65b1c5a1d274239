/*
 * Runs a text search over messages for a search screen, splits the results into all, sent and
 * received tabs, and reports which search filter the screen should close with. Typing goes to
 * onQueryChanged, which resets paging, cancels any running search and writes fetched messages into
 * the inherited messages live data. searchMessages then recombines that list with the selected
 * tab. The filter chips are built from SearchFilter ordinals, and the chip matching the
 * constructor's filter is marked as selected. onFilterClick and onBackPressed each emit a one-off
 * SearchFilter action for the screen to act on.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.model.message.toBaseMessageItem
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.MessagesSearchFilterItem
import com.renvirix.presentation.model.messages.SearchFilter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchMessagesViewModel(
    val filter: Int,
    private val getMessagesUseCase: GetMessagesUseCase
) : BaseMessagesViewModel() {
    private val currentSearchTabLiveData = MutableLiveData(SearchTab.ALL)
    private val filterListLiveData = MutableLiveData<List<MessagesSearchFilterItem>>()
    private val closeSearchActivityActionLiveData = ActionLiveData<SearchFilter>()
    private val backPressedSearchActivityActionLiveData = ActionLiveData<SearchFilter>()
    private var searchJob: Job? = null
    /**
     * True while the query is blank, so both "" and "  " enable it, and so does the empty query
     * set by onLoad.
     */
    val resultFilterEnabled: LiveData<Boolean> = searchQueryLiveData.map { it.isBlank() }

    // Loaded messages narrowed down to the selected search tab
    val searchMessages: LiveData<List<BaseMessageItem>> = CombinedLiveData<List<BaseMessageItem>>(
        messagesLiveData,
        currentSearchTabLiveData
    ) {
        // Sources are read by position: index 0 is messagesLiveData and index 1 is the current
        // tab, matching the order passed to CombinedLiveData.
        val list = (it[0] as List<MessageInfoItem>).map { it.toBaseMessageItem() }
        when (it[1] as SearchTab) {
            SearchTab.ALL -> list
            // Each item is cast to MessageItem. A message owned by the user counts as sent, and
            // every other message counts as received.
            SearchTab.SENT -> list.filter {
                it as BaseMessageItem.MessageItem
                it.messageInfo.isOwned
            }
            SearchTab.RECEIVED -> list.filter {
                it as BaseMessageItem.MessageItem
                it.messageInfo.isOwned.not()
            }
        }
    }

    enum class SearchTab {
        ALL, SENT, RECEIVED
    }

    /**
     * Both filters are set to NONE before onLoad runs, so the first load starts with no tab filter
     * and no search filter.
     */
    init {
        searchFilterLiveData.value = SearchFilter.NONE
        currentTabLiveData.value = MessagesFilter.NONE
        onLoad(false)
    }

    fun getSearchFilterList(): LiveData<List<MessagesSearchFilterItem>> = filterListLiveData

    fun getCloseSearchActivityAction(): LiveData<SearchFilter> = closeSearchActivityActionLiveData

    fun getBackPressedSearchActivityAction(): LiveData<SearchFilter> = backPressedSearchActivityActionLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // The query is cleared on every load, so a reload starts from an empty search.
        searchQueryLiveData.value = ""
        initListOfFilters()
    }

    private fun initListOfFilters() {
        // The constructor's filter is matched against enum ordinals. A value with no matching
        // ordinal leaves currentFilter null, and then no chip is selected.
        val currentFilter = SearchFilter.values().firstOrNull { it.ordinal == filter }
        val filterList = arrayListOf<MessagesSearchFilterItem>()
        SearchFilter.values().asList().forEach {
            // NONE gets no chip. Each chip's id is its enum ordinal, and onFilterClick maps that
            // id back to the filter.
            if (it.ordinal != SearchFilter.NONE.ordinal) {
                filterList.add(
                    MessagesSearchFilterItem(
                        it.ordinal,
                        it.title,
                        currentFilter != null && it.ordinal == currentFilter.ordinal
                    )
                )
            }
        }
        filterListLiveData.value = filterList
    }

    fun onSearchMessageClick(item: BaseMessageItem) {
        // Missing pupil or school ids are passed on as empty strings.
        val pupilId = pupilIdLiveData.value ?: ""
        val schoolId = schoolIdLiveData.value ?: ""
        // The cast means only MessageItem entries can be opened this way.
        val messageItem = item as BaseMessageItem.MessageItem
        // A message type name that no template matches falls back to UNDEFINED.
        val template = MessageTemplate.getMessageTemplateByName(messageItem.messageInfo.messageType)
            ?: MessageTemplate.UNDEFINED
        val messageDetails = MessageDetailsData(
            id = item.id!!,
            pupilId = pupilId,
            schoolId = schoolId,
            type = template,
            applicationVersion = messageItem.messageInfo.applicationVersion,
            deactivateVideoButton = !hasVideoCalls()
        )
        openMessageActionLiveData.value = messageDetails
    }

    fun onQueryChanged(query: String) {
        pageNumberLiveData.value = 1
        searchQueryLiveData.value = query
        // Cancelling the previous job stops an earlier, slower query from overwriting the results
        // of a newer one.
        searchJob?.cancel()
        if (query.isBlank()) {
            // A blank query clears the list without sending a request.
            messagesLiveData.value = listOf()
        } else {
            searchJob = viewModelScope.launch {
                val params = GetMessagesUseCase.Params(
                    pageNumber = 1,
                    isReplacingList = false,
                    messageFilter = MessagesFilter.NONE,
                    searchFilter = SearchFilter.NONE,
                    searchQuery = query,
                    employeesType = employeeTypeLiveData.value ?: OrganizationEmployeesType.TEACHERS,
                    participantsType = participantsTypeLiveData.value
                        ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN
                )
                val result = getMessagesUseCase(params).getValueOrNull()
                // A failed or null result leaves the previous list in place.
                result?.let {
                    messagesLiveData.value = it
                }
            }
        }
    }

    fun setCurrentSearchTab(position: Int) {
        // A tab position is mapped by ordinal, so 0 gives ALL and 1 gives SENT. Any other value,
        // including one out of range, gives RECEIVED.
        currentSearchTabLiveData.value = when (position) {
            SearchTab.ALL.ordinal -> SearchTab.ALL
            SearchTab.SENT.ordinal -> SearchTab.SENT
            else -> SearchTab.RECEIVED
        }
    }

    fun onFilterClick(itemSearch: MessagesSearchFilterItem) {
        // An id with no matching ordinal emits null.
        closeSearchActivityActionLiveData.value = SearchFilter.values()
            .firstOrNull { it.ordinal == itemSearch.id }
    }

    fun onBackPressed() {
        // Emits the filter the screen was opened with, whatever chips were tapped since.
        backPressedSearchActivityActionLiveData.value = SearchFilter.values()
            .firstOrNull { it.ordinal == filter }
    }
}
