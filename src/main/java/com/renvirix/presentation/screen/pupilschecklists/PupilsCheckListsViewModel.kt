/*
 * The view model serves two screens of the current class. Lists are loaded once on creation,
 * syncing when the internet is available. Taps become one-shot actions for creating or opening a
 * list. For choosing pupils, loadPupils builds a selectable list. The toggle handlers replace that
 * list with modified copies, and saving emits the checked ids.
 */
package com.renvirix.presentation.screen.pupilschecklists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.model.Result
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListsUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.checklist.PupilsList
import com.renvirix.presentation.model.participants.SelectableParticipant

/**
 * The check lists of the current class (main tab) and the choice of a list's pupils (the
 * choose-pupils screen).
 */
class PupilsCheckListsViewModel(
    private val getPupilsListsUseCase: GetPupilsListsUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase
) : BaseSchoolClassViewModel() {

    private val checkLists = MutableLiveData<List<PupilsList>>()
    private val pupilsLiveData = MutableLiveData<List<SelectableParticipant>>()
    private val createCheckListActionLiveData = ActionLiveData<Any>()
    private val openPupilsCheckListActionLiveData = ActionLiveData<PupilsList>()
    private val savePupilsActionLiveData = ActionLiveData<List<String>>()

    /**
     * Both derived values follow checkLists; they stay empty until the first successful load.
     */
    val pupilsLists: LiveData<List<PupilsLists>> = checkLists.map { lists -> lists.map { it.pupilsLists } }
    val isEmptyPupilsList: LiveData<Boolean> = checkLists.map { it.isEmpty() }
    val createCheckListAction: LiveData<Any> = createCheckListActionLiveData
    val openPupilsCheckListAction: LiveData<PupilsList> = openPupilsCheckListActionLiveData
    val pupils: LiveData<List<SelectableParticipant>> = pupilsLiveData
    /**
     * all on an empty list is true, so a class with no pupils reports all checked.
     */
    val isAllChecked: LiveData<Boolean> = pupilsLiveData.map { list -> list.all { it.checked } }
    val savePupils: LiveData<List<String>> = savePupilsActionLiveData
    val organizationEmployeesType: LiveData<OrganizationEmployeesType> get() = employeesType

    init {
        // Without internet, lists load without syncing.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        // Progress is hidden before the result is handled, whether it succeeded or failed.
        getPupilsListsUseCase(viewModelScope, GetPupilsListsUseCase.Params(withSync)) {
            showProgressLiveData.value = false
            when (it) {
                is Result.Success -> checkLists.value = it.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    fun onCreateCheckListClicked() {
        createCheckListActionLiveData.value = Any()
    }

    fun onPupilsCheckListItemClick(pupilsLists: PupilsLists) {
        // A list not among the loaded ones is wrapped fresh in PupilsList, so a tap always opens
        // something.
        openPupilsCheckListActionLiveData.value =
            checkLists.value?.firstOrNull { it.pupilsLists == pupilsLists } ?: PupilsList(pupilsLists)
    }

    /**
     * The pupils of the class, those with an id in selectedPupilIds checked.
     */
    fun loadPupils(selectedPupilIds: List<String>?) {
        // With null ids, every pupil starts unchecked.
        getPupilsFromClassUseCase(viewModelScope, GetPupilsFromClassUseCase.Params()) {
            when (it) {
                is Result.Success -> pupilsLiveData.value = it.value.map { pupil ->
                    SelectableParticipant(pupil, selectedPupilIds?.contains(pupil.id) == true, true)
                }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    fun onPupilSelected(item: SelectableParticipant) {
        pupilsLiveData.value = pupilsLiveData.value?.map {
            // Only the pupil with a matching id flips; the list is rebuilt so that observers see a
            // new value.
            if (it.person.id == item.person.id) it.copy(checked = !it.checked) else it
        }
    }

    /**
     * Checks every pupil, or unchecks all when all are checked already.
     */
    fun onAllPupilsClicked() {
        // Two pupils, one checked: all is false, so check is true and both get checked; when both
        // are checked, both are unchecked.
        val check = pupilsLiveData.value?.all { it.checked } != true
        pupilsLiveData.value = pupilsLiveData.value?.map { it.copy(checked = check) }
    }

    fun onSavePupilsClicked() {
        // Before the pupils have loaded there is nothing to save, so no action is sent.
        val loadedPupils = pupilsLiveData.value ?: return
        // Pupils without an id are left out of the saved list.
        savePupilsActionLiveData.value = loadedPupils.filter { it.checked }.mapNotNull { it.person.id }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
