/*
 * Drives a class-register screen by loading class registers, a list of weeks, the records for the
 * selected week and that week's approval status, and exposing each as a StateFlow or Flow for the
 * UI. The selected week is the shared state: picker taps, next and previous clicks and week
 * generation all write `_selectedWeek`, and `checkSwitchWeekButtonsVisibility` recomputes the
 * arrow buttons from it. Record loading reads the selected week and, after each successful
 * emission, triggers the approval-status request. One-off navigation events go through channels,
 * which are sent from `viewModelScope` so a click handler never suspends. The subjects state and
 * the entry list are combined into a single screen state.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.getWeekNumberInYearByDateISO8601
import com.renvirix.common.extension.getYearByDateISO8601
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.entities.classregister.ClassRegisterApprovedWeekStatus
import com.renvirix.data.entities.classregister.response.ClassRegisterRecord
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.domain.classregister.GetClassRegisterApproveStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterForSchoolUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordsListUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassRegisterUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.classregister.entry.model.MODE
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.presentation.screen.classregister.entry_list.adapter.ClassRegisterRecordUIBlock
import com.renvirix.presentation.screen.classregister.entry_list.adapter.ClassRegisterRecordsClickListener
import com.renvirix.ui.views.week_picker.adapter.WeekPickerExternalClickListener
import com.renvirix.ui.views.week_picker.adapter.WeekPickerUIBlock
import java.util.Date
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

/**
 * Acts as the click listener for both the week picker and the record list, so those adapters call
 * straight into this view model.
 */
class ClassRegisterEntryListViewModel(
    private val getClassRegisterForSchoolUseCase: GetClassRegisterForSchoolUseCase,
    private val getClassRegisterRecordsListUseCase: GetClassRegisterRecordsListUseCase,
    private val getClassRegisterSubjectsForCurrentClassRegisterUseCase: GetClassRegisterSubjectsForCurrentClassRegisterUseCase,
    private val getClassRegisterApproveStatusUseCase: GetClassRegisterApproveStatusUseCase,
) : BaseViewModel(), WeekPickerExternalClickListener, ClassRegisterRecordsClickListener {

    companion object {
        /**
         * Maximum number of characters kept by `truncateString` before "..." is appended.
         */
        const val MAX_LENGHT = 200
    }

    /**
     * Result of the subjects request, stored in `_subjectsState` and mapped one-to-one onto the
     * matching `ScreenState` values.
     */
    enum class ClassRegisterSubjectsState {
        NO_SUBJECTS_ASSIGNED,
        ALL_SUBJECTS_DISABLED_BY_SETTINGS,
        OK,
    }

    /**
     * Screen-level state produced by `isScreenState`; the subject-related values take precedence
     * over the entry-list state.
     */
    enum class ScreenState {
        NO_SUBJECTS_ASSIGNED,
        ALL_SUBJECTS_DISABLED_BY_SETTINGS,
        EMPTY_ENTRIES_LIST,
        NO_ERROR,
    }

    /**
     * Chooses between the entry and remark variants when a record screen is opened, which in turn
     * picks the `MODE` value.
     */
    enum class EntryType {
        ENTRY,
        REMARK,
        NONE;
    }

    /**
     * Starts as an empty string, and that value is sent in every `RecordUiModel` and approval
     * request until something assigns a real id.
     */
    internal val _classRegisterId = MutableStateFlow("")

    private val _homework = MutableStateFlow("")
    val homework: StateFlow<String> = _homework.asStateFlow()

    /**
     * A null value means no records have been loaded yet, which `isScreenState` keeps apart from
     * an empty loaded list.
     */
    internal val _entryList = MutableStateFlow<List<ClassRegisterRecordUIBlock>?>(null)
    val entryList: StateFlow<List<ClassRegisterRecordUIBlock>?> = _entryList.asStateFlow()

    /**
     * Holds the week models whose `isSelected` flags are changed in place. Changing a flag does
     * not make this StateFlow emit, because the list reference stays the same.
     */
    internal val _weekList = MutableStateFlow<List<ClassRegisterWeekModel>>(emptyList())
    /**
     * Maps each week model to a picker item, carrying over year, week number, duration text and
     * the selection flag.
     */
    val weeksForWeekPicker: Flow<List<WeekPickerUIBlock>> =
        _weekList.filterNotNull().map { weeks ->
            weeks.map {
                WeekPickerUIBlock(
                    year = it.year,
                    weekNumberInYear = it.weekNumberInYear,
                    weekDuration = it.weekDurationText,
                    isSelected = it.isSelected
                )
            }
        }

    /**
     * Null until `generateWeekList` or `saveSelectWeek` picks a week. Record loading and approval
     * loading return early while it is null.
     */
    private val _selectedWeek = MutableStateFlow<ClassRegisterWeekModel?>(null)
    val selectedWeek: StateFlow<ClassRegisterWeekModel?> = _selectedWeek.asStateFlow()

    /**
     * Written only by `loadClassRegisterSubjectsStatus`; while it is null, the screen state
     * depends only on the entries.
     */
    private val _subjectsState = MutableStateFlow<ClassRegisterSubjectsState?>(null)

    /**
     * Starts visible; corrected once `checkSwitchWeekButtonsVisibility` runs against a real week
     * list.
     */
    private val _isNextWeekButtonVisible = MutableStateFlow(true)
    val isNextWeekButtonVisible: StateFlow<Boolean> = _isNextWeekButtonVisible.asStateFlow()

    private val _isPreviousWeekButtonVisible = MutableStateFlow(true)
    val isPreviousWeekButtonVisible: StateFlow<Boolean> = _isPreviousWeekButtonVisible.asStateFlow()

    /**
     * Set to null when the approval request fails, so the UI sees the same value as when nothing
     * has been loaded yet.
     */
    internal val _approvedWeekStatus = MutableStateFlow<ClassRegisterApprovedWeekStatus?>(null)
    val approvedWeekStatus: StateFlow<ClassRegisterApprovedWeekStatus?> =
        _approvedWeekStatus.asStateFlow()

    internal val _isProgressEntryListLayoutVisible = MutableStateFlow(false)
    val isProgressEntryListLayoutVisible: StateFlow<Boolean> =
        _isProgressEntryListLayoutVisible.asStateFlow()

    /**
     * Re-evaluated whenever either source emits. Example: with subjects state NO_SUBJECTS_ASSIGNED
     * and an empty entry list, the result is NO_SUBJECTS_ASSIGNED, because subject checks come
     * first. With entries still null it is NO_ERROR.
     */
    val isScreenState: Flow<ScreenState> = combine(_entryList, _subjectsState) { entries, subjectsState ->
        when {
            subjectsState == ClassRegisterSubjectsState.NO_SUBJECTS_ASSIGNED -> ScreenState.NO_SUBJECTS_ASSIGNED
            subjectsState == ClassRegisterSubjectsState.ALL_SUBJECTS_DISABLED_BY_SETTINGS ->
                ScreenState.ALL_SUBJECTS_DISABLED_BY_SETTINGS
            entries != null && entries.isEmpty() -> ScreenState.EMPTY_ENTRIES_LIST
            else -> ScreenState.NO_ERROR
        }
    }

    /**
     * Default channels are rendezvous channels, so `send` suspends until a collector receives;
     * receiveAsFlow hands each event to only one collector.
     */
    private val _openClassRegisterMenuEvent = Channel<Any>()
    val openClassRegisterMenuEvent = _openClassRegisterMenuEvent.receiveAsFlow()

    /**
     * Carries a new-record model whose record id is empty.
     */
    internal val _openCreateNewEntryOrRemarkEvent = Channel<RecordUiModel>()
    val openCreateNewEntryOrRemarkEvent = _openCreateNewEntryOrRemarkEvent.receiveAsFlow()

    /**
     * Carries a fully populated model of an existing entry or remark for its details screen.
     */
    private val _openEntryOrRemarkDetailsScreenEvent = Channel<RecordUiModel>()
    val openEntryOrRemarkDetailsScreenEvent = _openEntryOrRemarkDetailsScreenEvent.receiveAsFlow()

    /**
     * Loads as soon as the view model is created, syncing only when the base class reports
     * internet access.
     */
    init {
        //fetching data from server
        onLoad(isInternetAvailable())
    }

    /**
     * Shows the global progress indicator before the request; it is hidden by the catch block or
     * by later loading steps.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        //getting all available ClassRegister solutions for user
        viewModelScope.launch {
            // collectLatest cancels the previous `handleLoadedClassRegisters` call if a new list
            // of class registers arrives before it finishes.
            getClassRegisterForSchoolUseCase
                .execute(GetClassRegisterForSchoolUseCase.Params())
                .catch {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.setValue(
                        DialogInfo(R.string.server_error_message)
                    )
                }
                .collectLatest { classRegisters ->
                    handleLoadedClassRegisters(classRegisters)
                }
        }
    }

    /**
     * Matches the tapped picker item to a stored week by year and week number. If nothing matches,
     * the selection and the buttons stay unchanged.
     */
    override fun saveSelectWeek(weekData: WeekPickerUIBlock) {
        _weekList.value.firstOrNull {
            it.year == weekData.year && it.weekNumberInYear == weekData.weekNumberInYear
        }?.let {
            _selectedWeek.value = it
            checkSwitchWeekButtonsVisibility()
        }
    }

    /**
     * Returns without navigating when no week is selected. Otherwise the week list passed on has
     * its selection flag moved to the current week.
     */
    override fun onSelectRecord(selectedRecord: ClassRegisterRecordUIBlock) {
        val currentWeek = _selectedWeek.value ?: return
        //remove last selection
        val currentWeekList = _weekList.value
        // Clears only the first flagged week, then flags the week whose year and week number equal
        // the selected one.
        currentWeekList.firstOrNull { it.isSelected }?.isSelected = false
        //current selected week
        currentWeekList.firstOrNull {
            it.year == currentWeek.year && it.weekNumberInYear == currentWeek.weekNumberInYear
        }?.isSelected = true

        // Entries carry subject, homework and attachment data; remarks carry only notes and
        // authorship fields. Both use the full, untruncated text.
        val record = when (selectedRecord) {
            is ClassRegisterRecordUIBlock.Entry -> {
                RecordUiModel(
                    _classRegisterId.value,
                    selectedRecord.recordId,
                    entryType = EntryType.ENTRY,
                    mode = MODE.ENTRY_DETAILS,
                    weekList = currentWeekList,
                    subjectId = selectedRecord.subjectId,
                    subjectName = selectedRecord.subjectName,
                    notes = selectedRecord.notesFull,
                    homework = selectedRecord.homeworkFull,
                    numberOfAttachments = selectedRecord.numberOfAttachments,
                    createdById = selectedRecord.createdById,
                    createdByName = selectedRecord.createdByName,
                    lastEditByName = selectedRecord.lastEditedByName,
                    createdAt = selectedRecord.createdAt,
                    updatedAt = selectedRecord.updatedAt,
                )
            }
            is ClassRegisterRecordUIBlock.Remark -> {
                RecordUiModel(
                    _classRegisterId.value,
                    selectedRecord.recordId,
                    entryType = EntryType.REMARK,
                    mode = MODE.REMARK_DETAILS,
                    weekList = currentWeekList,
                    notes = selectedRecord.notesFull,
                    createdById = selectedRecord.createdById,
                    createdByName = selectedRecord.createdByName,
                    lastEditByName = selectedRecord.lastEditedByName,
                    createdAt = selectedRecord.createdAt,
                    updatedAt = selectedRecord.updatedAt,
                )
            }
        }
        // Sending is done in a coroutine because the rendezvous send suspends until the screen
        // collects the event.
        viewModelScope.launch {
            _openEntryOrRemarkDetailsScreenEvent.send(record)
        }
    }

    /**
     * Moves to the next index in `_weekList`. The next button is hidden on the last week by
     * `checkNextButtonVisibility`.
     */
    fun onNextWeekClicked() {
        val weekList = _weekList.value
        _selectedWeek.value?.let {
            _selectedWeek.value = weekList[weekList.indexOf(it) + 1]
            checkSwitchWeekButtonsVisibility()
        }
    }

    /**
     * Mirrors `onNextWeekClicked`. The previous button is hidden on the first week by
     * `checkPrevButtonVisibility`.
     */
    fun onPreviousWeekClicked() {
        val weekList = _weekList.value
        //get position and decrement it
        _selectedWeek.value?.let {
            _selectedWeek.value = weekList[weekList.indexOf(it) - 1]
            checkSwitchWeekButtonsVisibility()
        }
    }

    /**
     * Returns without any request when no week is selected; the records are requested by the
     * combined year-and-week key.
     */
    fun loadWeekRecordList() {
        val selectedWeek = _selectedWeek.value ?: return
        val year = generateYearWithWeekNumber(selectedWeek)
        _isProgressEntryListLayoutVisible.value = true
        viewModelScope.launch {
            getClassRegisterRecordsListUseCase
                .execute(
                    GetClassRegisterRecordsListUseCase.Params(
                        year,
                        true
                    )
                )
                .catch {
                    // Hides both progress indicators on failure, and does not request the approval
                    // status.
                    showProgressLiveData.value = false
                    _isProgressEntryListLayoutVisible.value = false
                    showErrorActionLiveData.setValue(
                        DialogInfo(R.string.server_error_message)
                    )
                }
                .collectLatest { list ->
                    showProgressLiveData.value = false
                    _isProgressEntryListLayoutVisible.value = false
                    // Each emission replaces the whole entry list, which also updates
                    // `isScreenState` through the combine.
                    _entryList.value = generateEntriesList(list)
                    // The approval status is requested only after records arrive, once per
                    // emission of the records flow.
                    loadWeekRecordListApprovedStatus()
                }
        }
    }

    /**
     * The emitted object carries no data; only the arrival of the event matters.
     */
    fun onClassRegisterFabButtonClick() {
        viewModelScope.launch {
            _openClassRegisterMenuEvent.send(Any())
        }
    }

    fun createNewEntryClick() {
        openNewEntryOrRemarkScreen(EntryType.ENTRY)
    }

    fun createNewRemarkClick() {
        openNewEntryOrRemarkScreen(EntryType.REMARK)
    }

    /**
     * Uses the same selection-flag update as `onSelectRecord`, so the create screen receives the
     * week list with the current week flagged.
     */
    private fun openNewEntryOrRemarkScreen(entryType: EntryType) {
        val currentWeek = _selectedWeek.value ?: return
        val currentWeekList = _weekList.value
        //remove selection
        currentWeekList.firstOrNull { it.isSelected }?.isSelected = false
        //current selected week
        currentWeekList.firstOrNull {
            it.year == currentWeek.year && it.weekNumberInYear == currentWeek.weekNumberInYear
        }?.isSelected = true

        // New records get an empty record id. The mode follows the entry type.
        viewModelScope.launch {
            _openCreateNewEntryOrRemarkEvent.send(
                RecordUiModel(
                    _classRegisterId.value,
                    "",
                    entryType = entryType,
                    mode = if (entryType == EntryType.ENTRY) MODE.ENTRY_CREATE_NEW else MODE.REMARK_CREATE_NEW,
                    weekList = currentWeekList,
                )
            )
        }
    }

    /**
     * Reloads only the records, and through them the approval status; weeks and class registers
     * are not fetched again.
     */
    fun reloadScreenData() {
        loadWeekRecordList()
    }

    /**
     * Uses the same year-and-week key as the records request, together with the current class
     * register id.
     */
    internal fun loadWeekRecordListApprovedStatus() {
        val selectedWeek = _selectedWeek.value ?: return
        val year = generateYearWithWeekNumber(selectedWeek)
        viewModelScope.launch {
            getClassRegisterApproveStatusUseCase
                .execute(
                    GetClassRegisterApproveStatusUseCase.Params(
                       _classRegisterId.value,
                        year
                    )
                )
                .catch {
                    _approvedWeekStatus.value = null
                }
                .collectLatest {
                    _approvedWeekStatus.value = it
                }
        }
    }

    /**
     * Suspends the caller until the subjects flow completes, because collectLatest returns only
     * then. On failure it shows the error dialog and leaves `_subjectsState` unchanged.
     */
    internal suspend fun loadClassRegisterSubjectsStatus(classRegisterId: String) {
        getClassRegisterSubjectsForCurrentClassRegisterUseCase
            .execute(
                GetClassRegisterSubjectsForCurrentClassRegisterUseCase
                    .Params(classRegisterId)
            )
            .catch {
                showErrorActionLiveData.setValue(
                    DialogInfo(R.string.server_error_message)
                )
                showProgressLiveData.value = false
            }
            .collectLatest{
                showProgressLiveData.value = false
                _subjectsState.value = it
            }
    }

    /**
     * Converts start/end date pairs into week models, using ISO-8601 year and week number of each
     * start date and text built from `toDDMM` of the start joined by " - " with `toDDMMYYYY` of
     * the end.
     */
    internal fun generateWeekList(weekList: List<Pair<Date, Date>>): List<ClassRegisterWeekModel> {
        val currentDate = Date()
        val weeksUIList = weekList.map {
            // Both comparisons are strict, so a current time exactly equal to a week's start or
            // end does not count as inside that week.
            val hasCurrentDate = (currentDate > it.first && currentDate < it.second)
            //map to UI model
            val uiClassRegisterWeekModel = ClassRegisterWeekModel(
                getYearByDateISO8601(it.first),
                getWeekNumberInYearByDateISO8601(it.first),
                it.first,
                it.second,
                "${it.first.toDDMM()} - ${it.second.toDDMMYYYY()}",
                hasCurrentDate
            )
            // If several weeks contain the current date, the last one in list order becomes the
            // selected week.
            if (hasCurrentDate) {
                //default open with current OPEN week on screen
                _selectedWeek.value = uiClassRegisterWeekModel
            }
            uiClassRegisterWeekModel
        }.toMutableList()
        // This fallback runs only while no week has been selected yet. On a later load, an earlier
        // selection is kept unless a week containing today is found. An empty week list leaves
        // nothing selected.
        if (_selectedWeek.value == null && weeksUIList.isNotEmpty()) {
            //there is not current week, open last one
            weeksUIList.last().isSelected = true
            _selectedWeek.value = weeksUIList.last()
        }
        return weeksUIList
    }

    /**
     * Records with a null or empty subject id or subject name become remarks; all others become
     * entries. Null text fields become empty strings and a null attachment count becomes 0.
     */
    internal fun generateEntriesList(weekRecordsList: List<ClassRegisterRecord>): List<ClassRegisterRecordUIBlock> {
        val list = mutableListOf<ClassRegisterRecordUIBlock>()

        weekRecordsList.forEach {
            //checking entry or remark
            list.add(
                if (it.subjectId.isNullOrEmpty() || it.subjectName.isNullOrEmpty()) {
                    //Remark record construction
                    ClassRegisterRecordUIBlock.Remark(
                        recordId = it.id,
                        notesClean = truncateString(it.notesClean),
                        notesFull = it.notes ?: "",
                        createdById = it.createdBy,
                        createdByName = it.createdByName,
                        lastEditedByName = it.lastEditedByName ?: "",
                        createdAt = it.createdAt.toDDMMYY(),
                        updatedAt = it.lastEdited?.toDDMMYY() ?: ""
                    )
                } else {
                    //Entry record construction
                    ClassRegisterRecordUIBlock.Entry(
                        recordId = it.id,
                        subjectId = it.subjectId ?: "",
                        subjectName = it.subjectName ?: "",
                        notesClean = truncateString(it.notesClean),
                        notesFull = it.notes ?: "",
                        homeWorkClean = truncateString(it.homeWorkClean),
                        homeworkFull = it.homeWork ?: "",
                        numberOfAttachments = it.numberOfAttachments ?: 0,
                        createdById = it.createdBy,
                        createdByName = it.createdByName,
                        lastEditedByName = it.lastEditedByName ?: "",
                        createdAt = it.createdAt.toDDMMYY(),
                        updatedAt = it.lastEdited?.toDDMMYY() ?: ""
                    )
                }
            )
        }

        return list
    }

    /**
     * Null and empty input give "". A 250-character value gives its first 200 characters plus
     * "...", 203 in total, while exactly 200 characters are returned unchanged.
     */
    private fun truncateString(value: String?): String {
        value?.let {
            return if (value.isNotEmpty()) {
                if (value.length > MAX_LENGHT) value.take(MAX_LENGHT) + "..."
                else value
            } else ""
        }
        return ""
    }

    /**
     * Pads single-digit week numbers to two digits after the year, so week 5 appends "05" and week
     * 23 appends "23", keeping the key a fixed length.
     */
    private fun generateYearWithWeekNumber(weekData: ClassRegisterWeekModel): String {
        val result: String =
            if (weekData.weekNumberInYear < 10) "${weekData.year}0${weekData.weekNumberInYear}"
            else "${weekData.year}${weekData.weekNumberInYear}"
        return result
    }

    /**
     * Must run after every change to `_selectedWeek`; otherwise the arrow buttons can still point
     * past either end of the list.
     */
    internal fun checkSwitchWeekButtonsVisibility() {
        checkPrevButtonVisibility()
        checkNextButtonVisibility()
    }

    private fun checkNextButtonVisibility() {
        // Compares by equality against the list ends. An empty week list, with nothing selected,
        // hides both buttons.
        _isNextWeekButtonVisible.value = _selectedWeek.value != _weekList.value.lastOrNull()
    }

    /**
     * Hides the previous button when the selected week equals the first week in the list.
     */
    private fun checkPrevButtonVisibility() {
        _isPreviousWeekButtonVisible.value = _selectedWeek.value != _weekList.value.firstOrNull()
    }
}
