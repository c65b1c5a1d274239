package com.renvirix.presentation.screen.discussions.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.entities.Discussions
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.ConflatedJob
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.discussions.DiscussionData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DiscussionsListViewModel(
    discussionParams: DiscussionParams?,
    private val getDiscussionsUseCase: GetDiscussionsUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val isHasUnreadDiscussionsUseCase: IsHasUnreadDiscussionsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
) : BaseSchoolClassViewModel() {

    private val discussionsLiveData = MutableLiveData<List<Discussions>>()
    private val openDiscussionActionLiveData = ActionLiveData<DiscussionData>()
    private val createDiscussionActionLiveData = ActionLiveData<String>()
    private val notifyIsHasUnreadDiscussionsActionLiveData = ActionLiveData<Boolean>()
    private val openClassSettingsActionLiveData = ActionLiveData<Pair<String, Boolean>>()

    val discussions: LiveData<List<Discussions>> = discussionsLiveData
    val showPlaceholder = Transformations.map(discussions) { it.isEmpty() }

    val openDiscussionAction: LiveData<DiscussionData> =
        openDiscussionActionLiveData

    val hint: LiveData<Hint> =
        Transformations.switchMap(isParent) { isParent ->
            if (isParent) {
                Transformations.map(employeesType) { employeeType ->
                    Hint.ForParent(employeeType)
                }
            } else {
                liveData { emit(Hint.ForTeacher) }
            }
        }

    val showCreateButton = Transformations.map(isParent) { !it }

    val createDiscussionAction: LiveData<String> = createDiscussionActionLiveData

    val openClassSettingsAction: LiveData<Pair<String, Boolean>> =
        openClassSettingsActionLiveData

    val notifyIsHasUnreadDiscussionsAction: LiveData<Boolean> =
        notifyIsHasUnreadDiscussionsActionLiveData

    init {
        discussionParams?.let {
            openDiscussion(
                id = it.discussionId, isNewFileFromPush = it.isNewFile
            )
        }

        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest { result ->
                if (result is Result.Success<*> && result.value != null) {
                    isTeamClassLiveData.value =
                        ((result.value as CurrentInventory).type == CurrentInventory.Type.TEAM_CLASS)

                    syncDiscussions(isInternetAvailable())
                }
            }
        }
        onLoad(isInternetAvailable())
    }

    override fun onRefresh() {
        val isInternetAvailable = isInternetAvailable()
        if (!isInternetAvailable) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(isInternetAvailable)
    }

    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch {
            syncDiscussions(withSync)
        }
    }

    private suspend fun syncDiscussions(withSync: Boolean) {
        showProgressLiveData.value = true
        val result = getDiscussionsUseCase(
            GetDiscussionsUseCase.Params(withSync)
        )
        showProgressLiveData.value = false

        val discussions = result.getValueOrNull()
        if (discussions == null) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)

            discussionsLiveData.value = emptyList()
        } else {
            discussionsLiveData.value = discussions
        }

        if (!withSync) {
            return
        }

        isHasUnreadDiscussionsUseCase(
            IsHasUnreadDiscussionsUseCase.Params()
        ).getValueOrNull()
            ?.let { isHasUnreadDiscussions ->
                notifyIsHasUnreadDiscussionsActionLiveData.value =
                    isHasUnreadDiscussions
            }
    }

    fun onDiscussionItemClicked(id: String) {
        openDiscussion(id = id)
    }

    private fun openDiscussion(id: String, isNewFileFromPush: Boolean = false) {
        getCurrentUserInfoUseCase(
            viewModelScope,
            Any()
        ) { result ->
            result.getValueOrNull()?.let { userInfo ->
                openDiscussionActionLiveData.value = DiscussionData(
                    discussionId = id,
                    schoolClassId = userInfo.schoolClassId,
                    pupilId = userInfo.pupilId.ifBlank { null },
                    isNewFile = isNewFileFromPush
                )
            }
        }
    }

    fun onCreateClicked() {
        getCurrentUserInfoUseCase(
            viewModelScope,
            Any()
        ) { result ->
            result.getValueOrNull()?.let { userInfo ->
                createDiscussionActionLiveData.value = userInfo.schoolClassId
            }
        }
    }

    fun openClassSettings() {
        val isParent = isParent.value ?: false

        getCurrentUserInfoUseCase(
            viewModelScope,
            Any()
        ) { result ->
            result.getValueOrNull()?.let { userInfo ->
                if (isParent) {
                    openClassSettingsActionLiveData.value =
                        userInfo.pupilId to isParent
                } else {
                    openClassSettingsActionLiveData.value =
                        userInfo.schoolClassId to isParent
                }
            }
        }
    }

    fun onResume() {
        if (showProgressLiveData.value == true) return
        onLoad(isInternetAvailable())
    }

    sealed class Hint {
        data class ForParent(val employeeType: OrganizationEmployeesType?) :
            Hint()

        object ForTeacher : Hint()
    }

    private val pushInventoryJob = ConflatedJob()

    fun loadFromPush(discussionParams: DiscussionParams?) {
        discussionParams?.let {
            openDiscussion(
                id = it.discussionId, isNewFileFromPush = it.isNewFile
            )
        }

        pushInventoryJob += viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest { result ->
                if (result is Result.Success<*> && result.value != null) {
                    onRefresh()
                }
            }
        }

        onLoad(isInternetAvailable())
    }
}
