/*
 * Loads the class's pupils and, for an existing list, its items, then feeds the settings screen
 * through LiveData and one-shot actions. The private fields hold the list, the typed name, the
 * class pupil ids and the chosen ids. onLoad fills them, the edit handlers change them, and
 * updatePupilsCount turns the two id lists into the count shown. Saving writes the list first and
 * then its pupils, under the id that the save returns. Reset and delete run only for an existing
 * list; the confirmation listeners call resetPupilsList and deletePupilsList after the positive
 * button.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.PupilsLists.ShareMode
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupilschecklists.DeletePupilsListUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetPupilsListPupilsUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.checklist.PupilsList
import kotlinx.coroutines.launch

/**
 * Name, sharing and pupils of a new check list (pupilsListId null, all pupils of the class
 * chosen) or of an existing one, with its reset and delete.
 */
class PupilsCheckListSettingsViewModel(
    private val pupilsListId: String?,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getPupilsListItemsUseCase: GetPupilsListItemsUseCase,
    private val savePupilsListUseCase: SavePupilsListUseCase,
    private val setPupilsListPupilsUseCase: SetPupilsListPupilsUseCase,
    private val resetPupilsListsUseCase: ResetPupilsListsUseCase,
    private val deletePupilsListUseCase: DeletePupilsListUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Set only when an existing list loads and passed unchanged to the save use case, so it is
     * null for a new list; delete reads the class id from it.
     */
    private var pupilsList: PupilsList? = null
    /**
     * Save reads this and not listNameLiveData; only onListNameChanged sets it.
     */
    private var name = ""
    private var classPupilIds = listOf<String>()
    /**
     * Null until loaded or chosen, which lets onLoad tell a first load of a new list from a reload
     * and keep a choice already made.
     */
    private var selectedPupilIds: List<String>? = null

    private val shareModeLiveData = MutableLiveData<ShareMode>()
    private val pupilsCountLiveData = MutableLiveData<Pair<Boolean, Int>>()
    private val listNameLiveData = MutableLiveData<String>()
    private val isListOwnerLiveData = MutableLiveData<Boolean>()
    private val isSaveListEnabledLiveData = MutableLiveData<Boolean>()
    private val choosePupilsActionLiveData = ActionLiveData<ArrayList<String>>()
    private val resetPupilsListActionLiveData = ActionLiveData<Any>()
    private val deletePupilsListActionLiveData = ActionLiveData<Any>()
    private val openMainScreenActionLiveData = ActionLiveData<String>()
    private val openPupilsListActionLiveData = ActionLiveData<String>()

    val employeeType: LiveData<OrganizationEmployeesType> get() = employeesType
    /**
     * Fixed at construction: edit mode means a list id was passed.
     */
    val isEditMode: LiveData<Boolean> = MutableLiveData(pupilsListId != null)
    val shareMode: LiveData<ShareMode> = shareModeLiveData
    /** Whether the chosen pupils are the whole class, and how many they are. */
    val pupilsCount: LiveData<Pair<Boolean, Int>> = pupilsCountLiveData
    val listName: LiveData<String> = listNameLiveData
    val isListOwner: LiveData<Boolean> = isListOwnerLiveData
    val isSaveListEnabled: LiveData<Boolean> = isSaveListEnabledLiveData
    val choosePupils: LiveData<ArrayList<String>> = choosePupilsActionLiveData
    val resetPupilsList: LiveData<Any> = resetPupilsListActionLiveData
    val deletePupilsList: LiveData<Any> = deletePupilsListActionLiveData
    val openMainScreen: LiveData<String> = openMainScreenActionLiveData
    val openPupilsList: LiveData<String> = openPupilsListActionLiveData

    init {
        // Loading starts as soon as the view model is made, with withSync set to whether a
        // connection is available.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        viewModelScope.launch {
            val classPupils = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params(withSync))
            if (classPupils is Result.Success) {
                // Pupils without an id are dropped, so they count neither toward the class nor
                // toward the default selection.
                classPupilIds = classPupils.getValueOrNull().orEmpty().mapNotNull { it.id }
            } else {
                // A failed pupils load keeps the previous class ids and still goes on to the list
                // part below.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
            if (pupilsListId == null) {
                // Only the first successful load preselects the whole class; once pupils are
                // chosen, a reload keeps that choice.
                if (selectedPupilIds == null && classPupils is Result.Success) selectedPupilIds = classPupilIds
                // The share mode follows the same rule: a reload keeps a mode that is already set.
                if (shareModeLiveData.value == null) shareModeLiveData.value = ShareMode.NOT_SHARED
                isListOwnerLiveData.value = true
            } else {
                // A success without a value changes nothing, and a failure shows the error; in
                // both cases the count below is still updated.
                when (val result = getPupilsListItemsUseCase(GetPupilsListItemsUseCase.Params(pupilsListId, withSync))) {
                    is Result.Success -> result.getValueOrNull()?.let { (items, list) ->
                        pupilsList = list
                        // Items without a pupil id are left out of the selection.
                        selectedPupilIds = items.mapNotNull { it.pupilId }
                        listNameLiveData.value = list.pupilsLists.name.orEmpty()
                        shareModeLiveData.value = list.pupilsLists.shareMode
                        isListOwnerLiveData.value = list.isOwner
                    }
                    is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
            // Runs on every path, so the count reflects whatever ids the load produced, even after
            // an error.
            updatePupilsCount()
            showProgressLiveData.value = false
        }
    }

    private fun updatePupilsCount() {
        val selected = selectedPupilIds.orEmpty()
        // Compared as sets, so order and duplicates don't matter. With class ids a, b, c and
        // chosen ids c, a, b the pair is (true, 3); with a, b chosen it is (false, 2). An empty
        // class with nothing chosen gives (true, 0).
        pupilsCountLiveData.value = Pair(selected.toSet() == classPupilIds.toSet(), selected.size)
    }

    /**
     * checkedId is the checked radio button's id, or -1 when the list is not shared.
     */
    fun onSharedAccessChanged(checkedId: Int) {
        val mode = when (checkedId) {
            R.id.rb_shared_access_read -> ShareMode.READ_ONLY
            R.id.rb_shared_access_read_edit -> ShareMode.FULL_ACCESS
            else -> ShareMode.NOT_SHARED
        }
        // The views report the mode back when they show it; only a change is passed on.
        if (shareModeLiveData.value != mode) shareModeLiveData.value = mode
    }

    fun onListNameChanged(listName: String) {
        name = listName
        // The save button follows the text: a blank or whitespace-only name disables it.
        isSaveListEnabledLiveData.value = listName.isNotBlank()
    }

    fun onPupilsEditClicked() {
        // The picker gets a fresh ArrayList copy, so changes to it do not touch selectedPupilIds.
        choosePupilsActionLiveData.value = ArrayList(selectedPupilIds.orEmpty())
    }

    fun onPupilsCountChanged(pupilIds: List<String>) {
        selectedPupilIds = pupilIds
        updatePupilsCount()
    }

    fun onResetListClicked() {
        // Only signals the view; the reset itself happens in resetPupilsList.
        resetPupilsListActionLiveData.value = Any()
    }

    fun onDeleteListClicked() {
        deletePupilsListActionLiveData.value = Any()
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    fun onSaveListClicked() {
        // A blank name sends nothing and turns the save button off again.
        if (name.isBlank()) {
            isSaveListEnabledLiveData.value = false
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            // A share mode that was never set is saved as not shared.
            val saved = savePupilsListUseCase(
                SavePupilsListUseCase.Params(pupilsList, name, shareModeLiveData.value ?: ShareMode.NOT_SHARED)
            )
            val savedId = saved.getValueOrNull()
            // Pupils are written only after the list exists, under the id the save returned; if
            // the save failed this is null and no pupils call is made.
            val pupilsSet = savedId?.let {
                setPupilsListPupilsUseCase(SetPupilsListPupilsUseCase.Params(it, selectedPupilIds.orEmpty()))
            }
            showProgressLiveData.value = false
            // One error covers both a failed list save and a failed pupils write; in the second
            // case the list itself remains saved.
            if (savedId == null || pupilsSet !is Result.Success) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                return@launch
            }
            // Posted sticky, so a subscriber that registers later still receives the reload
            // request.
            SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
            // Only a new list opens the list screen with its new id; an edited list just closes.
            if (pupilsListId == null) openPupilsListActionLiveData.value = savedId
            popActionLiveData.value = true
        }
    }

    fun resetPupilsList() {
        // A new list has no id, so the call does nothing for it.
        val id = pupilsListId ?: return
        showProgressLiveData.value = true
        resetPupilsListsUseCase(viewModelScope, ResetPupilsListsUseCase.Params(id)) {
            showProgressLiveData.value = false
            if (it is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                popActionLiveData.value = true
            }
        }
    }

    fun deletePupilsList() {
        // Same guard as reset: a list that was never saved cannot be deleted.
        val id = pupilsListId ?: return
        showProgressLiveData.value = true
        deletePupilsListUseCase(viewModelScope, DeletePupilsListUseCase.Params(id)) {
            showProgressLiveData.value = false
            if (it is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                // The class id comes from the loaded list, or is blank if the list never loaded.
                openMainScreenActionLiveData.value = pupilsList?.pupilsLists?.schoolClassId.orEmpty()
            }
        }
    }
}
