/*
 * Loads today's absence messages through a use case and exposes them as LiveData, along with an
 * emptiness flag and a progress flag. A load starts at construction. Another load starts each time
 * the current-inventory flow emits a successful, non-null value. collectLatest cancels a reload
 * that is still running when a newer inventory value arrives.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.absences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.Messages
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class AbsencesListViewModel(
    private val getTodayAbsenceMessagesUseCase: GetTodayAbsenceMessagesUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel() {

    private val absenceMessagesLiveData = MutableLiveData<List<Messages>>()
    val absenceMessages: LiveData<List<Messages>> = absenceMessagesLiveData
    /**
     * This value is derived from the list, so it emits nothing before the first list is set. A
     * failed load yields an empty list, so the placeholder shows then as well.
     */
    val showPlaceholder = absenceMessages.map { it.isEmpty() }

    init {
        // Reload the absences whenever a current inventory becomes available
        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest { result ->
                if (result is Result.Success && result.value != null) {
                    getAbsences(isInternetAvailable())
                }
            }
        }
        onLoad()
    }

    fun onRefresh(withSync: Boolean = false) {
        // With no sync requested, onLoad falls back to the base class's default argument.
        if (!withSync) return onLoad()
        // A sync is requested only when the device is online, so a pull while offline still
        // reloads without syncing.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        viewModelScope.launch {
            getAbsences(withSync)
        }
    }

    private suspend fun getAbsences(withSync: Boolean) {
        showProgressLiveData.value = true

        val result = getTodayAbsenceMessagesUseCase(
            GetTodayAbsenceMessagesUseCase.Params(withSync)
        )
        // Any result other than Result.Success.Value, including failures, becomes an empty list
        // rather than leaving the old messages on screen.
        absenceMessagesLiveData.value = (result as? Result.Success.Value)?.value ?: emptyList()

        showProgressLiveData.value = false
    }
}
