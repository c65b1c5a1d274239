/*
 * Drives a pupil search screen by loading the teacher's class pupils and class settings, then
 * combining them with the parent flag, sort order and typed query into the displayed list. Loading
 * runs at start, on every refresh, and each time the current inventory flow emits a successful
 * non-null value. A blank query yields an empty list; any other query gives items sorted by first
 * or last name and filtered by a case-insensitive full-name match. Tapping a pupil emits a
 * one-shot action to open their profile, except for parents.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Pupils
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.model.pupils.PupilListItem
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchPupilsViewModel(
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseSchoolClassViewModel() {

    private val pupilListLiveData = MutableLiveData<List<Pupils>>()
    private val sortingOrderLiveData = MutableLiveData<SortingOrder>()
    /**
     * Seeded with an empty string, which the combiner below maps to an empty list, so nothing is
     * listed until text is typed.
     */
    private val searchQueryLiveData = MutableLiveData("")

    private val openPupilProfileActionLiveData = ActionLiveData<PupilInfoForNewScreen>()
    val openPupilProfileAction: LiveData<PupilInfoForNewScreen>
        get() = openPupilProfileActionLiveData

    private val classIdLiveData = MutableLiveData<String>()

    val pupils: LiveData<List<PupilListItem>> = CombinedLiveData(
        isParent,
        pupilListLiveData,
        sortingOrderLiveData,
        searchQueryLiveData
    ) { data ->
        // Values arrive in the same order as the sources above
        val isParent = data[0] as Boolean
        val pupilList = data[1] as List<Pupils>
        val sortingOrder = data[2] as SortingOrder
        val searchQuery = data[3] as String
        // Whitespace-only input such as "  " also counts as blank and shows nothing.
        if (searchQuery.isBlank()) return@CombinedLiveData emptyList<PupilListItem>()

        pupilList
            .map { PupilListItem(pupil = it, isParentView = isParent) }
            .sortedBy {
                // Sorting happens before filtering; the filter keeps relative order, so the shown
                // subset stays sorted, e.g. by last name "Bob Ames" precedes "Ann Zed".
                if (sortingOrder == SortingOrder.PUPIL_FIRST_NAME) it.pupil.firstName else it.pupil.lastName
            }
            .filter {
                // Substring match on the full name, so the query "an" keeps both "Anna Berg" and
                // "Joan Lee".
                it.pupil.fullName.contains(searchQuery, ignoreCase = true)
            }
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels a reload still in progress when a newer inventory value
            // arrives, so only the latest emission finishes loading.
            currentInventoryFlowUseCase.invoke(CurrentInventoryFlowUseCase.Params())
                .collectLatest { result ->
                    if (result is Result.Success && result.value != null) {
                        getPupilsList()
                    }
                }
        }
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModelScope.launch {
            getPupilsList()
        }
    }

    /**
     * Both use cases run one after the other with the same connectivity snapshot, and the progress
     * flag stays on until both results have been applied.
     */
    private suspend fun getPupilsList() {
        showProgressLiveData.value = true
        val isInternetAvailable = isInternetAvailable()
        val pupilsListResult = getPupilsFromClassUseCase(
            GetPupilsFromClassUseCase.Params(isInternetAvailable)
        )
        val teacherToClassResult = getCurrentTeacherToClassUseCase(
            GetCurrentTeacherToClassUseCase.Params(isInternetAvailable = isInternetAvailable)
        )
        pupilListLiveData.value = pupilsListResult.getValueOrNull()
        val classOfCurrentTeacher = (teacherToClassResult as? Result.Success.Value)?.value
        classIdLiveData.value = classOfCurrentTeacher?.classId
        // Falls back to last-name order when there is no teacher class, no sort setting, or a
        // setting that lacks the first-name value.
        sortingOrderLiveData.value =
            if (classOfCurrentTeacher?.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
                SortingOrder.PUPIL_FIRST_NAME
            } else {
                SortingOrder.PUPIL_LAST_NAME
            }
        showProgressLiveData.value = false
    }

    fun onPupilClicked(pupilListItem: PupilListItem) {
        val pupilId = pupilListItem.pupil.id
        val pupilName = pupilListItem.pupil.fullName
        val classId = pupilListItem.pupil.classId
        val pupilInfo = PupilInfoForNewScreen(
            pupilId = pupilId.orEmpty(),
            pupilName = pupilName,
            classId = classId.orEmpty()
        )
        // Parents never receive the profile action; a null parent flag counts as not a parent.
        if (isParent.value != true) {
            openPupilProfileActionLiveData.value = pupilInfo
        }
    }

    fun onSearchQueryChanged(query: String) {
        searchQueryLiveData.value = query
    }

    data class PupilInfoForNewScreen(
        val pupilId: String,
        val pupilName: String,
        val classId: String,
    )
}
