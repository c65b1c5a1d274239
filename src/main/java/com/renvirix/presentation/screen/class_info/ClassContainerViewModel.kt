package com.renvirix.presentation.screen.class_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Activity-scoped: the class screens of the main activity ask it to open the settings of the
 * current class, and it hands them the class id.
 */
class ClassContainerViewModel(
    private val getSchoolClassUseCase: GetSchoolClassUseCase
) : BaseViewModel() {

    private val openClassSettingsLiveData = ActionLiveData<String>()
    val openClassSettings: LiveData<String> get() = openClassSettingsLiveData

    fun openClassSettings() {
        getSchoolClassUseCase(viewModelScope, GetSchoolClassUseCase.Params()) { result ->
            result.getValueOrNull()?.id?.let { openClassSettingsLiveData.value = it }
        }
    }
}
