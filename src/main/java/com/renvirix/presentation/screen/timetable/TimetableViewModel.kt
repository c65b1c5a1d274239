/*
 * Drives the timetable screen and its sub-screens for choosing a timetable, choosing a timetable
 * type and viewing upcoming changes. On creation it fetches the user role and the timetable types
 * and starts onLoad, which loads class and teacher lists and runs two syncs in parallel, then
 * calls loadTimetable to read the saved current timetable and its items. Derived LiveData combine
 * the raw lists, the current timetable and the search query into selectable lists, selection marks
 * and an empty state. Navigation lives in currentScreenLiveData, which the choose, open, changes
 * and back methods move between Screen values. loadTimetableJob cancels any earlier timetable load
 * before a new one starts.
 */
package com.renvirix.presentation.screen.timetable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.model.timetable.TimetableAbsenceDate
import com.renvirix.data.model.timetable.TimetableChangesItems
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.GetUserRoleUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import com.renvirix.domain.timetable.GetCurrentTimeTableUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.presentation.model.timetable.toTimetableAbsenceDateInfo
import com.renvirix.settings.Hint
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * schoolId is passed into every use case call that takes parameters except the role-based types
 * call. isFoxAdmin is only used to build EmptyState.Empty.
 */
class TimetableViewModel(
    private val schoolId: String,
    private val isFoxAdmin: Boolean,
    private val getCurrentTimeTableUseCase: GetCurrentTimeTableUseCase,
    private val getTeachersUseCase: GetChooseTimetableTeacherItemsUseCase,
    private val getClassesUseCase: GetChooseTimetableClassItemsUseCase,
    private val getTimetableItemsUseCase: GetTimetableItemsUseCase,
    private val setCurrentTimetableUseCase: SetCurrentTimetableUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase,
    private val getTimetableTypesUseCase: GetTimetableTypesUseCase,
    private val getUserRoleUseCase: GetUserRoleUseCase,
    private val syncLessonTimesUseCase: SyncLessonTimesUseCase,
    private val syncTeacherAbsencesUseCase: SyncTeacherAbsencesUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase
) : BaseViewModel() {

    /**
     * Set only by loadTimetable, which posts an empty list whenever the current timetable or its
     * items cannot be read.
     */
    private val timetableItemsLiveData = MutableLiveData<List<TimetableItem>>()
    val timetableItems: LiveData<List<TimetableItem>>
        get() = timetableItemsLiveData

    /**
     * Filled by onLoad. The class list also feeds emptyState, so an empty class list makes the
     * whole screen Empty even when teachers exist.
     */
    private val chooseTimetableClassesLiveData = MutableLiveData<List<ChooseTimetablesItem.Item>>()
    private val chooseTimetableTeachersLiveData = MutableLiveData<List<ChooseTimetablesItem.Item>>()
    /**
     * Carries the sub-screen to take down. onBackPressed sets it before it changes
     * currentScreenLiveData.
     */
    private val removeFragmentActionLiveData = ActionLiveData<Screen>()
    val removeFragmentAction: LiveData<Screen>
        get() = removeFragmentActionLiveData

    /**
     * The Boolean is false for forward moves and true only when onBackPressed sets it. Starts on
     * TIMETABLE with false.
     */
    private val currentScreenLiveData = MutableLiveData<Pair<Screen, Boolean>>(Screen.TIMETABLE to false)
    val currentScreen: LiveData<Pair<Screen, Boolean>>
        get() = currentScreenLiveData

    /**
     * Stays PARENT if the role lookup fails. PARENT skips the type selection screen both when
     * opening and when going back.
     */
    private var userRole = ChooseTimetablesItem.RoleType.PARENT

    /**
     * Has no initial value. chooseTimeTable and openChooseTimetableScreen reset it to an empty
     * string.
     */
    private val searchQueryLiveData = MutableLiveData<String>()

    private val currentTimetableLiveData = MutableLiveData<CurrentTimetable>()
    val currentTimetable: LiveData<CurrentTimetable>
        get() = currentTimetableLiveData

    /**
     * Changed only when a ChooseTimetablesItem.Type is chosen.
     */
    private val currentTimetableTypeLiveData = MutableLiveData<CurrentTimetable.Type>(CurrentTimetable.Type.CLASSES)
    val currentTimetableType: LiveData<CurrentTimetable.Type>
        get() = currentTimetableTypeLiveData

    /**
     * Selects which raw list backs chooseTimetableItems. For example, type TEACHERS routes the
     * teachers list.
     */
    private val chooseTimetableItemsLiveData = currentTimetableType.switchMap {
        if (it == CurrentTimetable.Type.CLASSES) chooseTimetableClassesLiveData
        else chooseTimetableTeachersLiveData
    }
    private val currentRoleTypeLiveData = MutableLiveData<ChooseTimetablesItem.RoleType>()
    val currentRoleType: LiveData<ChooseTimetablesItem.RoleType>
        get() = currentRoleTypeLiveData

    private val timetableTypesLiveData = MutableLiveData<List<ChooseTimetablesItem>>()
    /**
     * Marks each Item whose id equals the current timetable's itemId as selected. Non-Item entries
     * such as headers pass through unchanged.
     */
    val timetableTypes: LiveData<List<ChooseTimetablesItem>> =
        CombinedLiveData(timetableTypesLiveData, currentTimetableLiveData) { data ->
            val types = data[0] as List<ChooseTimetablesItem>
            val currentTimetable = data[1] as CurrentTimetable
            types.map {
                return@map if (it is ChooseTimetablesItem.Item) {
                    it.copy(isSelected = it.id == currentTimetable.itemId)
                } else it
            }
        }
    /**
     * Marks the current item as selected, then filters by the trimmed query without regard to
     * case. A blank query keeps every item, and the query " ma " keeps names such as "Math" and
     * "Mark".
     */
    val chooseTimetableItems: LiveData<List<ChooseTimetablesItem>> =
        CombinedLiveData(chooseTimetableItemsLiveData, currentTimetableLiveData, searchQueryLiveData) { data ->
            val items = data[0] as List<ChooseTimetablesItem.Item>
            val currentTimetable = data[1] as CurrentTimetable
            val chooseTimetableItems = items.map {
                it.copy(isSelected = it.id == currentTimetable.itemId)
            }
            val searchQuery = data[2] as String
            if (searchQuery.isBlank()) chooseTimetableItems
            else chooseTimetableItems.filter {
                it.name.contains(searchQuery.trim(), ignoreCase = true)
            }
        }
    /**
     * Class list empty gives Empty. TEACHERS and MY need at least one Details item or fall back to
     * their own empty state. CLASSES is always NotEmpty, even with no items. Any other type gives
     * Empty.
     */
    val emptyState: LiveData<EmptyState> = CombinedLiveData(chooseTimetableClassesLiveData, timetableItemsLiveData, currentTimetableLiveData) { data ->
        val classes = data[0] as List<ChooseTimetablesItem.Item>
        val items = data[1] as List<TimetableItem>
        val currentTimetable = data[2] as CurrentTimetable
        if (classes.isEmpty()) EmptyState.Empty(isFoxAdmin)
        else when (currentTimetable.timetableType) {
            CurrentTimetable.Type.TEACHERS -> {
                if (items.any { it is TimetableItem.Details }) EmptyState.NotEmpty
                else EmptyState.EmptyTeacher
            }
            CurrentTimetable.Type.MY -> {
                if (items.any { it is TimetableItem.Details }) EmptyState.NotEmpty
                else EmptyState.EmptyMyTimetable
            }
            CurrentTimetable.Type.CLASSES -> EmptyState.NotEmpty
            else -> EmptyState.Empty(isFoxAdmin)
        }
    }
    /**
     * Holds the running loadTimetable coroutine so the next call can cancel it.
     */
    private var loadTimetableJob: Job? = null

    private val showSettingsActionLiveData = ActionLiveData<Any>()
    val showSettingsAction: LiveData<Any>
        get() = showSettingsActionLiveData

    /**
     * Filled from the second part of the timetable items result. showUpcomingChanges looks entries
     * up by timetableId.
     */
    private val upcomingTimetableChangesLiveData = MutableLiveData<List<TimetableChangesItems>>()
    private val timetableWithChangesLiveData = MutableLiveData<List<TimetableAbsenceDate>>()
    val timetableWithChanges: LiveData<List<TimetableAbsenceDate>>
        get() = timetableWithChangesLiveData

    private val hintIsShownLiveData = ActionLiveData<Boolean>()
    val hintIsShown: LiveData<Boolean>
        get() = hintIsShownLiveData

    /**
     * The chooser stays enabled for EmptyTeacher and EmptyMyTimetable, so the user can pick
     * another timetable.
     */
    val isChooseTimetableEnabled: LiveData<Boolean> = emptyState.map { it !is EmptyState.Empty }

    /**
     * The refresh button is disabled while progress is shown.
     */
    val isRefreshButtonEnabled: LiveData<Boolean> = showProgress.map { !it }

    private val showSearchBarLiveData = ActionLiveData<Boolean>()
    val showSearchBar: LiveData<Boolean>
        get() = showSearchBarLiveData

    /**
     * The role is fetched before the types because the types request takes userRole. onLoad is
     * launched separately and does not wait for the role.
     */
    init {
        trackingClient.trackEvent(TrackingEvent.Screen.Timetable)

        // Offline start still loads, because onLoad then runs with withSync false.
        if (!isInternetAvailable()) showNoInternetConnectionActionLiveData.setValue(Any())
        viewModelScope.launch {
            getValueOrNull(getUserRoleUseCase.invoke(GetUserRoleUseCase.Params(schoolId)))?.let {
                userRole = it
                currentRoleTypeLiveData.value = userRole
            }
            getValueOrNull(getTimetableTypesUseCase.invoke(GetTimetableTypesUseCase.Params(userRole)))?.let {
                timetableTypesLiveData.value = it
            }
        }

        onLoad(isInternetAvailable())
    }

    /**
     * Runs four tasks concurrently. Sync results are ignored and only awaited. loadTimetable runs
     * with forceSync true once all four finish. Progress set here is cleared by loadTimetable. A
     * failed class or teacher lookup becomes an empty list.
     */
    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch {
            showProgressLiveData.value = true
            val loadClassesTask = async {
                val classes = getValueOrNull(
                        getClassesUseCase.invoke(GetChooseTimetableClassItemsUseCase.Params(schoolId, withSync))
                ).orEmpty()
                classes
            }
            val loadTeachersTask = async {
                val teachers = getValueOrNull(
                        getTeachersUseCase.invoke(GetChooseTimetableTeacherItemsUseCase.Params(schoolId, withSync))
                ).orEmpty()
                teachers
            }
            val syncLessonTimesTask = async {
                syncLessonTimesUseCase.invoke(SyncLessonTimesUseCase.Params(schoolId))
            }
            val syncTeacherAbsencesTask = async {
                syncTeacherAbsencesUseCase.invoke(SyncTeacherAbsencesUseCase.Params(schoolId))
            }
            // Awaiting in order publishes classes before teachers, whichever finishes first.
            chooseTimetableClassesLiveData.value = loadClassesTask.await()
            chooseTimetableTeachersLiveData.value = loadTeachersTask.await()
            syncLessonTimesTask.await()
            syncTeacherAbsencesTask.await()

            loadTimetable(withSync, true)
        }
    }

    /**
     * An Item persists the choice and, in the callback given to the use case, returns to the
     * timetable and reloads it. A Type only switches the list source and opens the choose screen.
     * The also block clears the search in every branch.
     */
    fun chooseTimeTable(item: ChooseTimetablesItem) = when (item) {
        is ChooseTimetablesItem.Item -> {
            setCurrentTimetableUseCase.invoke(
                    viewModelScope,
                    SetCurrentTimetableUseCase.Params(
                            item.id, schoolId, item.timetableType, item.name
                    )
            ) {
                currentScreenLiveData.value = Screen.TIMETABLE to false
                loadTimetable(isInternetAvailable())
            }
        }
        is ChooseTimetablesItem.Type -> {
            currentTimetableTypeLiveData.value = item.type
            currentScreenLiveData.value = Screen.CHOOSE_TIMETABLE to false
        }
        else -> {
            // Nothing to do for other items
        }
    }.also {
        searchQueryLiveData.value = ""
    }

    fun onSearchQueryChanged(query: String) {
        searchQueryLiveData.value = query
    }

    /**
     * Reads only the first value of the stored flag. When the hint has not been shown, posts true
     * unless emptyState is currently Empty, in which case it posts false.
     */
    private fun showHintIfNeeded() {
        viewModelScope.launch {
            if (getIsHintShownUseCase.invoke(GetIsHintShownUseCase.Params(Hint.CHOOSE_TIMETABLE)).first().not()) {
                hintIsShownLiveData.value = emptyState.value !is EmptyState.Empty
            }
        }
    }

    /**
     * Parents go straight to the item list, and other roles start at the type list.
     */
    fun openChooseTimetableScreen() {
        searchQueryLiveData.value = ""
        currentScreenLiveData.value = if (userRole == ChooseTimetablesItem.RoleType.PARENT) Screen.CHOOSE_TIMETABLE to false
        else Screen.CHOOSE_TIMETABLE_TYPE to false
    }

    /**
     * From TIMETABLE, the whole screen is popped with false. From CHOOSE_TIMETABLE, parents return
     * to TIMETABLE and other roles return to the type list. The other sub-screens return to
     * TIMETABLE. A null screen does nothing.
     */
    fun onBackPressed() {
        when (currentScreenLiveData.value?.first) {
            Screen.TIMETABLE -> popActionLiveData.value = false
            Screen.CHOOSE_TIMETABLE -> {
                removeFragmentActionLiveData.value = Screen.CHOOSE_TIMETABLE
                if (userRole == ChooseTimetablesItem.RoleType.PARENT) {
                    currentScreenLiveData.value = Screen.TIMETABLE to true
                } else currentScreenLiveData.value = Screen.CHOOSE_TIMETABLE_TYPE to true
            }
            Screen.CHOOSE_TIMETABLE_TYPE -> {
                removeFragmentActionLiveData.value = Screen.CHOOSE_TIMETABLE_TYPE
                currentScreenLiveData.value = Screen.TIMETABLE to true
            }
            Screen.TIMETABLE_CHANGES -> {
                removeFragmentActionLiveData.value = Screen.TIMETABLE_CHANGES
                currentScreenLiveData.value = Screen.TIMETABLE to true
            }
            null -> Unit
        }
    }

    /**
     * The progress flag is cleared only in the offline branch. Otherwise onLoad gets true here,
     * since the check has just passed.
     */
    fun onRefresh() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.setValue(Any())
            showProgressLiveData.value = false
        } else onLoad(isInternetAvailable())
    }

    /**
     * Persists the flag so that showHintIfNeeded does not post the hint again.
     */
    fun setHintShown() {
        setIsHintShownUseCase.invoke(viewModelScope, SetIsHintShownUseCase.Params(Hint.CHOOSE_TIMETABLE))
    }

    fun showSettingsScreen() {
        showSettingsActionLiveData.setValue(Any())
    }

    /**
     * Builds a list with the tapped item first. Then, if present, the "this week" header with only
     * the first current absence date, and the "upcoming" header with every upcoming date. For
     * example, 3 current and 2 upcoming dates give 1+1+1+1+2 = 6 entries. With no matching
     * timetableId, only the item itself is shown.
     */
    fun showUpcomingChanges(item: TimetableItem.Details) {
        val upcomingTimetableChanges = mutableListOf<TimetableAbsenceDate>()
        val timetableInfo = item.toTimetableAbsenceDateInfo()

        upcomingTimetableChanges.add(timetableInfo)
        val currentAbsenceDateList = upcomingTimetableChangesLiveData.value?.find { timetableInfoItems ->
            timetableInfoItems.timetableId == item.id
        }?.currentAbsenceDates.orEmpty()
        val upcomingAbsenceDateList = upcomingTimetableChangesLiveData.value?.find { timetableInfoItems ->
            timetableInfoItems.timetableId == item.id
        }?.upcomingAbsenceDates.orEmpty()

        if (currentAbsenceDateList.isNotEmpty()) {
            upcomingTimetableChanges.add(
                    TimetableAbsenceDate.Header(
                            id = item.id,
                            week = context.getString(R.string.timetable_this_week)
                    )
            )
            // Only index 0 of the current dates is added. The isNotEmpty check above keeps this
            // index valid.
            upcomingTimetableChanges.add(currentAbsenceDateList[0])
        }
        if (upcomingAbsenceDateList.isNotEmpty()) {
            upcomingTimetableChanges.add(
                    TimetableAbsenceDate.Header(
                            id = item.id,
                            week = context.getString(R.string.timetable_upcoming_week)
                    )
            )
            upcomingTimetableChanges.addAll(upcomingAbsenceDateList)
        }

        timetableWithChangesLiveData.value = upcomingTimetableChanges
        currentScreenLiveData.value = Screen.TIMETABLE_CHANGES to false
    }

    /**
     * Turns progress on and cancels any earlier load so an older result cannot overwrite a newer
     * one. With no current timetable, it shows an error, clears items and returns without updating
     * currentTimetable or checking the hint.
     */
    private fun loadTimetable(withInternetConnection: Boolean, forceSync: Boolean = false) {
        showProgressLiveData.value = true
        loadTimetableJob?.cancel()
        loadTimetableJob = viewModelScope.launch {
            val currentTimetable = getValueOrNull(getCurrentTimeTableUseCase(GetCurrentTimeTableUseCase.Params(schoolId)))

            if (currentTimetable == null) {
                showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message)
                timetableItemsLiveData.value = emptyList()
                showProgressLiveData.value = false
                return@launch
            }

            getValueOrNull(
                    getTimetableItemsUseCase(
                            GetTimetableItemsUseCase.Params(
                                    schoolId, currentTimetable.itemId, currentTimetable.timetableType, withInternetConnection, forceSync
                            )
                    )
            )?.let {
                // The pair holds the items first and the upcoming changes second.
                timetableItemsLiveData.value = it.first
                upcomingTimetableChangesLiveData.value = it.second
            } ?: let {
                showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message)
                timetableItemsLiveData.value = emptyList()
            }
            // Set even when the items failed, after the items have been posted. The hint check
            // runs only after progress is turned off.
            currentTimetableLiveData.value = currentTimetable
            showProgressLiveData.value = false

            showHintIfNeeded()
        }
    }

    fun onSearchIconClick() {
        showSearchBarLiveData.setValue(true)
    }

    /**
     * Values stored as the first part of currentScreen and sent through removeFragmentAction.
     */
    enum class Screen {
        TIMETABLE, CHOOSE_TIMETABLE, CHOOSE_TIMETABLE_TYPE, TIMETABLE_CHANGES
    }

    /**
     * Derived by emptyState. Empty also disables the chooser and suppresses the hint.
     */
    sealed class EmptyState {

        data class Empty(val forAdmin: Boolean) : EmptyState()

        object EmptyMyTimetable : EmptyState()

        object EmptyTeacher : EmptyState()

        object NotEmpty : EmptyState()
    }
}
