/*
 * Backs a screen that creates or edits a message: a null messageId means a new message, and any
 * other value means editing an existing one. Construction starts two independent coroutines. One
 * loads colleagues as co-senders and then checks the private-mode hint. The other loads
 * participants, fills both participant lists and then sends a one-shot event. User actions toggle
 * participant checks, co-sender ids, the signature and answer flags or the edit note, and derived
 * LiveData such as isAllChecked, coSendersCount and showPlaceholder recompute from those sources,
 * while sending and back handling are left to subclasses.
 */
package com.renvirix.presentation.screen.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.TeacherRecipient
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.hint.GetNeedShowPrivateModeHintUseCase
import com.renvirix.domain.messages.GetMessageCoSendersUseCase
import com.renvirix.domain.messages.GetMessageParticipantsUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetColleaguesListItemsUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class EditMessageViewModel(
    private val messageId: String?
) : BaseSchoolClassViewModel(), KoinComponent {
    /**
     * Injected lazily through Koin, so each use case is resolved on its first access rather than
     * at construction.
     */
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase by inject()
    private val getColleaguesListItemsUseCase: GetColleaguesListItemsUseCase by inject()
    private val getNeedShowPrivateModeHintUseCase: GetNeedShowPrivateModeHintUseCase by inject()
    private val getMessageCoSendersUseCase: GetMessageCoSendersUseCase by inject()
    private val getMessageParticipantsUseCase: GetMessageParticipantsUseCase by inject()

    val messageLiveData = MutableLiveData<Messages>()

    /**
     * Starts empty, so isResendMessageEnabled stays false until onEditNoteChanged receives
     * non-blank text.
     */
    private val editNoteLiveData = MutableLiveData("")
    /**
     * Each item here is a separate copy, and toggles replace list items instead of changing them,
     * so this list keeps the checked states as first loaded.
     */
    private val initialParentParticipantsLiveData = MutableLiveData<List<SelectableParticipant>>()
    val participantsLiveData = MutableLiveData<List<SelectableParticipant>>()
    private val coSendersLiveData = MutableLiveData<List<TeacherRecipient>>()
    /**
     * Holds ids of checked co-senders other than the message owner; it is rebuilt from
     * coSendersLiveData after loading and in setCoSenders.
     */
    private val coSendersIdsLiveData = MutableLiveData<List<String>>()
    protected val isSignatureRequiredLiveData = MutableLiveData(false)
    protected val isAnswersEnabledLiveData = MutableLiveData(true)

    private val showConfirmUpdateDialogActionLiveData = ActionLiveData<Any>()

    // event to show hint
    private val showHintNeededLiveData = ActionLiveData<Any>()

    protected val showConfirmDiscardChangesDialogActionLiveData =
        ActionLiveData<DialogInfo>()

    private val navigateToChooseColleaguesLiveData =
        ActionLiveData<NavigateToChooseColleaguesInfo>()
    /**
     * The channel is unbuffered, so send suspends until a collector takes the value, and
     * receiveAsFlow hands each value to one collector only.
     */
    private val _participantsLoadedEvent = Channel<Any>()
    val participantsLoadedEvent: Flow<Any> = _participantsLoadedEvent.receiveAsFlow()

    abstract fun isSelectedParticipantsValid(): LiveData<Boolean>

    /**
     * True whenever a messageId was passed; it also seeds isEditMode.
     */
    val isEdit: Boolean = messageId != null

    /**
     * The casts rely on values arriving in the order the sources are passed: index 0 is the
     * employee type and index 1 is the participant list.
     */
    val isAllChecked: LiveData<Pair<Boolean, OrganizationEmployeesType>> =
        CombinedLiveData(employeesTypeLiveData, participantsLiveData) { data ->
            val type = data[0] as OrganizationEmployeesType
            val eParticipants = data[1] as List<SelectableParticipant>
            eParticipants.allSelectableChecked() to type
        }

    /**
     * Only the co-senders list is read; the ids source is passed so the text can recompute after
     * setCoSenders changes checks in place without reassigning the list.
     */
    val coSendersCount: LiveData<String> = CombinedLiveData(coSendersLiveData, coSendersIdsLiveData) { data ->
        val eCoSenders = data[0] as List<TeacherRecipient>
        val unReceiverCoSenders = eCoSenders.filter {
            !it.isMsgOwner
        }
        when {
            // Example: an owner plus three others with two checked gives "2", and all three
            // checked gives the all-checked string; with no non-owner co-senders, all() is true
            // but isNotEmpty fails, so the none string is used.
            unReceiverCoSenders.all(TeacherRecipient::isChecked) && unReceiverCoSenders.isNotEmpty() -> context.getString(R.string.checklist_all)
            unReceiverCoSenders.any(TeacherRecipient::isChecked) -> "${unReceiverCoSenders.count(TeacherRecipient::isChecked)}"
            else -> context.getString(R.string.count_none)
        }
    }

    val isResendMessageEnabled: LiveData<Boolean> = editNoteLiveData.map {
        it.isNotBlank()
    }

    val isEditMode: LiveData<Boolean> = MutableLiveData(isEdit)

    /**
     * In edit mode the title follows the loaded message topic, or an empty one; otherwise a
     * one-shot liveData emits the new-event title. isEditMode is not assigned again in this class,
     * so the branch is fixed at construction.
     */
    open val titleData: LiveData<EditEventMessageViewModel.TitleData> =
        isEditMode.switchMap<Boolean, EditEventMessageViewModel.TitleData> {
            if (it) {
                messageLiveData.map { message ->
                    EditEventMessageViewModel.TitleData.MessageTopic(message.topic.orEmpty())
                }
            } else {
                liveData {
                    emit(EditEventMessageViewModel.TitleData.NewEvent)
                }
            }
        }

    /**
     * Uses default Params, unlike init, which passes true; when the use case yields no value
     * nothing is emitted and observers get no update.
     */
    val currentTeacherToClassLiveData: LiveData<TeacherToClasses> = liveData {
        val currentTeacher =
            getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params()).getValueOrNull()
        if (currentTeacher != null) emit(currentTeacher)
    }

    /**
     * True while participants are still unloaded or the loaded list is empty.
     */
    val showPlaceholder: LiveData<Boolean> = participantsLiveData.map(List<*>?::isNullOrEmpty)

    /**
     * The two coroutines are not ordered relative to each other, so colleagues and participants
     * may arrive in either order.
     */
    init {
        viewModelScope.launch {
            val currentTeacher =
                getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params(true)).getValueOrNull()

            // getColleagues launches its own coroutine and returns at once, so the hint check does
            // not wait for colleagues.
            getColleagues(currentTeacher)
            showHintIfNeeded()
        }
        viewModelScope.launch {
            val eParticipants =
                getMessageParticipantsUseCase(GetMessageParticipantsUseCase.Params(messageId)).getValueOrNull()
            // If participants fail to load, neither list is set and the loaded event is never
            // sent.
            eParticipants ?: return@launch
            initialParentParticipantsLiveData.value = eParticipants.map(SelectableParticipant::copy)
            participantsLiveData.value = eParticipants.map {
                it.copy()
            }
            // This is sent only after both lists are set, so a collector sees them filled.
            _participantsLoadedEvent.send(Any())
        }
    }

    private fun getColleagues(currentTeacher: TeacherToClasses?) {
        viewModelScope.launch {
            val params = GetColleaguesListItemsUseCase.Params(
                messageId = messageId,
                teacherId = currentTeacher?.teacherId,
                teacherUserId = currentTeacher?.teacherUserId,
                pupilSortOrder = currentTeacher?.pupilSortOrder,
                filterString = null,
                shareMessageWithColleagues = currentTeacher?.isShareMessageWithColleagues,
                needToAddMessageOwner = true
            )

            // A failed load stores null, which leaves the ids null too; getCoSendersIdsList then
            // falls back to an empty list.
            coSendersLiveData.value = getColleaguesListItemsUseCase(params).getValueOrNull()
            coSendersIdsLiveData.value = coSendersLiveData.value?.filter { coSender ->
                coSender.isChecked && !coSender.isMsgOwner
            }?.map {
                it.teacher.teacherId
            }
        }
    }

    override fun onRefresh() {
        // Refresh only clears the progress flag; no data is reloaded here.
        showProgressLiveData.value = false
    }

    open fun onParticipantSelectionChanged(participant: SelectableParticipant) {
        // A loaded list is required; indexOf relies on SelectableParticipant equality to find the
        // item, and nothing changes if no item matches.
        val currentList = participantsLiveData.value?.toMutableList() ?: return
        val participantIndex = currentList.indexOf(participant)
        if (participantIndex == -1) return
        // The new item is built from the argument rather than the stored item, and it goes into a
        // fresh list so observers receive a new instance.
        val newParticipant = participant.copy(checked = !participant.checked)
        currentList[participantIndex] = newParticipant
        participantsLiveData.value = currentList.toList()
    }

    open fun onChooseColleaguesClick() {
        // Passes the current checked ids so the chooser can start from them; they are null if
        // colleagues never loaded.
        navigateToChooseColleaguesLiveData.value =
            NavigateToChooseColleaguesInfo(messageId, coSendersIdsLiveData.value)
    }

    open fun onSignatureCheckChanged(checked: Boolean) {
        isSignatureRequiredLiveData.value = checked
    }

    open fun onAnswersCheckChanged(checked: Boolean) {
        isAnswersEnabledLiveData.value = checked
    }

    open fun onUpdateMessageClicked() {
        showConfirmUpdateDialogActionLiveData.value = Any()
    }

    fun onEditNoteChanged(text: String) {
        editNoteLiveData.value = text
    }

    abstract fun onSendMessageClicked()

    abstract fun onBackPressed()

    open fun onSelectAllClicked() {
        val currentList = participantsLiveData.value ?: return
        // Example: with three selectable items of which two are checked, isAllChecked is false and
        // all three become checked, so a second click unchecks them. With no selectable items,
        // all() is true and the click changes nothing.
        val isAllChecked = currentList.allSelectableChecked()
        // if all are checked, uncheck the selectable ones, else check them
        participantsLiveData.value =
            currentList.map { item ->
                when {
                    !item.enabled || item.isDisabledByOtherPaymentMessageAmount -> item
                    else -> item.copy(checked = !isAllChecked)
                }
            }
    }

    /** Disabled items keep their state, so only the selectable ones decide "all checked". */
    private fun List<SelectableParticipant>.allSelectableChecked() = filter { item ->
        item.enabled && !item.isDisabledByOtherPaymentMessageAmount
    }.all(SelectableParticipant::checked)

    fun onDiscardChangesClicked() {
        popActionLiveData.value = false
    }

    /**
     * Mutates the loaded TeacherRecipient objects in place, checking those whose teacher id is in
     * colleaguesIds. The owner's flag is updated too, but the owner stays out of the ids. Nothing
     * happens to the list if colleagues are unloaded.
     */
    fun setCoSenders(colleaguesIds: ArrayList<String>) {
        coSendersLiveData.value?.forEach { coSender ->
            coSender.isChecked = colleaguesIds.contains(coSender.teacher.teacherId)
        }
        coSendersIdsLiveData.value = coSendersLiveData.value?.filter { coSender ->
            coSender.isChecked && !coSender.isMsgOwner
        }?.map {
            it.teacher.teacherId
        }
    }

    fun getCoSendersIdsList() = coSendersIdsLiveData.value ?: emptyList()

    private suspend fun showHintIfNeeded() {
        val result =
            getNeedShowPrivateModeHintUseCase(GetNeedShowPrivateModeHintUseCase.Params()).getValueOrNull()
        // Compared with true because a failed lookup yields null, which must not show the hint.
        if (result == true) {
            showHintNeededLiveData.value = Any()
        }
    }

    open fun getInitialParticipants(): LiveData<List<SelectableParticipant>> =
        initialParentParticipantsLiveData

    open fun getParticipants(): LiveData<List<SelectableParticipant>> = participantsLiveData

    open fun getCoSendersIds(): LiveData<List<String>> = coSendersIdsLiveData

    open val navigateToChooseColleagues: LiveData<NavigateToChooseColleaguesInfo>
        get() = navigateToChooseColleaguesLiveData

    open fun isSignatureRequired(): LiveData<Boolean> = isSignatureRequiredLiveData

    open fun isAnswersEnabled(): LiveData<Boolean> = isAnswersEnabledLiveData

    open val editNote: LiveData<String> get() = editNoteLiveData

    /**
     * Carries the message id and the current co-sender ids to the colleague picker; either value
     * may be null.
     */
    data class NavigateToChooseColleaguesInfo(val messageId: String?, val coSendersIds: List<String>?)

    fun getShowHintNeeded(): LiveData<Any> = showHintNeededLiveData

    val showConfirmUpdateDialogAction: LiveData<Any> get() = showConfirmUpdateDialogActionLiveData

    val showConfirmDiscardChangesDialogAction: LiveData<DialogInfo> get() = showConfirmDiscardChangesDialogActionLiveData
}
