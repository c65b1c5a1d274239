/*
 * Drives the child class info screen: one class info value, fetched by a use case, feeds the
 * teacher list, class name, picture and empty-list flag through mapped LiveData. Loading in init
 * comes from a cached read without sync, a reload on each inventory emission, and an initial load
 * that syncs when online. Refresh and reloads go through getChildClassInfo, which toggles progress
 * and shows a server error dialog on a missing value.
 */
package com.renvirix.presentation.screen.childclassinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.childclassinfo.GetChildClassInfoUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.childclassinfo.ChildClassInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChildClassInfoViewModel(
    private val getChildClassInfoUseCase: GetChildClassInfoUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseSchoolClassViewModel() {
    private val childClassInfoLiveData = MutableLiveData<ChildClassInfo>()
    private val nameLiveData = MutableLiveData<String>()

    /**
     * These mapped values emit only after childClassInfoLiveData receives its first value; until
     * then observers get nothing.
     */
    val teacherList: LiveData<List<TeacherToClasses>> =
        childClassInfoLiveData.map { it.teachersList }

    val className: LiveData<String> =
        childClassInfoLiveData.map { it.className }

    val pictureUrl: LiveData<String> =
        childClassInfoLiveData.map { it.pictureUrl }

    /**
     * True when the teacher list is null or has no items.
     */
    val isTeacherListEmpty: LiveData<Boolean> =
        childClassInfoLiveData.map { it.teachersList.isNullOrEmpty() }

    init {
        // Params(false) reads without sync; this callback form runs in viewModelScope and drops a
        // missing value silently instead of showing an error.
        getChildClassInfoUseCase(viewModelScope, GetChildClassInfoUseCase.Params(false)) {
            it.getValueOrNull()?.let { childClassInfo ->
                childClassInfoLiveData.value = childClassInfo
            }
        }

        // Get current inventory
        viewModelScope.launch {
            // collectLatest cancels a reload still running when a newer inventory arrives, so only
            // the newest inventory's load completes.
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest { result ->
                if (result is Result.Success) {
                    result.value?.let { inventory ->
                        nameLiveData.value = inventory.name
                        getChildClassInfo(isInternetAvailable())
                    }
                }
            }
        }

        onLoad(isInternetAvailable())
    }

    fun getName(): LiveData<String> {
        return nameLiveData
    }

    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch {
            getChildClassInfo(withSync)
        }
    }

    override fun onRefresh() {
        val withSync = isInternetAvailable()
        // An offline refresh still loads, only without sync, after signalling the no-internet
        // action.
        if (!withSync) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(withSync)
    }

    private suspend fun getChildClassInfo(withSync: Boolean) {
        showProgressLiveData.value = true
        val childClassInfo = getChildClassInfoUseCase(
            GetChildClassInfoUseCase.Params(withSync)
        ).getValueOrNull()

        showProgressLiveData.value = false
        childClassInfo?.let {
            childClassInfoLiveData.value = it
        } ?: run {
            showErrorActionLiveData.value = DialogInfo(
                R.string.server_error_message
            )
        }
    }
}
