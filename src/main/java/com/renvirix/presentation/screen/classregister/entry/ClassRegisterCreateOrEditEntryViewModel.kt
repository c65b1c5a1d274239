/*
 * Holds the state of a screen that creates or edits one class register record: its subject, week,
 * notes, homework and attachment count. The constructor seeds every field from the RecordUiModel
 * and starts loading the class's subjects. Each user edit updates its own StateFlow and marks the
 * content as changed, which later decides whether closing the screen asks for confirmation. Saving
 * first checks whether the selected week is approved, then either sends a warning event or calls
 * saveEntry. saveEntry creates or updates the record and ends by sending the record id through
 * saveAttachmentsEvent.
 */
package com.renvirix.presentation.screen.classregister.entry

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.domain.classregister.DeleteLocalRecordUseCase
import com.renvirix.domain.classregister.GetClassRegisterApproveStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassUseCase
import com.renvirix.domain.classregister.SaveClassRegisterRecordUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterRecordUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectUIBlock
import com.renvirix.ui.views.week_picker.adapter.WeekPickerExternalClickListener
import com.renvirix.ui.views.week_picker.adapter.WeekPickerUIBlock
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ClassRegisterCreateOrEditEntryViewModel(
    private val recordData: RecordUiModel,
    private val getClassRegisterSubjectsForCurrentClassUseCase: GetClassRegisterSubjectsForCurrentClassUseCase,
    private val getClassRegisterApproveStatusUseCase: GetClassRegisterApproveStatusUseCase,
    private val saveClassRegisterRecordUseCase: SaveClassRegisterRecordUseCase,
    private val updateClassRegisterRecordUseCase: UpdateClassRegisterRecordUseCase,
    private val deleteLocalRecordUseCase: DeleteLocalRecordUseCase
) : BaseViewModel(), WeekPickerExternalClickListener {
    /**
     * Stays null until the first subject load. Its order matches _subjectNameList, so a position
     * chosen in the name list maps back to the same block here.
     */
    internal val _fullSubjectsData =
        MutableStateFlow<List<ClassRegisterSettingsSubjectUIBlock>?>(null)

    internal val _subjectNameList = MutableStateFlow<List<String>>(listOf())
    val subjectNameList = _subjectNameList.asStateFlow()

    private val _selectedSubject =
        MutableStateFlow<ClassRegisterSettingsSubjectUIBlock?>(null)
    val selectedSubject = _selectedSubject.asStateFlow()

    private val _weekList = MutableStateFlow<List<ClassRegisterWeekModel>>(listOf())
    /**
     * The isSelected flag is copied from each week model. saveSelectWeek never writes to
     * _weekList, so these flags stay as recordData supplied them.
     */
    val weeksForWeekPicker = _weekList
        .filterNotNull()
        .map { weeks ->
            weeks.map { week ->
                WeekPickerUIBlock(
                    year = week.year,
                    weekNumberInYear = week.weekNumberInYear,
                    weekDuration = week.weekDurationText,
                    isSelected = week.isSelected
                )
            }
        }

    /**
     * Remembers the week the record started in. saveEntry compares against it to detect a move,
     * and deleteLocalRecord uses it as the old week key.
     */
    private val _initialSelectedWeek = MutableStateFlow<ClassRegisterWeekModel?>(null)
    private val _selectedWeek = MutableStateFlow<ClassRegisterWeekModel?>(null)
    val selectedWeek = _selectedWeek.asStateFlow()

    private val _notesText = MutableStateFlow("")
    val notesText = _notesText.asStateFlow()

    private val _homeworkText = MutableStateFlow("")
    val homeworkText = _homeworkText.asStateFlow()

    private val _attachmentsCount = MutableStateFlow(0)
    val attachmentsCount = _attachmentsCount.asStateFlow()

    /**
     * Gives -1 while subjects are still null or when no loaded subject has the selected id. For
     * example, with subjects [A, B] and B selected, the result is 1.
     */
    val selectedSubjectPosition = combine(
        _fullSubjectsData,
        _selectedSubject
    ) { subjects, subject ->
        subjects?.indexOfFirst { it.subjectId == subject?.subjectId } ?: -1
    }

    val isSaveEnabled = combine(
        _selectedSubject,
        _selectedWeek
    ) { subject, week ->
        subject != null && week != null
    }

    /**
     * Set by every edit, even one that leaves a value unchanged. onDiscardChangesClick reads it to
     * choose between a confirmation dialog and closing directly.
     */
    private val _isContentWasChanged = MutableStateFlow(false)

    /**
     * These channels are rendezvous channels, so send suspends until a collector takes the event,
     * and receiveAsFlow hands each event to one collector only.
     */
    private val _closeScreenEvent = Channel<Any>()
    val closeScreenEvent = _closeScreenEvent.receiveAsFlow()

    private val _showDiscardChangesDialogEvent = Channel<Any>()
    val showDiscardChangesDialogEvent = _showDiscardChangesDialogEvent.receiveAsFlow()

    internal val _showClassRegisterChangedApprovedContentWarningEvent = Channel<Any>()
    val showClassRegisterChangedApprovedContentWarningEvent =
        _showClassRegisterChangedApprovedContentWarningEvent.receiveAsFlow()

    /**
     * Carries the record id paired with the creator's name.
     */
    private val _openAttachmentsScreenEvent = Channel<Pair<String, String>>()
    val openAttachmentsScreenEvent = _openAttachmentsScreenEvent.receiveAsFlow()

    /**
     * Carries the id that attachments should be stored under: the freshly generated id for a new
     * record, or the existing id for an update.
     */
    internal val _saveAttachmentsEvent = Channel<String>()
    val saveAttachmentsEvent = _saveAttachmentsEvent.receiveAsFlow()

    init {
        _weekList.value = recordData.weekList
        // The week flagged isSelected becomes both the current and the initial week. If no week is
        // flagged, both stay null and isSaveEnabled stays false.
        val currentWeekDate = recordData.weekList.find { it.isSelected }
        _selectedWeek.value = currentWeekDate
        _initialSelectedWeek.value = currentWeekDate
        _notesText.value = recordData.notes
        _homeworkText.value = recordData.homework
        _attachmentsCount.value = recordData.numberOfAttachments
        // A subject is preselected only when both its id and name are non-empty.
        if (recordData.subjectId.isNotEmpty() && recordData.subjectName.isNotEmpty()) {
            _selectedSubject.value = ClassRegisterSettingsSubjectUIBlock(
                subjectId = recordData.subjectId,
                subjectName = recordData.subjectName
            )
        }
        // Loads with sync only when a connection is available.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        viewModelScope.launch {
            getClassRegisterSubjectsForCurrentClassUseCase.execute(
                GetClassRegisterSubjectsForCurrentClassUseCase.Params(
                    classRegisterId = recordData.classRegisterId
                )
            )
                .catch { showProgressLiveData.value = false }
                .collectLatest { subjects ->
                    _fullSubjectsData.value = subjects
                    // collectLatest replaces both lists on every emission, so names and blocks
                    // stay index-aligned.
                    _subjectNameList.value = subjects.map { it.subjectName }
                }
        }
    }

    override fun saveSelectWeek(weekData: WeekPickerUIBlock) {
        // Weeks are matched by year and week number because the picker block is a separate type. A
        // week with no match is ignored and does not mark the content as changed.
        _weekList.value
            .firstOrNull { it.year == weekData.year && it.weekNumberInYear == weekData.weekNumberInYear }
            ?.let {
                _selectedWeek.value = it
                _isContentWasChanged.value = true
            }
    }

    fun onTextChange(text: String, type: TextType) {
        _isContentWasChanged.value = true
        when (type) {
            TextType.NOTES -> {
                _notesText.value = text
            }

            TextType.HOMEWORK -> {
                _homeworkText.value = text
            }
        }
    }

    fun onSubjectChanged(position: Int) {
        _isContentWasChanged.value = true
        // Indexes the full subject list. The result is null while that list is still null, and
        // List.get throws if the position is out of range.
        _selectedSubject.value = _fullSubjectsData.value?.get(position)
    }

    fun onDiscardChangesClick() {
        viewModelScope.launch {
            if (_isContentWasChanged.value)
                _showDiscardChangesDialogEvent.send(Any())
            else
                _closeScreenEvent.send(Any())
        }
    }

    fun onAttachmentsClicked() {
        viewModelScope.launch {
            _openAttachmentsScreenEvent.send(Pair(recordData.recordId, recordData.createdByName))
        }
    }

    /**
     * Does not mark the content as changed; updateContentWasChangedValue does that separately.
     */
    fun updateAttachmentsCount(newValue: Int) {
        _attachmentsCount.value = newValue
    }

    fun updateContentWasChangedValue() {
        _isContentWasChanged.value = true
    }

    fun onSaveClicked() {
        // Saving always goes through the approval check first.
        loadAndCheckWeekRecordListApprovedStatus()
    }

    fun saveEntry() {
        // Without a selected week the method does nothing.
        val weekData = _selectedWeek.value ?: return
        showProgressLiveData.value = true
        // Builds the week key, for example week 7 becomes the year digits followed by 07.
        val weekNumber = weekData.generateYearWithWeekNumber()
        // SAVING NEW RECORD
        if (recordData.recordId.isEmpty()) {
            // The id is generated before the launch so the same value reaches both the save use
            // case and the attachments event.
            val newRecordId = UUID.randomUUID().toString()
            viewModelScope.launch {
                saveClassRegisterRecordUseCase.execute(
                    SaveClassRegisterRecordUseCase.Params(
                        recordId = newRecordId,
                        classRegisterId = recordData.classRegisterId,
                        subjectId = _selectedSubject.value?.subjectId,
                        week = weekNumber,
                        notes = _notesText.value,
                        homework = _homeworkText.value
                    )
                )
                    .catch { showProgressLiveData.value = false }
                    .collectLatest {
                        showProgressLiveData.value = false
                        _saveAttachmentsEvent.send(newRecordId)
                    }
            }
        } else {
            // UPDATING EXISTING ONE
            val subjectId = _selectedSubject.value?.subjectId
            // The update path stops when there is no subject id; the create path has no such check
            // and passes a nullable id.
            if (subjectId.isNullOrEmpty()) return
            // True only when an initial week existed and differs from the current one by the
            // model's equals; it is false when there was no initial week.
            val weekWasChanged = _initialSelectedWeek.value?.let {
                it != weekData
            } ?: false
            viewModelScope.launch {
                updateClassRegisterRecordUseCase
                    .execute(
                        UpdateClassRegisterRecordUseCase.Params(
                            recordId = recordData.recordId,
                            subjectId = subjectId,
                            week = weekNumber.toInt(),
                            notes = _notesText.value,
                            homework = _homeworkText.value
                        )
                    )
                    .catch { showProgressLiveData.value = false }
                    .collectLatest {
                        // the record moved to another week, so the copy stored under the old week is removed
                        if (weekWasChanged) deleteLocalRecord()
                        // deleteLocalRecord starts its own coroutine, so the attachments event is
                        // not held back until the deletion finishes.
                        showProgressLiveData.value = false
                        _saveAttachmentsEvent.send(recordData.recordId)
                    }
            }
        }
    }

    private fun deleteLocalRecord(){
        // Deletes under the initial week's key; with no initial week it does nothing.
        val week = _initialSelectedWeek.value?.generateYearWithWeekNumber() ?: return
        viewModelScope.launch{
            deleteLocalRecordUseCase
                .execute(DeleteLocalRecordUseCase.Params(
                    recordId = recordData.recordId,
                    week = week
                ))
                .catch { showProgressLiveData.value = false }
                .collectLatest { }
        }
    }

    private fun loadAndCheckWeekRecordListApprovedStatus(){
        // With no selected week, neither the warning nor the save happens.
        val week = _selectedWeek.value?.generateYearWithWeekNumber() ?: return
        viewModelScope.launch {
            getClassRegisterApproveStatusUseCase
                .execute(GetClassRegisterApproveStatusUseCase.Params(
                    classRegisterId = recordData.classRegisterId,
                    selectedYearWithWeekNumber = week
                ))
                .catch { showProgressLiveData.value = false }
                .collectLatest { weekStatus ->
                    if (weekStatus.isApproved)
                        // For an approved week only the warning is sent and nothing is saved here;
                        // an unapproved week is saved at once.
                        _showClassRegisterChangedApprovedContentWarningEvent.send(Any())
                    else
                        saveEntry()
                }
        }
    }

    /**
     * Zero-pads single-digit weeks so every key is the year followed by exactly two digits. Week 7
     * gives the year then 07, and week 12 gives the year then 12.
     */
    private fun ClassRegisterWeekModel.generateYearWithWeekNumber(): String = if (weekNumberInYear < 10) {
        "${year}0${weekNumberInYear}"
    } else {
        "${year}${weekNumberInYear}"
    }

    /**
     * Selects which text field onTextChange writes to.
     */
    enum class TextType {
        NOTES,
        HOMEWORK
    }
}
