package com.renvirix.presentation.screen.classregister.settings

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterDisabledSubjectsUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectUIBlock
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectsClickListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Class register subjects settings screen view model. Manages disabled subjects list.
 *
 * Properties:
 * * fullSubjectsData - [StateFlow] object that contains full subjects data for current class register
 * * closeScreenEvent - [Flow] object events - hides screen in case of applied changes
 */
class ClassRegisterSettingsSubjectsViewModel(
    private val registerId: String,
    private val getClassRegisterSubjectsForCurrentClassUseCase: GetClassRegisterSubjectsForCurrentClassUseCase,
    private val updateClassRegisterDisabledSubjectsUseCase: UpdateClassRegisterDisabledSubjectsUseCase
) : BaseViewModel(), ClassRegisterSettingsSubjectsClickListener {

    /**
     * Null means not loaded yet, which differs from an empty subjects list.
     */
    private val _fullSubjectsData = MutableStateFlow<List<ClassRegisterSettingsSubjectUIBlock>?>(null)
    val fullSubjectsData = _fullSubjectsData.asStateFlow()

    /**
     * Rendezvous channel: each close event goes to one collector and is not replayed on
     * resubscribe. send suspends until the screen collects.
     */
    private val _closeScreenEvent = Channel<Any>()
    val closeScreenEvent: Flow<Any> = _closeScreenEvent.receiveAsFlow()

    init {
        // Syncs only when the internet is available at construction.
        onLoad(isInternetAvailable())
    }

    /**
     * Method for data loading
     * @param withSync - true in case of loading with sync operation
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        viewModelScope.launch {
            getClassRegisterSubjectsForCurrentClassUseCase.execute(GetClassRegisterSubjectsForCurrentClassUseCase.Params(registerId))
                .catch {
                    // On failure collectLatest never runs, so progress must be hidden here too.
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    showProgressLiveData.value = false
                }
                .collectLatest {
                    showProgressLiveData.value = false
                    _fullSubjectsData.value = it
                }
        }
    }

    override fun onSelectSubject(subjectId: String) {
        // Flips isDisabled on the shared block in place. The list reference stays the same, so
        // fullSubjectsData emits nothing. An unknown id, or data not loaded yet, is a no-op.
        _fullSubjectsData.value?.find { it.subjectId == subjectId }?.let { subject ->
            subject.isDisabled = !subject.isDisabled
        }
    }

    /**
     * Method to update data on server
     */
    fun onSaveClicked() {
        showProgressLiveData.value = true
        // Snapshot taken before launching. Toggles made after this are not saved. If nothing has
        // loaded yet, nothing is sent.
        val disabledSubjectList = _fullSubjectsData.value?.let { data ->
            data.filter { it.isDisabled }.map { it.subjectId }
        } ?: run {
            showProgressLiveData.value = false
            return
        }
        viewModelScope.launch {
            updateClassRegisterDisabledSubjectsUseCase.execute(
                UpdateClassRegisterDisabledSubjectsUseCase.Params(disabledSubjectList)
            )
                .catch {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    showProgressLiveData.value = false
                }
                .collectLatest {
                    showProgressLiveData.value = false
                    _closeScreenEvent.send(Any())
                }
        }
    }
}
