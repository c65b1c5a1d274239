package com.renvirix.presentation.screen.class_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Activity-scoped: the child's class screens ask it to open the settings of the child in the
 * current class, and it hands them the child's pupil id, which the pupil profile they open reads.
 */
class ClassContainerViewModel(
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    private val openClassSettingsLiveData = ActionLiveData<String>()
    val openClassSettings: LiveData<String> get() = openClassSettingsLiveData

    fun openClassSettings() {
        getCurrentUserInfoUseCase(viewModelScope, Any()) { result ->
            result.getValueOrNull()?.pupilId?.let { openClassSettingsLiveData.value = it }
        }
    }
}
