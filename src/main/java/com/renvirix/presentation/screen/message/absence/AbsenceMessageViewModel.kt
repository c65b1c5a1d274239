package com.renvirix.presentation.screen.message.absence

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.screen.message.EditMessageViewModel

/**
 * Edits and sends an absence message: loading fills in the message and the selectable teacher
 * list, and sending posts the checked teachers' ids, both reporting through the progress, error
 * and close LiveData.
 */
class AbsenceMessageViewModel(
        val messageId: String?,
        val messageInfo: SendMessageInfo,
        private val getTeachersToClassUseCase: GetTeachersToClassUseCase,
        private val sendMessageUseCase: SendMessageUseCase
) : EditMessageViewModel(messageId) {

    private val closeFragmentActionLiveData = ActionLiveData<Boolean>()

    /**
     * This is the same LiveData object as participantsLiveData, so the validity mapping below
     * follows every list that onLoad posts.
     */
    private val participants: LiveData<List<SelectableParticipant>> = participantsLiveData
    val closeFragment: LiveData<Boolean>
        get() = closeFragmentActionLiveData

    // Valid as soon as at least one participant is checked
    override fun isSelectedParticipantsValid() = isSelectedParticipantsValid

    private val isSelectedParticipantsValid: LiveData<Boolean> = participants.map { list ->
        list.firstOrNull { it.checked } != null
    }

    init {
        // Loads as soon as the view model is built, and syncs only when the network is reachable.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true
        // Prefills the editor with the message carried in messageInfo before the teacher list
        // arrives.
        messageLiveData.value = messageInfo.message

        getTeachersToClassUseCase(viewModelScope, GetTeachersToClassUseCase.Params(withSync)) { result: Result<List<TeacherToClasses>> ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    // Each teacher becomes a participant built with the flags true and false; a
                    // null success value leaves the list null.
                    participantsLiveData.value = result.getValueOrNull()?.map { teacher -> SelectableParticipant(teacher, true, false) }
                }
                is Result.Failure -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    override fun onBackPressed() {
        // false signals a close without sending, while a successful send posts true instead.
        closeFragmentActionLiveData.value = false
    }

    override fun onSendMessageClicked() {
        showProgressLiveData.value = true
        messageLiveData.value?.let { message ->
            message.isPrivate = false
            // With no list loaded, the message goes out with an empty recipient list.
            val participants: List<SelectableParticipant> = participantsLiveData.value ?: emptyList()
            // Teachers are addressed by teacherId rather than their person id, and any other
            // person falls back to person.id; for two checked teachers with teacherIds "t1" and
            // "t2", recipientIds is ["t1", "t2"].
            val recipientIds = participants.filter { it.checked }.map { (it.person as? TeacherToClasses)?.teacherId ?: it.person.id }
            sendMessageUseCase(viewModelScope, SendMessageUseCase.Params(message, recipientIds)) { result: Result<Unit> ->
                showProgressLiveData.value = false
                // Any result other than success shows the generic server error dialog and keeps
                // the screen open.
                if (result is Result.Success) {
                    closeFragmentActionLiveData.value = true
                } else {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }
}
