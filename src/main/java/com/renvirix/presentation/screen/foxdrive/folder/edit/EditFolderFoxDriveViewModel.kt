/*
 * Backs the folder editor's two pages: name and access (ContentType.Content) and participants.
 * load(), started in init, fills in the class's teachers and pupils and the parent folder's
 * participants as the accepted ids. When editing, it also fills in the folder's fields and its own
 * participants as the selected ids. CombinedLiveData joins these with ownership and sorting into
 * the pupils and teachers lists the screen shows, and the change handlers update the selections.
 * onSaveFolderClicked builds a FoxDriveFolder from the current state, saves it, and then
 * returnBackAction emits true.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.SaveFoxDriveFolderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.launch

/**
 * Creates (id null) or edits a drive folder below parentId: its name, who it is shared with and
 * their access. A folder below another one can only be shared with the parent folder's
 * participants, unless the user owns the folder or is the class admin.
 */
class EditFolderFoxDriveViewModel(
    private val id: String?,
    private val parentId: String?,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val getFoxDriveFolderParticipantIdsUseCase: GetFoxDriveFolderParticipantIdsUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getTeachersToClassUseCase: GetTeachersToClassUseCase,
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    getTeacherToClassByUserIdUseCase: GetTeacherToClassByUserIdUseCase,
    private val saveFoxDriveFolderUseCase: SaveFoxDriveFolderUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Starts on the name and access page.
     */
    private val contentTypeLiveData = MutableLiveData<ContentType>(ContentType.Content)
    /**
     * True after a successful save, false when the user leaves from the content page.
     */
    private val returnBackActionLiveData = ActionLiveData<Boolean>()
    private val showChangedFromSubmissionDialogLiveData = ActionLiveData<Any>()
    private val folderNameLiveData = MutableLiveData("")
    /**
     * Access defaults to read-only; when editing, onFolderLoaded replaces both values with the
     * folder's own.
     */
    private val parentAccessLiveData = MutableLiveData(ParentAccess.READ_ONLY)
    private val teacherAccessLiveData = MutableLiveData(TeacherAccess.READ_ONLY)
    private val shareAccessLiveData = MutableLiveData(false)
    private val allPupilsLiveData = MutableLiveData<List<Pupils>>()
    private val teachersClassesLiveData = MutableLiveData<List<TeacherToClasses>>()
    /**
     * Ids chosen for this folder: pupil ids for pupils, and teacher ids, not user ids, for
     * teachers.
     */
    private val selectedPupilsIdsLiveData = MutableLiveData<List<String>>(emptyList())
    private val selectedTeachersIdsLiveData = MutableLiveData<List<String>>(emptyList())
    /**
     * Participants of the parent folder, with the same kinds of ids. They stay empty for a folder
     * with no parent or when that lookup fails.
     */
    private val acceptedPupilsIdsLiveData = MutableLiveData<List<String>>(emptyList())
    private val acceptedTeachersIdsLiveData = MutableLiveData<List<String>>(emptyList())
    private val creatorUserIdLiveData = MutableLiveData<String>()
    /**
     * Set only by onFolderLoaded. It remembers that the stored folder was a submission folder even
     * after the access is switched.
     */
    private var isSubmissionFolder = false

    private val currentTeacherToClass = currentTeacherToClassLiveData(getCurrentTeacherToClassUseCase)
    private val currentTeacherId: LiveData<String?> = currentTeacherToClass.map(CurrentTeacherToClassIdMapper)
    /**
     * When editing, the creator comes from the loaded folder's creatorId, so this emits nothing
     * until the folder is loaded. Otherwise it is the current teacher's id, with null becoming an
     * empty string.
     */
    private val creatorTeacherId: LiveData<String> = if (IsEdit(id)) {
        creatorUserIdLiveData.switchMap(CreatorTeacherIdLiveData(getTeacherToClassByUserIdUseCase))
    } else {
        currentTeacherId.map { it.orEmpty() }
    }
    private val readReason: LiveData<String> = liveData(block = ParentIdLiveDataBlock(parentId))
    private val sortingOrder = currentTeacherToClass.map(PupilsSortingOrderMapper)

    val contentType: LiveData<ContentType> = contentTypeLiveData
    val returnBackAction: LiveData<Boolean> = returnBackActionLiveData
    val showChangedFromSubmissionDialog: LiveData<Any> = showChangedFromSubmissionDialogLiveData
    /**
     * Fixed at construction; it never changes for the life of the view model.
     */
    val isEdit: LiveData<Boolean> = MutableLiveData(IsEdit(id))
    val folderName: LiveData<String> = folderNameLiveData
    val parentAccess: LiveData<ParentAccess> = parentAccessLiveData
    val teacherAccess: LiveData<TeacherAccess> = teacherAccessLiveData
    val shareAccess: LiveData<Boolean> = shareAccessLiveData
    val isNextActionForEditContentEnabled: LiveData<Boolean> = folderNameLiveData.map(IsNextActionForEditContentEnabled)
    val isFolderOwner: LiveData<Boolean> = CombinedLiveData(creatorTeacherId, currentTeacherId, combine = IsFolderOwner)
    /**
     * True when the user owns the folder or their role in the class is exactly Admin. For example,
     * a non-owner with role Admin gets true.
     */
    private val isOwnerOrAdmin: LiveData<Boolean> = CombinedLiveData(isFolderOwner, currentTeacherToClass) {
        it[0] as Boolean || (it[1] as TeacherToClasses).teacherRole == ADMIN_ROLE
    }
    /**
     * Recomputed when any of its six sources changes, so a new selection, the parent's accepted
     * ids or a change in ownership updates the list.
     */
    val pupils: LiveData<List<SelectableParticipant>> = CombinedLiveData(
        allPupilsLiveData, selectedPupilsIdsLiveData, acceptedPupilsIdsLiveData, readReason, isOwnerOrAdmin, sortingOrder,
        combine = PupilsMapper
    )
    val teachers: LiveData<List<SelectableParticipant>> = CombinedLiveData(
        teachersClassesLiveData, selectedTeachersIdsLiveData, acceptedTeachersIdsLiveData, currentTeacherId, readReason, isOwnerOrAdmin,
        combine = TeachersMapper
    )
    val showPupilsPlaceHolder: LiveData<Boolean> = pupils.map(ShowPupilsPlaceHolderMapper)
    val isAllCheckedParent: LiveData<Boolean> =
        CombinedLiveData(selectedPupilsIdsLiveData, allPupilsLiveData, combine = IsAllCheckedParent)
    val isAllCheckedTeacher: LiveData<Boolean> =
        CombinedLiveData(selectedTeachersIdsLiveData, teachers, combine = IsAllCheckedTeacher)
    val participantsCount: LiveData<Int> = CombinedLiveData(pupils, teachers, combine = ParticipantsCountMapper)

    init {
        // viewModelScope runs on the main thread, which load needs because it sets LiveData values
        // directly.
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        showProgressLiveData.value = true
        // Teachers are loaded first because toTeacherIds needs them for both the parent's and the
        // folder's teacher ids. A failed lookup becomes an empty list without an error dialog.
        val teachers = getTeachersToClassUseCase(GetTeachersToClassUseCase.Params()).getValueOrNull().orEmpty()
        teachersClassesLiveData.value = teachers
        allPupilsLiveData.value = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params()).getValueOrNull().orEmpty()
        if (!parentId.isNullOrEmpty()) {
            // The parent's participants are fetched only for a folder below another one; a failed
            // fetch leaves the accepted lists empty.
            getFoxDriveFolderParticipantIdsUseCase(GetFoxDriveFolderParticipantIdsUseCase.Params(parentId)).getValueOrNull()?.let {
                acceptedPupilsIdsLiveData.value = ParentFolderPupilIds(it)
                acceptedTeachersIdsLiveData.value = toTeacherIds(ParentFolderTeacherIdsMapper(it), teachers)
            }
        }
        if (id != null) {
            // A failed folder load shows an error, yet the folder's participants are still
            // requested.
            when (val result = getFoxDriveItemUseCase(GetFoxDriveItemUseCase.Params(id))) {
                is Result.Success -> onFolderLoaded(result.value)
                is Result.Failure -> handleError(result)
            }
            getFoxDriveFolderParticipantIdsUseCase(GetFoxDriveFolderParticipantIdsUseCase.Params(id)).getValueOrNull()?.let {
                selectedPupilsIdsLiveData.value = it.pupilIds
                selectedTeachersIdsLiveData.value = toTeacherIds(it.teacherIds, teachers)
            }
        }
        showProgressLiveData.value = false
    }

    private fun onFolderLoaded(folder: FoxDriveItem) {
        isSubmissionFolder = folder.isSubmission
        folderNameLiveData.value = folder.name
        creatorUserIdLiveData.value = folder.creatorId
        shareAccessLiveData.value = folder.isSharingAllowed
        teacherAccessLiveData.value =
            if (folder.teachersAccessType == FoxDriveItem.AccessType.FULL) TeacherAccess.FULL else TeacherAccess.READ_ONLY
        // Submission is checked first, so a submission folder whose parents' access type is FULL
        // still shows SUBMISSION.
        parentAccessLiveData.value = when {
            folder.isSubmission -> ParentAccess.SUBMISSION
            folder.parentsAccessType == FoxDriveItem.AccessType.FULL -> ParentAccess.FULL
            else -> ParentAccess.READ_ONLY
        }
    }

    /** Participants are listed by user id; the class's teachers are chosen by teacher id. */
    private fun toTeacherIds(userIds: List<String>, teachers: List<TeacherToClasses>) =
        teachers.filter { userIds.contains(it.teacherUserId) }.map { it.teacherId }

    fun onFolderNameChanged(name: String) {
        // Writing only on a real change keeps observers such as isNextActionForEditContentEnabled
        // from running again for the same name.
        if (folderNameLiveData.value != name) folderNameLiveData.value = name
    }

    fun addSharePermission(isAllowed: Boolean) {
        if (shareAccessLiveData.value != isAllowed) shareAccessLiveData.value = isAllowed
    }

    /**
     * Each call builds a new mapped LiveData, so callers should observe the result of a single
     * call.
     */
    fun isSaveParticipantsActionEnabled(): LiveData<Boolean> = pupils.map(IsSaveParticipantsActionEnabled)

    fun openChooseParticipants() {
        viewModelScope.launch {
            // The page switches inside a coroutine, and only once isTeamClass has answered.
            contentTypeLiveData.value = ContentType.Participants(isTeamClass())
        }
    }

    fun onSaveParticipantsClicked() {
        contentTypeLiveData.value = ContentType.Content
    }

    /** From the participants the user returns to the folder's name; from there the screen closes. */
    fun onBackPressed() {
        if (contentTypeLiveData.value is ContentType.Participants) {
            contentTypeLiveData.value = ContentType.Content
        } else {
            returnBackActionLiveData.value = false
        }
    }

    fun onParentAccessChanged(access: ParentAccess) {
        // The dialog fires only when a folder loaded as submission leaves SUBMISSION. For example,
        // SUBMISSION to FULL shows it, but a later FULL to READ_ONLY does not. The new access is
        // stored either way.
        if (isSubmissionFolder && access != ParentAccess.SUBMISSION && parentAccessLiveData.value == ParentAccess.SUBMISSION) {
            showChangedFromSubmissionDialogLiveData.value = Any()
        }
        parentAccessLiveData.value = access
    }

    fun onTeacherAccessChanged(access: TeacherAccess) {
        teacherAccessLiveData.value = access
    }

    fun onPupilCheckChanged(item: SelectableParticipant) {
        selectedPupilsIdsLiveData.value = toggle(selectedPupilsIdsLiveData.value.orEmpty(), item.person.id)
    }

    fun onTeacherCheckChanged(item: SelectableParticipant) {
        // Teacher rows must carry a TeacherToClasses, or the cast throws; selection is by teacher
        // id.
        val teacherId = (item.person as TeacherToClasses).teacherId
        selectedTeachersIdsLiveData.value = toggle(selectedTeachersIdsLiveData.value.orEmpty(), teacherId)
    }

    fun onAllPupilsClicked() {
        // With isAllChecked true the list is deselected, keeping only disabled checked rows; with
        // false every enabled row is selected, along with rows already checked. Take A enabled and
        // unchecked, B disabled and checked, and C disabled and unchecked: select all gives A and
        // B, and deselect all gives B.
        selectedPupilsIdsLiveData.value = toggleAll(pupils.value.orEmpty(), isAllCheckedParent.value == true) { it.person.id }
    }

    fun onAllTeachersClicked() {
        selectedTeachersIdsLiveData.value = toggleAll(teachers.value.orEmpty(), isAllCheckedTeacher.value == true) {
            (it.person as TeacherToClasses).teacherId
        }
    }

    /**
     * A null id leaves the list as it is; an id already present is removed, and a missing one is
     * appended. For example, toggling a in a, b gives b.
     */
    private fun toggle(ids: List<String>, id: String?): List<String> =
        if (id == null) ids else if (ids.contains(id)) ids - id else ids + id

    /** Select all chooses every participant that may be changed; deselect all keeps the others. */
    private fun toggleAll(
        participants: List<SelectableParticipant>,
        isAllChecked: Boolean,
        idOf: (SelectableParticipant) -> String?
    ): List<String> = participants
        .filter { if (isAllChecked) !it.enabled && it.checked else it.enabled || it.checked }
        .mapNotNull(idOf)

    fun onSaveFolderClicked() {
        // Without a connection nothing is built or saved.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // A missing access value falls back to read-only, and a missing parent becomes an empty
        // parentItemId.
        val parentAccess = parentAccessLiveData.value ?: ParentAccess.READ_ONLY
        // The current teacher is always added to teacherIds, and duplicates are dropped. Selected
        // t1 with current teacher t2 gives t1, t2, while selected t2 with current teacher t2 gives
        // t2. The name is trimmed before saving.
        val folder = FoxDriveFolder(
            id = id,
            parentItemId = parentId.orEmpty(),
            name = folderNameLiveData.value.orEmpty().trim(),
            teachersAccessType = teacherAccessLiveData.value?.value,
            parentsAccessType = parentAccess.value,
            pupilIds = selectedPupilsIdsLiveData.value.orEmpty(),
            teacherIds = (selectedTeachersIdsLiveData.value.orEmpty() + listOfNotNull(currentTeacherId.value)).distinct(),
            isSharingAllowed = shareAccessLiveData.value ?: false
        )
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = saveFoxDriveFolderUseCase(SaveFoxDriveFolderUseCase.Params(folder))
            // Progress is cleared before the result is handled; only success emits true on
            // returnBackAction.
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> returnBackActionLiveData.value = true
                is Result.Failure -> handleError(result)
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        if (failure is Result.Failure.MobileServiceError) {
            when {
                // A 400 counts as a duplicate name only when the message contains already_exists
                // in any letter case. Other 400s fall through to the generic server error.
                failure.errorCode == 400 && failure.errorMsg.contains("already_exists", true) ->
                    showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_folder_already_exists)
                failure.errorCode == 401 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false, true)
                failure.errorCode == 403 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_forbidden, false, true)
                failure.errorCode == 404 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_not_found, false, true)
                else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false, true)
            }
        } else showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false, true)
    }

    sealed class ContentType {
        object Content : ContentType()
        data class Participants(val isTeamClass: Boolean) : ContentType()
    }

    /**
     * value is the string written into FoxDriveFolder's access fields on save.
     */
    enum class ParentAccess(val value: String) { FULL("Full"), READ_ONLY("ReadOnly"), SUBMISSION("Submission") }

    enum class TeacherAccess(val value: String) { FULL("Full"), READ_ONLY("ReadOnly") }

    private companion object {
        /**
         * Compared with teacherRole exactly, letter case included.
         */
        const val ADMIN_ROLE = "Admin"
    }
}
