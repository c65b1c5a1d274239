/*
 * Loads the class register settings and exposes them as a state flow that holds null until the
 * first result arrives. Loading starts in init and reruns through onLoad, which drives the base
 * class's progress and error live data. A navigation request sends the loaded register id through
 * a channel as a one-shot event.
 */
package com.renvirix.presentation.screen.classregister.settings

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.classregister.ClassRegisterSettingsFullInfoUiModel
import com.renvirix.domain.classregister.GetClassRegisterSettingsFullInfoUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ClassRegisterSettingsViewModel(
    private val getClassRegisterSettingsFullInfoUseCase: GetClassRegisterSettingsFullInfoUseCase
) : BaseViewModel() {

    internal val _fullSettingsData =
        MutableStateFlow<ClassRegisterSettingsFullInfoUiModel?>(null)
    val fullSettingsData: StateFlow<ClassRegisterSettingsFullInfoUiModel?> = _fullSettingsData.asStateFlow()

    /**
     * Read through receiveAsFlow, so each id reaches one collector and is not replayed to later
     * ones.
     */
    private val _openClassRegisterSettingsSubjectsEvent = Channel<String>()
    val openClassRegisterSettingsSubjectsEvent: Flow<String> =
        _openClassRegisterSettingsSubjectsEvent.receiveAsFlow()

    init {
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Both the error path and the value path below clear progress.
        showProgressLiveData.value = true
        viewModelScope.launch {
            getClassRegisterSettingsFullInfoUseCase.execute(
                GetClassRegisterSettingsFullInfoUseCase.Params()
            )
                .catch {
                    // A failure shows the server error dialog and ends the flow, leaving any
                    // earlier settings in place.
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    showProgressLiveData.value = false
                }
                .collectLatest {
                    showProgressLiveData.value = false
                    _fullSettingsData.value = it
                }
        }
    }


    fun openClassRegisterSettingsSubjectsScreen() {
        val registerId = fullSettingsData.value?.registerId
            ?: ""
        // Launched because send on this rendezvous channel suspends until the screen receives the
        // id.
        viewModelScope.launch {
            _openClassRegisterSettingsSubjectsEvent.send(registerId)
        }
    }

}
