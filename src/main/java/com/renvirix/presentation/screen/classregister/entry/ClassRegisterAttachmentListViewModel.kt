/*
 * Holds the attachment list of one class-register record for a details view and an edit view.
 * onLoad fills the list from the get use case. In edit mode, additions and removals are only
 * staged in _newAddedAttachments and _deletedAttachments, and nothing reaches the server until
 * saveDeletedAndAddedAttachments sends the deletions first and then the additions. Outside edit
 * mode, a delete goes to the server at once, and the details count drops by one when it succeeds.
 * openAttachment and downloadAttachment fetch files through the download use case, publish the
 * results on buffered channels, and turn failures into dialogs through handleError.
 */
package com.renvirix.presentation.screen.classregister.entry

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.Constants
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Users
import com.renvirix.domain.classregister.AddClassRegisterRecordAttachmentsUseCase
import com.renvirix.domain.classregister.DeleteClassRegisterRecordAttachmentUseCase
import com.renvirix.domain.classregister.DownloadClassRegisterAttachmentUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordAttachmentsUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.classregister.entry.attachments.adapter.ClassRegisterAttachmentModel
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * recordId is sent to every use case, and an empty recordId makes onLoad skip the server entirely;
 * recordCreator is passed to the get use case as given.
 */
class ClassRegisterAttachmentListViewModel(
    private val recordId: String,
    private val recordCreator: String,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val getClassRegisterRecordAttachmentsUseCase: GetClassRegisterRecordAttachmentsUseCase,
    private val addClassRegisterRecordAttachmentsUseCase: AddClassRegisterRecordAttachmentsUseCase,
    private val deleteClassRegisterRecordAttachmentUseCase: DeleteClassRegisterRecordAttachmentUseCase,
    private val downloadClassRegisterAttachmentUseCase: DownloadClassRegisterAttachmentUseCase
) : BaseViewModel() {

    /**
     * Null means nothing has been loaded yet or the data was cleared; reloadScreenData uses this
     * to decide whether to load.
     */
    private var _attachmentList = MutableStateFlow<List<ClassRegisterAttachmentModel>?>(null)
    val attachmentList = _attachmentList.asStateFlow()

    /**
     * Shows -1 while the list is null, so the edit screen can tell "not loaded" apart from an
     * empty list; for example, three entries give 3.
     */
    val attachmentsCountForEditScreen = _attachmentList.map { it?.size ?: -1 }
    /**
     * Set only from a completed load and lowered by instantDeleteAttachment; staged edit-mode
     * changes never touch it.
     */
    private var _attachmentsCountForDetailsScreen = MutableStateFlow<Int?>(null)
    val attachmentsCountForDetailsScreen = _attachmentsCountForDetailsScreen.asStateFlow()

    /**
     * Both staging lists are changed in place through value, so these flows never emit a new list;
     * only this class reads them.
     */
    private val _newAddedAttachments = MutableStateFlow<MutableList<AttachmentFile>>(mutableListOf())
    /**
     * Holds ids of saved attachments removed in edit mode, waiting for
     * sendDeleteAttachmentsRequest.
     */
    private val _deletedAttachments = MutableStateFlow<MutableList<String>>(mutableListOf())

    /**
     * Unbuffered channels: send suspends until a collector receives the event, which is why the
     * senders run inside coroutines.
     */
    private val _closeAllScreensEvent = Channel<Any>()
    val closeAllScreensEvent = _closeAllScreensEvent.receiveAsFlow()

    private val _showMalwareWarningEvent = Channel<Any>()
    val showMalwareWarningEvent = _showMalwareWarningEvent.receiveAsFlow()

    private var _recordCreatorName = MutableStateFlow("")
    /**
     * Used as the author of newly added attachments; it stays empty until the first user value
     * arrives.
     */
    private var _currentUserFullName = MutableStateFlow("")

    private var _isEditAttachmentsMode = MutableStateFlow(false)
    val isEditAttachmentsMode = _isEditAttachmentsMode.asStateFlow()

    private var _isAttachmentsUpdating = MutableStateFlow(false)
    val isAttachmentsUpdating = _isAttachmentsUpdating.asStateFlow()

    private var _isAttachmentsListWasChanged = MutableStateFlow(false)
    val isAttachmentsListWasChanged = _isAttachmentsListWasChanged.asStateFlow()

    /**
     * Capacity 1 lets one result wait for a collector without suspending the sender; a second
     * unread result makes send suspend.
     */
    private val _fileDownloadedAction = Channel<DownloadConversationAttachmentInfo>(1)
    val fileDownloadedAction = _fileDownloadedAction.receiveAsFlow()

    private val _allAttachmentsDownloadedForView =
        Channel<Pair<List<DownloadConversationAttachmentInfo>, Int>>(
            1
        )
    val allAttachmentsDownloadedForView = _allAttachmentsDownloadedForView.receiveAsFlow()

    init {
        _recordCreatorName.value = recordCreator
        viewModelScope.launch {
            // first() takes only the current user's first emission, so later changes to the user
            // are not picked up.
            val user: Users = getCurrentUserFlowUseCase.invoke(GetCurrentUserFlowUseCase.Params()).first()
            // For example, firstName "A" and lastName "B" give "A B".
            _currentUserFullName.value = user.firstName + " " + user.lastName
        }
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // An empty id means no stored record, so the list becomes empty (count 0) without any
        // request.
        if (recordId.isEmpty()) {
            _attachmentList.value = emptyList()
            return
        }

        // Read before launching, so a mode switch after this call does not affect this load; the
        // use case receives true for the details view and false for edit mode.
        val isEditMode = _isEditAttachmentsMode.value

        showProgressLiveData.value = true
        viewModelScope.launch {
            getClassRegisterRecordAttachmentsUseCase.execute(
                GetClassRegisterRecordAttachmentsUseCase.Params(
                    recordId,
                    recordCreator,
                    !isEditMode
                )
            ).catch {
                // An error ends the flow, and the list keeps whatever it held before.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                showProgressLiveData.value = false
            }.collectLatest {
                // Each emission replaces both the list and the details count, so a later emission
                // overrides an earlier one.
                showProgressLiveData.value = false
                _attachmentList.value = it
                _attachmentsCountForDetailsScreen.value = it.size
            }
        }
    }

    fun reloadScreenData() {
        // Loads only when nothing is held, so reopening a screen keeps staged edits; withSync
        // follows current connectivity.
        if (_attachmentList.value == null) {
            onLoad(withSync = this.isInternetAvailable())
        }
    }

    fun clearAttachmentsData() {
        // Resetting to null also makes the next reloadScreenData fetch again, and the edit-screen
        // count goes back to -1.
        _attachmentList.value = null
        _newAddedAttachments.value.clear()
        _deletedAttachments.value.clear()
        _isAttachmentsListWasChanged.value = false
    }

    fun setOpenAttachmentsMode(isEditMode: Boolean) {
        // Must be set before onLoad and before delete clicks, since both read it to choose their
        // behaviour.
        _isEditAttachmentsMode.value = isEditMode
    }

    fun openAttachment(model: ClassRegisterAttachmentModel) {
        // The list is captured now, so later edits do not change what this call downloads.
        val list = attachmentList.value
        if (list.isNullOrEmpty()) {
            return
        }

        showProgressLiveData.value = true

        // The selected entry's position in the list sent to the viewer; -1 until that entry is
        // added.
        var selectedAttachmentIndex = -1

        // Downloads every saved attachment in a coroutine, one after another.
        viewModelScope.launch {
            val downloadedAttachments = mutableListOf<DownloadConversationAttachmentInfo>()
            // Saved entries go first and local ones after, each group in list order. For example,
            // [local A, saved B, saved C] with A selected gives B at 0, C at 1, A at 2, so the
            // index is 2.
            val saved = list.filter { it.id != null }
            val local = list.filter { it.id == null }
            saved.forEach {
                // Downloads run one at a time inside this coroutine; a failed one is left out of
                // the list and shifts the later positions.
                val downloadingResult = downloadClassRegisterAttachmentUseCase.invoke(
                    DownloadClassRegisterAttachmentUseCase.Params(
                        recordId,
                        it.id!!,
                        it.filename
                    )
                )
                when (downloadingResult) {
                    is Result.Success -> {
                        val file = downloadingResult.value
                        // The current size is the position this entry will take once it is added;
                        // matching uses equals.
                        if (it == model) selectedAttachmentIndex = downloadedAttachments.size
                        downloadedAttachments.add(
                            DownloadConversationAttachmentInfo(
                                file.absolutePath,
                                file.name
                            )
                        )
                    }

                    is Result.Failure.MobileServiceError -> {
                        // A 404 here shows file_not_found instead of handleError's not-found
                        // dialog.
                        when (downloadingResult.errorCode) {
                            404 ->
                                showErrorActionLiveData.value =
                                    DialogInfo(R.string.file_not_found)

                            else ->
                                handleError(downloadingResult)
                        }
                    }

                    else ->
                        handleError(downloadingResult as Result.Failure)
                }
            }

            local.forEach {
                // Local entries without a path are left out and can never become the selected one.
                if (it.attachmentPath != null) {
                    if (it == model) selectedAttachmentIndex = downloadedAttachments.size
                    downloadedAttachments.add(
                        DownloadConversationAttachmentInfo(
                            it.attachmentPath,
                            it.filename,
                            false
                        )
                    )
                }
            }
            showProgressLiveData.value = false
            // When the selected attachment could not be downloaded, only its error is shown.
            if (selectedAttachmentIndex >= 0) {
                _allAttachmentsDownloadedForView.send(Pair(downloadedAttachments, selectedAttachmentIndex))
            }
        }
    }

    fun onDeleteAttachmentClick(attachment: ClassRegisterAttachmentModel) {
        // In edit mode a removal is only staged; otherwise it is sent to the server at once.
        val showDeleteFromDetailsList = _isEditAttachmentsMode.value
        if (showDeleteFromDetailsList) {
            val list = attachmentList.value?.toMutableList() ?: mutableListOf()
            // Only the first equal entry is removed, so one of two equal entries stays.
            val attachmentToRemove = list.firstOrNull { it == attachment }
            attachmentToRemove?.let { list.remove(it) }
            _attachmentList.value = list

            if (attachment.id == null) {
                // new added attachment-> remove from list "to add"
                _newAddedAttachments.value.firstOrNull { it.filePath == attachment.attachmentPath }
                    ?.let {
                        _newAddedAttachments.value.remove(it)
                    }
            } else {
                // saved attachment -> add to list "to delete"
                _deletedAttachments.value.add(attachment.id!!)
            }
            _isAttachmentsListWasChanged.value = true
        } else {
            // Entries without an id are ignored on this path.
            instantDeleteAttachment(attachment)
        }
    }

    fun downloadAttachment(model: ClassRegisterAttachmentModel) {
        // Entries that were never saved have no id, so nothing is downloaded.
        val id = model.id ?: return
        viewModelScope.launch {
            val downloadingResult =
                downloadClassRegisterAttachmentUseCase.invoke(
                    DownloadClassRegisterAttachmentUseCase.Params(
                        recordId,
                        id,
                        model.filename
                    )
                )
            when (downloadingResult) {
                is Result.Success -> {
                    val file = downloadingResult.value
                    _fileDownloadedAction.send(
                        DownloadConversationAttachmentInfo(
                            file.absolutePath,
                            file.name
                        )
                    )
                }

                is Result.Failure.MobileServiceError -> {
                    when (downloadingResult.errorCode) {
                        404 ->
                            showErrorActionLiveData.value =
                                DialogInfo(R.string.file_not_found)

                        else ->
                            handleError(downloadingResult)
                    }
                }

                else ->
                    handleError(downloadingResult as Result.Failure)
            }
        }
    }

    /**
     * Failure codes not listed here produce no dialog.
     */
    private fun handleError(failure: Result.Failure) {
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    404 ->
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_not_found, false)

                    403 ->
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_forbidden, false)

                    401 ->
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.error_alert_unauthorized, false)

                    0, 500, 400 -> {
                        // When the cause of the cause is an IOException, no dialog is shown for
                        // these codes.
                        if (failure.error?.cause?.cause !is IOException) {
                            showErrorActionLiveData.value = DialogInfo(
                                R.string.server_error_message
                            )
                        }
                    }
                }
            }

            else ->
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    /**
     * Checks run in this order: file type, then total size, then count, and only the first failing
     * rule shows its dialog.
     */
    fun onAttachmentAdded(attachment: AttachmentFile) {
        val list = _attachmentList.value?.toMutableList() ?: mutableListOf()
        val attachmentsNumber = list.size
        // Totals existing sizes plus the new file against 10 * 1024 * 1024 = 10485760 in fileSize
        // units; for example, 9 MiB already held plus a 2 MiB file is rejected.
        val currentAttachmentsSize = list.sumOf { it.fileSize }
        val attachmentSize = currentAttachmentsSize.plus(attachment.fileSize)
        when {
            // The type is the text after the last dot; a name with no dot is checked as a whole.
            attachment.name.substringAfterLast(".") in Constants.RESTRICTED_FILES_TYPES -> {
                showErrorActionLiveData.value = DialogInfo(R.string.files_not_supported)
            }
            attachmentSize > 10 * 1024 * 1024 -> {
                showErrorActionLiveData.value =
                    DialogInfo(R.string.attachment_size_limit_dialog_message)
            }
            // Ten entries already held block another, so the list tops out at ten.
            attachmentsNumber >= 10 -> {
                showErrorActionLiveData.value =
                    DialogInfo(R.string.attachment_limit_dialog_message)
            }
            else -> {
                // The new model has no id, carries the current user's name and the current time,
                // and keeps the local path that onDeleteAttachmentClick and openAttachment rely
                // on.
                list.add(
                    ClassRegisterAttachmentModel(
                        null,
                        attachment.name,
                        attachment.fileSize,
                        _currentUserFullName.value,
                        Date(),
                        null,
                        attachment.name.substringAfterLast(
                            "."
                        ),
                        true,
                        attachment.filePath
                    )
                )
                _attachmentList.value = list
                _newAddedAttachments.value.add(attachment)
                _isAttachmentsListWasChanged.value = true
            }
        }
    }

    suspend fun saveDeletedAndAddedAttachments(recordId: String) {
        // Holds the same list object that sendAddAttachmentsRequest reads and clears later.
        val addedAttachments = this._newAddedAttachments.value

        if (_deletedAttachments.value.isNotEmpty()) {
            // Deletions are awaited, one by one, before any upload starts; the staged ids are
            // cleared after them either way.
            sendDeleteAttachmentsRequest(recordId)
        }
        _deletedAttachments.value.clear()

        if (addedAttachments.isNotEmpty()) {
            sendAddAttachmentsRequest(recordId)
        } else {
            // With nothing to upload, the close event is sent from a new coroutine because the
            // unbuffered send suspends until a collector receives it.
            viewModelScope.launch {
                showProgressLiveData.value = false
                _isAttachmentsUpdating.value = false
                _closeAllScreensEvent.send(Object())
            }
        }
    }

    /**
     * Not suspending: the upload runs in a launched coroutine, so the caller returns before it
     * finishes.
     */
    private fun sendAddAttachmentsRequest(recordId: String) {
        val attachmentsToAdd = _newAddedAttachments.value
        _isAttachmentsUpdating.value = true
        viewModelScope.launch {
            addClassRegisterRecordAttachmentsUseCase.execute(
                AddClassRegisterRecordAttachmentsUseCase.Params(
                    recordId,
                    attachmentsToAdd
                )
            ).catch {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                showProgressLiveData.value = false
                _isAttachmentsUpdating.value = false
            }.collectLatest {
                showProgressLiveData.value = false
                _isAttachmentsUpdating.value = false
                // Staged files are cleared only on success; after an error they stay staged.
                _newAddedAttachments.value.clear()
                // A true result raises the malware warning instead of closing the screens.
                if (it) {
                    _showMalwareWarningEvent.send(Object())
                } else {
                    _closeAllScreensEvent.send(Object())
                }
            }
        }
    }

    private suspend fun sendDeleteAttachmentsRequest(recordId: String) {
        val attachmentsToDelete = this._deletedAttachments.value
        showProgressLiveData.value = true
        _isAttachmentsUpdating.value = true
        // Each id is sent in turn, and errors are caught and dropped per id, so later ids are
        // still sent.
        attachmentsToDelete.forEach { attachmentId ->
            deleteClassRegisterRecordAttachmentUseCase.execute(
                DeleteClassRegisterRecordAttachmentUseCase.Params(
                    recordId,
                    attachmentId
                )
            ).catch {
            }.collectLatest {
            }
        }
    }

    private fun instantDeleteAttachment(attachment: ClassRegisterAttachmentModel) {
        // Entries without an id are not sent, and nothing changes.
        attachment.id?.let { id ->
            showProgressLiveData.value = true
            viewModelScope.launch {
                deleteClassRegisterRecordAttachmentUseCase.execute(
                    DeleteClassRegisterRecordAttachmentUseCase.Params(
                        recordId,
                        id
                    )
                ).catch {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }.collectLatest {
                    showProgressLiveData.value = false
                    // The entry is removed from the local list only after the server call emits,
                    // so a failure leaves it shown.
                    val list = _attachmentList.value?.toMutableList() ?: mutableListOf()
                    val attachmentToDeleteFromList = list.firstOrNull { it == attachment }
                    attachmentToDeleteFromList?.let { list.remove(it) }
                    _attachmentList.value = list

                    // The count is lowered only if a load has set it; a null count stays null.
                    _attachmentsCountForDetailsScreen.value?.let {
                        _attachmentsCountForDetailsScreen.value = it.minus(1)
                    }
                }
            }
        }
    }
}
