/*
 * Backs the class-register entry details screen for one RecordUiModel. The init block copies the
 * record's fields into read-only StateFlows once. It then checks in the background whether the
 * current user created the record, which decides if the edit and delete menu is shown. User
 * actions either send one-shot navigation events through Channels exposed as flows, or run the
 * delete use case, with progress and errors reported through the base class LiveData. Only the
 * attachment count changes after init, and edit requests carry its latest value.
 */
package com.renvirix.presentation.screen.classregister.entry

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.domain.classregister.DeleteClassRegisterRecordUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ClassRegisterEntryDetailsViewModel(
    private val recordData: RecordUiModel,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val deleteClassRegisterRecordUseCase: DeleteClassRegisterRecordUseCase,

    ) : BaseViewModel() {

    private val _selectedWeek = MutableStateFlow<ClassRegisterWeekModel?>(null)
    val selectedWeek = _selectedWeek.asStateFlow()

    private val _subjectText = MutableStateFlow<String>("")
    val subjectText = _subjectText.asStateFlow()

    private val _notesText = MutableStateFlow<String>("")
    val notesText = _notesText.asStateFlow()

    private val _homeworkText = MutableStateFlow("")
    val homeworkText = _homeworkText.asStateFlow()

    private val _attachmentsCount = MutableStateFlow(0)
    val attachmentsCount = _attachmentsCount.asStateFlow()

    /**
     * Each pair holds a person's name first and the record's time string second.
     */
    private val _createdByText = MutableStateFlow(Pair("", ""))
    val createdByText = _createdByText.asStateFlow()

    private val _lastEditedByText = MutableStateFlow(Pair("", ""))
    val lastEditedByText = _lastEditedByText.asStateFlow()

    /**
     * Stays false while the current-user lookup in init is pending, and also for any user other
     * than the creator.
     */
    private val _isMenuButtonsVisible = MutableStateFlow(false)
    val isMenuButtonsVisible = _isMenuButtonsVisible.asStateFlow()

    /**
     * Default-capacity Channels are rendezvous, so each send suspends until a collector receives
     * it. receiveAsFlow gives each event to only one collector, and events are not replayed to a
     * new subscriber.
     */
    private val _closeScreenEvent = Channel<Any>()
    val closeScreenEvent = _closeScreenEvent.receiveAsFlow()

    private val _openEditEntryScreenEvent = Channel<RecordUiModel>()
    val openEditEntryScreenEvent = _openEditEntryScreenEvent.receiveAsFlow()

    private val _openAttachmentListScreenEvent = Channel<Pair<String, String>>()
    val openAttachmentListScreenEvent = _openAttachmentListScreenEvent.receiveAsFlow()

    init {
        with(recordData) {
            // Null when no week in the list is flagged isSelected.
            _selectedWeek.value = this.weekList.firstOrNull { it.isSelected }

            _subjectText.value = this.subjectName
            _notesText.value = this.notes
            _homeworkText.value = this.homework
            _attachmentsCount.value = this.numberOfAttachments
            _createdByText.value = Pair(this.createdByName, this.createdAt)
            _lastEditedByText.value = Pair(this.lastEditByName, this.updatedAt)

            viewModelScope.launch {
                // first() reads only the first emission, so later changes to the current user do
                // not update menu visibility.
                val currentUser = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).first()
                _isMenuButtonsVisible.value = currentUser.id == this@with.createdById
            }
        }
    }

    fun onEditEntryClick() {
        val attachmentsCount = _attachmentsCount.value
        // The record is forwarded unchanged unless updateAttachmentsCount changed the count. For
        // example, a record with 2 attachments updated to 3 is sent as a copy with
        // numberOfAttachments = 3.
        var entryModel = recordData
        if (recordData.numberOfAttachments != attachmentsCount) {
            entryModel = recordData.copy(numberOfAttachments = attachmentsCount)
        }

        viewModelScope.launch {
            _openEditEntryScreenEvent.send(entryModel)
        }
    }

    fun onDeleteRecord() {
        // Progress is set before the coroutine starts so it shows at once; the catch and collect
        // branches both clear it.
        showProgressLiveData.value = true
        viewModelScope.launch {

            deleteClassRegisterRecordUseCase.execute(
                DeleteClassRegisterRecordUseCase.Params(
                    recordId = recordData.recordId
                )
            )
                .catch {
                    // A failed delete hides progress and keeps the screen open with the error.
                    showProgressLiveData.value = false

                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }.collectLatest {

                    // Any value emitted by the delete flow counts as success: progress is hidden
                    // and the screen is asked to close.
                    showProgressLiveData.value = false

                    _closeScreenEvent.send(Any())
                }

        }
    }

    /**
     * The only mutation after init; onEditEntryClick forwards this value.
     */
    fun updateAttachmentsCount(newValue: Int) {
        _attachmentsCount.value = newValue
    }

    fun onViewAttachmentsClick() {
        viewModelScope.launch {
            // The record id and creator name are sent; the current attachment count is not
            // included.
            _openAttachmentListScreenEvent.send(Pair(recordData.recordId, recordData.createdByName))
        }
    }

}
