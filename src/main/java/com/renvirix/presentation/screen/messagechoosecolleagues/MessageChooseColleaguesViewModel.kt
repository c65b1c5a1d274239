/*
 * Backs a screen for picking colleagues for a message. Init loads the current teacher as owner,
 * then fetches the recipient list for that owner and message, with the given ids passed as the
 * selection. Checks are changed in place on the shared TeacherRecipient items, so the
 * select/deselect state is recomputed after each change. The list, toggle state, empty flag and
 * navigation signal are exposed as read-only LiveData.
 */
package com.renvirix.presentation.screen.messagechoosecolleagues

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.TeacherRecipient
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetColleaguesListItemsUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class MessageChooseColleaguesViewModel(
        val messageId: String?,
        val checkedColleaguesIds: ArrayList<String>?,
        private val getColleaguesListItemsUseCase: GetColleaguesListItemsUseCase,
        private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase
) : BaseViewModel() {

    private val colleaguesListLiveData = MutableLiveData<List<TeacherRecipient>>()
    private val navigateBackLivaData = MutableLiveData<Any>()
    private val saveCheckedLivaData = MutableLiveData<Any>()
    private val filterStateLiveData = MutableLiveData<FilterState>()

    val colleaguesListItems: LiveData<List<TeacherRecipient>>
        get() = colleaguesListLiveData

    val navigateBack: LiveData<Any>
        get() = navigateBackLivaData

    val saveChecked: LiveData<Any>
        get() = saveCheckedLivaData

    val filterState: LiveData<FilterState>
        get() = filterStateLiveData

    var owner: TeacherToClasses? = null

    /**
     * Starts as the passed-in ids. onRefresh replaces it with the currently checked ids so a
     * reload keeps the user's picks.
     */
    private var selectedColleaguesIds: ArrayList<String>? = checkedColleaguesIds

    /**
     * Treats the first combined value as the colleague list and is true when that list has no
     * entries.
     */
    val emptyState: LiveData<Boolean> = CombinedLiveData(colleaguesListLiveData) { data -> (data[0] as List<*>).isEmpty() }

    init {
        viewModelScope.launch {
            // The owner is stored before loading so onRefresh can reuse it. A failed lookup leaves
            // it null, and the load then sends null teacher fields.
            owner = getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params(false)).getValueOrNull()
            getCoSenders(owner)
        }
    }

    private fun getCoSenders(ownerTeacher: TeacherToClasses?, withSync: Boolean = false) {
        viewModelScope.launch {
            showProgressLiveData.value = true

            colleaguesListLiveData.value = getColleaguesListItemsUseCase(GetColleaguesListItemsUseCase.Params(
                    messageId,
                    ownerTeacher?.teacherId,
                    ownerTeacher?.teacherUserId,
                    ownerTeacher?.pupilSortOrder,
                    selectedColleaguesIds,
                    null,
                    withSync = withSync
            )).getValueOrNull()

            showProgressLiveData.value = false

            // This is computed only after the list is assigned, so it reflects the checks the use
            // case returned.
            filterStateLiveData.value = computeFilterState()
        }
    }

    fun onCheckChange(item: TeacherRecipient, isChecked: Boolean) {
        // The list itself is not re-emitted after this change; only filterState notifies
        // observers.
        item.isChecked = isChecked
        filterStateLiveData.value = computeFilterState()
    }

    fun getCheckedColleagues(): List<String>? {
        // Owner entries are dropped, so only other colleagues' teacher ids are returned. The
        // result is null before any list has loaded.
        return colleaguesListItems.value?.filter { it.isChecked && !it.isMsgOwner }?.map { it.teacher.teacherId }
    }

    fun filterAll() {

        // For example, if all three non-owner colleagues are checked, the state is SELECT, so the
        // toggle shows DESELECT and all three get unchecked. In any other case, all of them get
        // checked.
        val flag = when (computeFilterState()) {
            FilterState.SELECT -> {
                filterStateLiveData.value = FilterState.DESELECT
                false
            }
            FilterState.DESELECT -> {
                filterStateLiveData.value = FilterState.SELECT
                true
            }
        }

        colleaguesListItems.value?.filter { !it.isMsgOwner }?.forEach {
            it.isChecked = flag
        }
    }

    // SELECT when every colleague is checked or is the message owner
    fun computeFilterState(): FilterState {
        // An empty list passes all() and yields SELECT. A null list yields DESELECT.
        colleaguesListLiveData.value?.takeIf {
            it.all { teacher -> teacher.isChecked || teacher.isMsgOwner }
        }?.run {
            return FilterState.SELECT
        }
        return FilterState.DESELECT
    }

    enum class FilterState {
        SELECT, DESELECT
    }

    fun onRefresh() {
        // Reuses the owner from init, keeps the current checks and asks the use case to sync.
        getCheckedColleagues()?.let { selectedColleaguesIds = ArrayList(it) }
        getCoSenders(owner, true)
    }

    fun navigateBackEvent() {
        // Clears the spinner, since a load may still be running, before signalling the screen to
        // go back.
        showProgressLiveData.value = false
        navigateBackLivaData.value = Any()
    }
}
