/*
 * Holds the shared state and actions of the message list screens: paged loading, search and tab
 * filters, marking messages done or to do, and navigation events. The init block loads the
 * school's prohibited properties and the current pupil id. A reload via updateMessage replaces the
 * list at the current page number, while loadMoreMessages asks for the next page and stops paging
 * once a result brings no new items. Both read the filter LiveData at call time and fall back to
 * defaults when a value is unset. showProgressLiveData doubles as a busy flag that blocks further
 * paging.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.ConflatedJob
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Subclasses fill the filter and query LiveData and may override getUnreadStatus, which runs after
 * every full reload.
 */
abstract class BaseMessagesViewModel : BaseSchoolClassViewModel() {
    private val markMessageAsDoneUseCase by inject<MarkMessageAsDoneUseCase>()
    private val getMessagesUseCase by inject<GetMessagesUseCase>()
    protected val getMessageUseCase by inject<GetMessageUseCase>()
    protected val getCurrentUserInfoUseCase by inject<GetCurrentUserInfoUseCase>()
    private val getSchoolProhibitedPropertiesByIdUseCase by inject<GetSchoolProhibitedPropertiesByIdUseCase>()

    private val openSignaturesActionLiveData = ActionLiveData<String>()
    private val openAttendanceActionLiveData = ActionLiveData<String>()
    private val showMessageStatusActionLiveData = ActionLiveData<Boolean>()

    private val schoolProhibitedTypePropertiesLiveData = MutableLiveData<List<SchoolPropertiesType>>()

    protected val messagesLiveData = MutableLiveData<List<MessageInfoItem>>()
    protected val searchFilterLiveData = MutableLiveData(SearchFilter.NONE)
    protected val pupilIdLiveData = MutableLiveData<String>()
    protected val currentTabLiveData = MutableLiveData(MessagesFilter.TO_DO)
    protected val searchQueryLiveData = MutableLiveData<String>()
    protected val openMessageActionLiveData = ActionLiveData<MessageDetailsData>()
    protected val schoolIdLiveData = MutableLiveData<String>()
    protected val employeeTypeLiveData = MutableLiveData<OrganizationEmployeesType>()
    protected val participantsTypeLiveData = MutableLiveData<OrganizationParticipantsType>()

    /**
     * Starts at 1; loadMoreMessages sets it to -1 once the list stops growing, which blocks
     * further paging until onLoad resets it.
     */
    protected val pageNumberLiveData = MutableLiveData(1)

    val isClearButtonEnabled: LiveData<Boolean> = searchQueryLiveData.map { query ->
        query.isNullOrEmpty().not()
    }

    /**
     * Each read of this getter builds a new mapped LiveData, so observers should keep the instance
     * they get once.
     */
    val hideVideoCalls: LiveData<Boolean>
        get() = schoolProhibitedTypePropertiesLiveData.map { props -> props.contains(SchoolPropertiesType.VIDEO_CALLS) }
    val openMessageAction: LiveData<MessageDetailsData>
        get() = openMessageActionLiveData
    val openSignaturesAction: LiveData<String>
        get() = openSignaturesActionLiveData
    val openAttendanceAction: LiveData<String>
        get() = openAttendanceActionLiveData
    val showMessageStatusAction: LiveData<Boolean>
        get() = showMessageStatusActionLiveData
    val pageNumber: LiveData<Int>
        get() = pageNumberLiveData
    val searchFilter: LiveData<SearchFilter>
        get() = searchFilterLiveData

    /**
     * Holds the job of the latest page request.
     */
    protected var loadMessagesJob = ConflatedJob()

    init {
        viewModelScope.launch {
            // Only Success results reach the LiveData, so a failed load leaves the last known
            // properties in place, or none before the first success.
            getSchoolProhibitedPropertiesByIdUseCase(GetSchoolProhibitedPropertiesByIdUseCase.Params())
                .flowOn(Dispatchers.IO)
                .filter { result -> result is Result.Success }
                .collect { result ->
                    schoolProhibitedTypePropertiesLiveData.value = result.valueOrNull
                }
        }
        viewModelScope.launch {
            val pupilIdAsyncResult = async {
                getCurrentUserInfoUseCase(Any())
            }
            // An empty string stands in when the user info call fails or has no pupil id.
            pupilIdLiveData.value = pupilIdAsyncResult.await().valueOrNull?.pupilId ?: ""
        }
        // Copies the employee and participant types from the inherited employeesType and
        // participantsType values.
        employeeTypeLiveData.value = employeesType.value
        participantsTypeLiveData.value = participantsType.value
    }

    override fun onLoad(withSync: Boolean) {
        if (isInternetAvailable().not()) {
            showProgressLiveData.value = false
        }
        // Resetting to 1 also clears the -1 end marker, so paging can start again.
        pageNumberLiveData.value = 1
    }

    fun onMessageSignaturesClick(item: MessageInfoItem) {
        openSignaturesActionLiveData.value = item.id
    }

    fun onMessageAttendanceClick(item: MessageInfoItem) {
        openAttendanceActionLiveData.value = item.id
    }

    open fun markMessageDoneOrToDo(messageId: String, isDone: Boolean) {
        // On success the progress indicator is turned off by the updateMessage reload, and on
        // failure it is turned off directly. Any other result leaves it as it is.
        showProgressLiveData.value = true
        markMessageAsDoneUseCase(
            viewModelScope,
            MarkMessageAsDoneUseCase.Params(messageId, isDone)
        ) { result ->
            when (result) {
                is Result.Success -> {
                    showMessageStatusActionLiveData.value = isDone
                    updateMessage()
                }
                is Result.Failure -> {
                    showProgressLiveData.value = false
                    markMessageAsDoneErrorHandle(result)
                }
                else -> return@markMessageAsDoneUseCase
            }
        }
    }

    /**
     * Every dialog uses the same body text and differs only in title. A MobileServiceError with
     * code 404 gets the not found title, and any other code gets the server error title. For other
     * failures, an error message that contains the localized error_message_update text gets the
     * validation title, and everything else gets the server error title.
     */
    private fun markMessageAsDoneErrorHandle(it: Result.Failure) {
        when (it) {
            is Result.Failure.MobileServiceError -> {
                if (it.errorCode == 404) {
                    showErrorActionLiveData.value = DialogInfo(
                        title = R.string.error_alert_not_found,
                        messageResId = R.string.msg_update_message
                    )
                } else {
                    showErrorActionLiveData.value = DialogInfo(
                        title = R.string.server_error_message,
                        messageResId = R.string.msg_update_message
                    )
                }
            }
            else -> {
                // A null error or null message becomes an empty string, which takes the server
                // error branch unless the localized text is itself empty.
                if (it.error?.message
                        .orEmpty()
                        .contains(context.getString(R.string.error_message_update))
                ) {
                    showErrorActionLiveData.value = DialogInfo(
                        title = R.string.error_alert_validation_error,
                        messageResId = R.string.msg_update_message
                    )
                } else {
                    showErrorActionLiveData.value = DialogInfo(
                        title = R.string.server_error_message,
                        messageResId = R.string.msg_update_message
                    )
                }
            }
        }
    }

    /**
     * No-op hook; it is called in updateMessage after the list is set and before the progress
     * indicator is hidden.
     */
    protected open suspend fun getUnreadStatus() = Unit

    fun updateMessage() {
        showProgressLiveData.value = true
        viewModelScope.launch {
            // Reloads with the current page number and isReplacingList set to true. If the number
            // is -1 after paging ended, that value is sent as is.
            val pageNumber = pageNumberLiveData.value ?: 1
            val currentTab = currentTabLiveData.value ?: MessagesFilter.TO_DO
            val searchFilter = searchFilterLiveData.value ?: SearchFilter.NONE
            val query = searchQueryLiveData.value.orEmpty()
            val employeesType = employeeTypeLiveData.value ?: OrganizationEmployeesType.TEACHERS
            val participantsType = participantsTypeLiveData.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN
            val resultUi = getMessagesUseCase(
                GetMessagesUseCase.Params(
                    pageNumber = pageNumber,
                    isReplacingList = true,
                    messageFilter = currentTab,
                    searchFilter = searchFilter,
                    searchQuery = query,
                    employeesType = employeesType,
                    participantsType = participantsType
                )
            ).valueOrNull
            // A failed request keeps the list already shown, but the progress indicator is still
            // hidden below.
            if (resultUi != null) {
                messagesLiveData.value = resultUi
            }
            getUnreadStatus()
            showProgressLiveData.value = false
        }
    }

    fun loadMoreMessages() {
        val pageNumber = pageNumberLiveData.value ?: 1
        val showProgress = showProgressLiveData.value ?: false
        // Paging is skipped while a load shows progress or once the end marker -1 is set.
        if (showProgress.not() && pageNumber >= 0) {
            val increasePageNumber = pageNumber + 1
            val currentTab = currentTabLiveData.value ?: MessagesFilter.TO_DO
            val searchFilter = searchFilterLiveData.value ?: SearchFilter.NONE
            val query = searchQueryLiveData.value.orEmpty()
            // Snapshot of the list before the request, used to detect whether the next page added
            // anything.
            val previousData = messagesLiveData.value
            val employeesType = employeeTypeLiveData.value ?: OrganizationEmployeesType.TEACHERS
            val participantsType = participantsTypeLiveData.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN
            // The request captures the filters as they were when paging started, so later filter
            // changes do not alter it.
            loadMessagesJob += viewModelScope.launch {
                val messagesUi = getMessagesUseCase(
                    GetMessagesUseCase.Params(
                        pageNumber = increasePageNumber,
                        isReplacingList = false,
                        messageFilter = currentTab,
                        searchFilter = searchFilter,
                        searchQuery = query,
                        employeesType = employeesType,
                        participantsType = participantsType
                    )
                ).valueOrNull
                if (messagesUi != null) {
                    // The result is assigned as the whole list, so it is compared with the earlier
                    // list by size. For example, 20 items before and 20 after sets -1, while 20
                    // before and 35 after keeps the advanced page.
                    messagesLiveData.value = messagesUi
                    // No new items arrived, so there are no further pages to load
                    if (messagesUi.size == previousData?.size) {
                        pageNumberLiveData.value = -1
                    }
                }
            }
            // The page number advances right after launch without waiting for the result. When a
            // later result brings no new items, the -1 set inside the coroutine overrides it.
            pageNumberLiveData.value = increasePageNumber
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        if (isInternetAvailable().not()) {
            showProgressLiveData.value = false
            // Each call sends a new Object so the no internet action carries a distinct value.
            showNoInternetConnectionActionLiveData.value = Object()
        }
    }

    protected fun hasVideoCalls(): Boolean {
        // Returns true only when the properties have loaded and do not list VIDEO_CALLS. Before
        // the first successful load it returns false.
        return schoolProhibitedTypePropertiesLiveData.value?.contains(SchoolPropertiesType.VIDEO_CALLS)?.not()
            ?: false
    }
}
