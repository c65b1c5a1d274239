package com.renvirix.presentation.screen.conversations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.schoolinfo.UpdateUnreadDataUseCase
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.ConflatedJob
import org.koin.core.component.inject

/**
 * The list state shared by the conversation list screens: loaded conversations, the page counter
 * (-1 once the last page is reached) and the search query.
 */
abstract class BaseConversationsViewModel : BaseSchoolClassViewModel() {

    protected val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase by inject()
    private val updateUnreadDataUseCase: UpdateUnreadDataUseCase by inject()

    protected val conversationsLiveData = MutableLiveData<List<ConversationInfo>>()
    protected val pageNumberLiveData = MutableLiveData(1)
    protected val searchQueryLiveData = MutableLiveData<String>()
    protected val loadConversationsJob = ConflatedJob()

    val pageNumber: LiveData<Int>
        get() = pageNumberLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Every load starts again from the first page.
        pageNumberLiveData.value = 1
    }

    fun updateConversation() {
        onLoad(isInternetAvailable())
    }

    protected fun getUnreadStatus() {
        updateUnreadDataUseCase(viewModelScope, UpdateUnreadDataUseCase.Params())
    }
}
