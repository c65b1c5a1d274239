/*
 * Loads the discussion list on creation and on each reload, and filters it in memory against the
 * latest search query. CombinedLiveData merges the query and the loaded list, so either a new
 * query or a fresh load yields a new filtered result. The raw list is never exposed. Item clicks
 * fetch the current user's info and emit a one-shot action carrying what the details screen needs.
 */
package com.renvirix.presentation.screen.discussions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Discussions
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.model.valueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.discussions.DiscussionData

class SearchDiscussionsViewModel(
    private val getDiscussionsUseCase: GetDiscussionsUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    //Data
    private val discussionsLiveData = MutableLiveData<List<Discussions>>()
    private val searchQueryLiveData = MutableLiveData<String>()

    //ActionLiveData
    private val openDiscussionActionLiveData = ActionLiveData<DiscussionData>()

    //LiveData
    val openDiscussionAction: LiveData<DiscussionData> get() = openDiscussionActionLiveData
    val isClearButtonEnabled: LiveData<Boolean> = searchQueryLiveData.map { !it.isBlank() }
    val discussions: LiveData<List<Discussions>> =
        CombinedLiveData(
            searchQueryLiveData,
            discussionsLiveData
        ) {
        // The query comes first and the loaded list second, matching the order of the sources. A
        // blank query shows nothing rather than everything. Otherwise the trimmed query is matched
        // case-insensitively within the topic, so " math " finds "Maths homework", and a null
        // topic never matches.
        val query = it[0] as String
        val discussionsData = it[1] as List<Discussions>
        if (query.isBlank()) {
            listOf()
        } else {
            discussionsData.filter { discussion ->
                discussion.topic.orEmpty().contains(query.trim(), ignoreCase = true)
            }
        }
    }

    //LifeCycle
    init {
        onLoad()
    }

    //Listeners
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Without a connection no request is made: the spinner is turned off, the no-connection
        // action fires, and the previous list stays.
        if (!isInternetAvailable()) {
            showProgressLiveData.value = false
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        getDiscussionsUseCase(viewModelScope, GetDiscussionsUseCase.Params(withSync)) {
            showProgressLiveData.value = false
            // A missing value counts as a failure and shows the server error dialog, leaving the
            // previous list in place.
            it.valueOrNull?.let { discussions ->
                discussionsLiveData.value = discussions
            } ?: run {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false)
            }
        }
    }


    fun onDiscussionItemClicked(id: String) {
        getCurrentUserInfoUseCase(viewModelScope, Any()) { result ->
            result.valueOrNull?.let {
                val discussionData = DiscussionData(
                    discussionId = id,
                    schoolClassId = it.schoolClassId,
                    pupilId = it.pupilId.ifBlank { null }
                )
                openDiscussionActionLiveData.value = discussionData
            }
        }
    }

    fun onSearchQueryChanged(query: String) {
        this.searchQueryLiveData.value = query
    }

    fun onBackPressed() {
        popActionLiveData.value = true
    }

}
