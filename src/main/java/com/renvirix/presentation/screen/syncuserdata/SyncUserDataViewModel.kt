package com.renvirix.presentation.screen.syncuserdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.user.SyncUserDataUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SyncUserDataViewModel(
    private val syncUserDataUseCase: SyncUserDataUseCase
) : BaseViewModel() {

    private val startInventoryActivityActionLiveData = ActionLiveData<Any>()
    val startInventoryActivityAction: LiveData<Any> = startInventoryActivityActionLiveData

    private var cleanJob: Job? = null

    /**
     * Runs in viewModelScope, so if the ViewModel is cleared before the 3000 ms pause ends, no
     * navigation signal is posted. Later calls return the job of the first.
     */
    fun clean(): Job = cleanJob ?: viewModelScope.launch {
        syncUserDataUseCase.invoke(this, SyncUserDataUseCase.Params())
        delay(3000)
        // The signal is posted only after the use case call returns and a further 3000 ms have
        // passed.
        startInventoryActivityActionLiveData.postValue(Any())
    }.also { cleanJob = it }

}
