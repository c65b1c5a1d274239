/*
 * Backs a screen for creating or editing one class register remark, where the user picks a week
 * and writes notes. The passed RecordUiModel seeds the week list, the selected week and the notes
 * in init. From then on, the picker, the notes box and the save-button state all read state flows.
 * Saving first requests the approve status of the selected week, and the catch and collect
 * handlers receive this view model. That is how saveRemark, deleteLocalRemark and the internal
 * channels are reachable outside the class. One-shot UI events use Channels exposed through
 * receiveAsFlow, so each sent event is delivered to a single collector.
 */
package com.renvirix.presentation.screen.classregister.remark

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.domain.classregister.DeleteLocalRecordUseCase
import com.renvirix.domain.classregister.GetClassRegisterApproveStatusUseCase
import com.renvirix.domain.classregister.SaveClassRegisterRecordUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterRecordUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.ui.views.week_picker.adapter.WeekPickerExternalClickListener
import com.renvirix.ui.views.week_picker.adapter.WeekPickerUIBlock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.UUID

@Suppress("OPT_IN_USAGE")
class ClassRegisterCreateOrEditRemarkViewModel(
    private val remarkData: RecordUiModel,
    private val getClassRegisterApproveStatusUseCase: GetClassRegisterApproveStatusUseCase,
    private val saveClassRegisterRecordUseCase: SaveClassRegisterRecordUseCase,
    private val updateClassRegisterRecordUseCase: UpdateClassRegisterRecordUseCase,
    private val deleteLocalRecordUseCase: DeleteLocalRecordUseCase
) : BaseViewModel(), WeekPickerExternalClickListener {

    // Ui:
    private val _weekList: MutableStateFlow<List<ClassRegisterWeekModel>> = MutableStateFlow(emptyList())
    /**
     * Every new value of _weekList is remapped as a whole into picker blocks.
     */
    val weeksForWeekPicker: Flow<List<WeekPickerUIBlock>> = _weekList
        .filterNotNull()
        .map { weekList -> weekList.mapWeekListToPickerBlocks() }

    /**
     * Set only in init and never changed afterwards. During an update it tells whether the week
     * was changed, and it is the week whose record deleteLocalRemark removes.
     */
    private val _initialSelectedWeek: MutableStateFlow<ClassRegisterWeekModel?> = MutableStateFlow(null)
    private val _selectedWeek: MutableStateFlow<ClassRegisterWeekModel?> = MutableStateFlow(null)
    val selectedWeek: StateFlow<ClassRegisterWeekModel?> = _selectedWeek
        .asStateFlow()

    private val _notesText: MutableStateFlow<String> = MutableStateFlow("")
    val notesText: StateFlow<String> = _notesText
        .asStateFlow()

    /**
     * Save is enabled only when a week is chosen and the notes hold a non-whitespace character.
     * For example, a selected week with notes "  " gives false.
     */
    val isSaveButtonEnabled: Flow<Boolean> = _selectedWeek
        .combine(_notesText) { week, notes ->
            notes.isNotBlank() && week != null
        }

    /**
     * Becomes true on any week pick or notes edit, even one that restores the original value, and
     * never goes back to false. Only onDiscardChangesClick reads it.
     */
    private val _isContentWasChanged: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * These are rendezvous channels, so send suspends until a collector takes the event; every
     * send runs inside viewModelScope.launch.
     */
    private val _closeScreenEvent: Channel<Any> = Channel()
    val closeScreenEvent: Flow<Any> = _closeScreenEvent
        .receiveAsFlow()
    internal val _closeAllScreensEvent: Channel<Any> = Channel()
    val closeAllScreensEvent: Flow<Any> = _closeAllScreensEvent
        .receiveAsFlow()
    private val _showDiscardChangesDialogEvent: Channel<Any> = Channel()
    val showDiscardChangesDialogEvent: Flow<Any> = _showDiscardChangesDialogEvent
        .receiveAsFlow()
    internal val _showClassRegisterChangedApprovedContentWarningEvent: Channel<Any> = Channel()
    val showClassRegisterChangedApprovedContentWarningEvent: Flow<Any> = _showClassRegisterChangedApprovedContentWarningEvent
        .receiveAsFlow()

    /**
     * The first week flagged isSelected becomes both the current and the initial week. If no week
     * is flagged, both stay null and saving stays disabled until one is picked.
     */
    init {
        _weekList.value = remarkData.weekList
        remarkData.weekList.firstOrNull { it.isSelected }.also {
            _selectedWeek.value = it
            _initialSelectedWeek.value = it
        }
        _notesText.value = remarkData.notes
    }

// ______ Ui logic start ______

// ____ Click listeners ____
    override fun saveSelectWeek(weekData: WeekPickerUIBlock) {
        // The picker block is matched back to a model by year and week number. A block with no
        // match leaves the selection and the changed flag as they were.
        _weekList.value.firstOrNull { it.year == weekData.year && it.weekNumberInYear == weekData.weekNumberInYear }.also {
            if (it != null) {
                _selectedWeek.value = it
                _isContentWasChanged.value = true
            }
        }

    }

    /**
     * Saving does not write directly: it first checks the approve status of the selected week.
     */
    fun onSaveClicked() {
        loadAndCheckWeekRecordListApprovedStatus()
    }

    /**
     * Any call marks the content as changed, even if the text is unchanged.
     */
    fun onNotesTextChanged(text: String) {
        _notesText.value = text
        _isContentWasChanged.value = true
    }

    /**
     * Closes straight away when nothing was edited; otherwise it asks the UI to show the discard
     * dialog.
     */
    fun onDiscardChangesClick() {
        viewModelScope.launch {
            if (_isContentWasChanged.value) {
                _showDiscardChangesDialogEvent.send(Any())
            } else {
                _closeScreenEvent.send(Any())
            }
        }
    }

// ______ Ui logic end ______

// ______ Action logic start ______

    private fun loadAndCheckWeekRecordListApprovedStatus() {
        // Returns silently when no week is selected, so no request is made.
        val selectedWeekData = _selectedWeek.value ?: return
        val selectedYearWithWeekNumber = generateYearWithWeekNumber(selectedWeekData)
        // The approve-status flow is collected with collectLatest. A newer emission cancels a
        // success handler still running for an older one.
        viewModelScope.launch {
            getClassRegisterApproveStatusUseCase.execute(GetClassRegisterApproveStatusUseCase.Params(
                classRegisterId = remarkData.classRegisterId,
                selectedYearWithWeekNumber = selectedYearWithWeekNumber
            ))
                .catch(approveStatusErrorHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel))
                .collectLatest(approveStatusSuccessHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel))
        }
    }

    fun saveRemark() {
        val selectedWeekData = _selectedWeek.value ?: return
        // The progress indicator is switched on here and is not switched off anywhere in this
        // class.
        showProgressLiveData.value = true
        val yearWithWeekNumber = generateYearWithWeekNumber(routeData = selectedWeekData)

        // An empty recordId means the remark is new. Each call generates a fresh random UUID, so
        // two calls would create two records.
        if (remarkData.recordId.isEmpty()) {
            // Save new remark
            viewModelScope.launch {
                saveClassRegisterRecordUseCase.execute(SaveClassRegisterRecordUseCase.Params(
                    recordId = UUID.randomUUID().toString(),
                    classRegisterId = remarkData.classRegisterId,
                    week = yearWithWeekNumber,
                    notes = _notesText.value
                ))
                    .catch(saveRemarkErrorHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel))
                    .collectLatest(saveRemarkSuccessHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel))
            }
        } else {
            // Save updated remark
            val weekWasChanged = (_initialSelectedWeek.value != null && _initialSelectedWeek.value != selectedWeekData)
            // The update sends the week as an Int, for example "202405" becomes 202405. The
            // success handler is told whether the week differs from the initial one; this is false
            // when there was no initial week.
            viewModelScope.launch {
                updateClassRegisterRecordUseCase.execute(UpdateClassRegisterRecordUseCase.Params(
                    recordId = remarkData.recordId,
                    week = yearWithWeekNumber.toInt(),
                    notes = _notesText.value
                ))
                    .catch(updateRemarkErrorHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel))
                    .collectLatest(updateRemarkSuccessHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel, oldWeekWasChanged = weekWasChanged))
            }
        }
    }

    /**
     * Uses the initial week, not the current one, so it targets the record as it was stored before
     * editing. If there was no initial week, it does nothing.
     */
    internal fun deleteLocalRemark() {
        val oldWeekData = _initialSelectedWeek.value ?: return
        val oldYearWithWeekNumber = generateYearWithWeekNumber(routeData = oldWeekData)
        viewModelScope.launch {
            deleteLocalRecordUseCase.execute(DeleteLocalRecordUseCase.Params(
                recordId = remarkData.recordId,
                week = oldYearWithWeekNumber
            ))
                .catch(deleteLocalRemarkErrorHandler(viewModel = this@ClassRegisterCreateOrEditRemarkViewModel))
                .collectLatest(deleteLocalRemarkSuccessHandler())
        }
    }

    /**
     * Builds the year followed by a two-digit week. For example, year 2024 with week 5 gives
     * "202405", and week 12 gives "202412".
     */
    private fun generateYearWithWeekNumber(routeData: ClassRegisterWeekModel): String {
        return if (routeData.weekNumberInYear < 10) "${routeData.year}" + "0" + "${routeData.weekNumberInYear}"
        else "${routeData.year}" + "${routeData.weekNumberInYear}"
    }

// ______ Action logic end ______
}
