/*
 * Supplies a class's pupil list to the screen. It combines the loaded pupils, the parent flag, the
 * sorting order and the search text into list items, and decides whether the empty-state
 * placeholder shows. getPupilsList loads the pupils and the teacher-to-class record and raises the
 * progress flag while it works. It runs once at creation, on every refresh and each time the
 * inventory flow emits a successful non-null value. A click fires one of two one-shot actions,
 * depending on whether the user is a parent.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils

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

class PupilsListViewModel(
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseSchoolClassViewModel() {

    private val pupilListLiveData = MutableLiveData<List<Pupils>>()
    private val sortingOrderLiveData = MutableLiveData<SortingOrder>()
    /**
     * Starts as empty text, which every full name contains, so no pupil is filtered out until the
     * user types.
     */
    private val searchQueryLiveData = MutableLiveData("")

    private val openPupilProfileActionLiveData = ActionLiveData<PupilInfoForNewScreen>()
    private val openMainScreenActionLiveData = ActionLiveData<PupilInfoForNewScreen>()
    private val classIdLiveData = MutableLiveData<String>()

    val pupils: LiveData<List<PupilListItem>> = CombinedLiveData(
        isParent,
        pupilListLiveData,
        sortingOrderLiveData,
        searchQueryLiveData
    ) { data ->
        val isParent = data[0] as Boolean
        @Suppress("UNCHECKED_CAST")
        val pupils = data[1] as List<Pupils>
        val sortingOrder = data[2] as SortingOrder
        val searchQuery = data[3] as String
        // Sorts before filtering, and filtering keeps that order. Example: with first-name order
        // and the query "an", "Anna Berg" and "Ian Cole" stay in that order while "Tom Ek" is
        // dropped.
        pupils
            .map { PupilListItem(it, isParent) }
            .sortedBy { if (sortingOrder == SortingOrder.PUPIL_FIRST_NAME) it.pupil.firstName else it.pupil.lastName }
            .filter { it.pupil.fullName.contains(searchQuery, ignoreCase = true) }
    }

    val showPlaceholder: LiveData<Boolean> = CombinedLiveData(pupils, searchQueryLiveData) { data ->
        val pupils = data[0] as List<*>
        val searchQuery = data[1] as String
        // The placeholder shows only when nothing is listed and no query is typed, so a search
        // with no matches shows an empty list instead.
        pupils.isEmpty() && searchQuery.isEmpty()
    }

    val openPupilProfileAction: LiveData<PupilInfoForNewScreen>
        get() = openPupilProfileActionLiveData

    val openMainScreenAction: LiveData<PupilInfoForNewScreen>
        get() = openMainScreenActionLiveData

    init {
        viewModelScope.launch {
            // collectLatest cancels a getPupilsList call that is still running when a newer
            // inventory value arrives.
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest { result ->
                if (result is Result.Success && result.value != null) {
                    getPupilsList()
                }
            }
        }

        // This load does not wait for the inventory flow, so at startup both paths may load the
        // list.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()

        viewModelScope.launch {
            getPupilsList()
        }
    }

    private suspend fun getPupilsList() {
        showProgressLiveData.value = true

        val isInternetAvailable = isInternetAvailable()
        // Both use cases get the same connectivity flag, which is read once per load.
        val pupilsResult = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params(isInternetAvailable))
        val teacherToClassResult = getCurrentTeacherToClassUseCase(
            GetCurrentTeacherToClassUseCase.Params(isInternetAvailable)
        )

        pupilListLiveData.value = pupilsResult.getValueOrNull()

        val teacherToClass = (teacherToClassResult as? Result.Success.Value)?.value
        classIdLiveData.value = teacherToClass?.classId
        val pupilSortOrder = teacherToClass?.pupilSortOrder
        // Matches with contains on the record's pupilSortOrder text. A failed result, a missing
        // record or no match falls back to last-name order.
        val order = if (pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
            SortingOrder.PUPIL_FIRST_NAME
        } else {
            SortingOrder.PUPIL_LAST_NAME
        }
        sortingOrderLiveData.value = order

        showProgressLiveData.value = false
    }

    fun onPupilClicked(pupilListItem: PupilListItem) {
        val info = PupilInfoForNewScreen(
            pupilListItem.pupil.id.orEmpty(),
            pupilListItem.pupil.fullName,
            pupilListItem.pupil.classId.orEmpty()
        )

        // A null parent flag counts as not a parent and opens the pupil profile.
        if (isParent.value == true) {
            openMainScreenActionLiveData.value = info
        } else {
            openPupilProfileActionLiveData.value = info
        }
    }

    fun onSearchQueryChanged(query: String) {
        searchQueryLiveData.value = query
    }

    data class PupilInfoForNewScreen(val pupilId: String, val pupilName: String, val classId: String)
}
