/*
 * Drives a details screen for one class-register remark. At construction it copies the passed
 * RecordUiModel into state flows, then compares the current user with the remark's creator to
 * decide whether edit and delete controls appear. Edit and close requests leave as one-shot
 * channel events, while deletion runs a use-case flow and reports progress and errors through the
 * base class's LiveData.
 */
package com.renvirix.presentation.screen.classregister.remark

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.classregister.DeleteClassRegisterRecordUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ClassRegisterRemarkDetailsViewModel(
    private val remarkData: RecordUiModel,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val deleteClassRegisterRecordUseCase: DeleteClassRegisterRecordUseCase,
) : BaseViewModel() {

    /**
     * Null when no week in remarkData.weekList is flagged selected; if several are, find keeps the
     * first.
     */
    private val _selectedWeek = MutableStateFlow<ClassRegisterWeekModel?>(null)
    val selectedWeek: StateFlow<ClassRegisterWeekModel?> = _selectedWeek.asStateFlow()

    private val _notesText = MutableStateFlow("")
    val notesText: StateFlow<String> = _notesText.asStateFlow()

    private val _createdByText = MutableStateFlow(Pair("", ""))
    val createdByText: StateFlow<Pair<String, String>> = _createdByText.asStateFlow()

    private val _lastEditedByText = MutableStateFlow(Pair("", ""))
    val lastEditedByText: StateFlow<Pair<String, String>> = _lastEditedByText.asStateFlow()

    /**
     * Starts false so the controls stay hidden until the user lookup in init completes, and stays
     * false if that lookup fails.
     */
    private val _isMenuButtonsVisible = MutableStateFlow(false)
    val isMenuButtonsVisible: StateFlow<Boolean> = _isMenuButtonsVisible.asStateFlow()

    /**
     * Rendezvous channel: send suspends until the screen collects, so each close request is
     * delivered once instead of being replayed to new collectors.
     */
    private val _closeScreenEvent = Channel<Any>()
    val closeScreenEvent: Flow<Any> = _closeScreenEvent.receiveAsFlow()

    private val _openEditRemarkScreenEvent = Channel<RecordUiModel>()
    val openEditRemarkScreenEvent: Flow<RecordUiModel> = _openEditRemarkScreenEvent.receiveAsFlow()

    init {

        _selectedWeek.value = remarkData.weekList.find { it.isSelected }
        _notesText.value = remarkData.notes
        _createdByText.value = Pair(remarkData.createdByName, remarkData.createdAt)
        _lastEditedByText.value = Pair(remarkData.lastEditByName, remarkData.updatedAt)

        // Menu buttons are shown only to the user who created the remark
        viewModelScope.launch {
            // first() reads a single user value, so later changes to the current user never update
            // button visibility.
            val currentUser = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).first()
            _isMenuButtonsVisible.value = currentUser.id == remarkData.createdById
        }
    }

    fun onEditRemarkClick() {
        viewModelScope.launch {
            _openEditRemarkScreenEvent.send(remarkData)
        }
    }

    fun onDeleteRecord() {
        // Set before launching so progress appears at once; both the catch and collect branches
        // turn it off.
        showProgressLiveData.value = true
        viewModelScope.launch {
            deleteClassRegisterRecordUseCase.execute(
                DeleteClassRegisterRecordUseCase.Params(
                    recordId = remarkData.recordId
                )
            ).catch {
                showProgressLiveData.value = false
                // A failed delete keeps the screen open with the error.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }.collectLatest {
                // Closing waits for an emission: if the delete flow completes without emitting,
                // progress stays shown and no close event is sent.
                showProgressLiveData.value = false
                _closeScreenEvent.send(Any())
            }
        }
    }
}
