/*
 * Drives a paged class screen by exposing the current inventory's name, a class-settings hint flow
 * and two action streams. In init it collects the inventory flow and copies each successful,
 * non-null inventory's name into `name`. A page change posts a keyboard-hide action, and any page
 * other than 0 starts a feature check. A disabled result posts the disabled data and then a
 * request for the pupils list page.
 */
package com.renvirix.presentation.screen.pupilsabsences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.settings.Hint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PupilsAndAbsencesViewModel(
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase
) : BaseSchoolClassViewModel() {

    private val showDisabledFeatureActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()
    val showDisabledFeatureAction: LiveData<FeatureForClassData.Disabled>
        get() = showDisabledFeatureActionLiveData

    private val showPupilsListPageActionLiveData = ActionLiveData<Any>()
    val showPupilsListPageAction: LiveData<Any>
        get() = showPupilsListPageActionLiveData

    private val nameLiveData = MutableLiveData<String>()

    val name: LiveData<String>
        get() = nameLiveData

    // Emits only while the hint has not been shown yet and marks it as shown.
    val isSettingsHintShown: Flow<Boolean> = getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.CLASS_SETTINGS))
        .filter { !it }
        .distinctUntilChanged()
        .onEach { setIsHintShownUseCase(SetIsHintShownUseCase.Params(Hint.CLASS_SETTINGS)) }

    /**
     * Holds the latest feature check so that a new page change can cancel it first.
     */
    private var plusFeatureJob: Job? = null

    init {
        viewModelScope.launch {
            // `collectLatest` drops any still-running handling when a new result arrives; failures
            // and null values leave the last name unchanged.
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params())
                .collectLatest { result ->
                    if (result is Result.Success) {
                        result.value?.let { currentInventory ->
                            nameLiveData.value = currentInventory.name
                        }
                    }
                }
        }
    }

    fun onPageSelected(position: Int) {
        // Posted on every page change, including a return to page 0.
        hideKeyboardActionLiveData.value = Any()

        // Page 0 never triggers the check; for example, selecting page 2 runs it and selecting
        // page 0 does not.
        if (position != 0) {
            checkIsClassBasic()
        }
    }

    private fun checkIsClassBasic() {
        // Cancelling first means rapid swipes leave one pending check, so results from an earlier
        // swipe are not posted.
        plusFeatureJob?.cancel()
        plusFeatureJob = viewModelScope.launch {
            val result = checkIsFeatureEnabledForClassUseCase(
                CheckIsFeatureEnabledForClassUseCase.Params()
            )

            // A null value ends the coroutine without posting, and an enabled result posts nothing
            // either.
            result.getValueOrNull()?.let { data ->
                if (data is FeatureForClassData.Disabled) {
                    // The disabled data is posted before the page request, in that order.
                    showDisabledFeatureActionLiveData.value = data
                    showPupilsListPageActionLiveData.value = Any()
                }
            } ?: return@launch
        }
    }
}
