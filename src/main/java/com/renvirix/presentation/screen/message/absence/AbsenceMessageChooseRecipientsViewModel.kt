/*
 * Drives the screen where teacher recipients are chosen for an absence message, using message and
 * participant state inherited from EditMessageViewModel and seeded from the passed
 * SendMessageInfo. onSendMessageClicked checks connectivity, shows progress and sets the recipient
 * type. It then branches on isEdit to either updateMessage or sendMessage. Both callbacks hide
 * progress; on success they emit true on closeFragment, and on failure handleMessageError turns
 * the error into a dialog. Back presses emit false on closeFragment instead.
 */
package com.renvirix.presentation.screen.message.absence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.RecipientType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.TeacherQuietHoursHelper
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.message.EditMessageViewModel
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.MainScope
import java.net.HttpURLConnection

class AbsenceMessageChooseRecipientsViewModel(
    val messageId: String?,
    val messageInfo: SendMessageInfo,
    private val sendMessageUseCase: SendMessageUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase
) : EditMessageViewModel(messageId) {

    private val closeFragmentActionLiveData = ActionLiveData<Boolean>()
    /**
     * Starts as true and is never changed here, so isSelectedParticipantsValid always reports true
     * for this screen.
     */
    private val selectedParticipantsValid = MutableLiveData(true)

    init {
        // Runs after the parent constructor, so the inherited messageLiveData already exists when
        // it is filled from messageInfo.
        messageLiveData.value = messageInfo.message
    }

    val closeFragment: LiveData<Boolean>
        get() = closeFragmentActionLiveData

    override fun isSelectedParticipantsValid(): LiveData<Boolean> {
        return selectedParticipantsValid
    }

    fun hasQuietRecipients(): Boolean {
        // Only parents get the quiet-hours check. The cast below assumes every participant's
        // person is a TeacherToClasses. A null participant list yields false.
        if (isParent.value != true) return false
        return getParticipants().value?.any { item ->
            item.checked && TeacherQuietHoursHelper.isNowQuietHoursOrWeekends(item.person as TeacherToClasses)
        } == true
    }

    override fun onBackPressed() {
        closeFragmentActionLiveData.value = false
    }

    override fun onSendMessageClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        showProgressLiveData.value = true
        val message = messageLiveData.value ?: return

        message.isPrivate = false

        // check choice "All recipients" or "Recipients"
        val allChecked = participantsLiveData.value?.all { it.checked } == true
        // All only when every participant is checked; for example, 2 of 3 checked gives NotAll. An
        // empty list also counts as All, because all() is true on no items, while a null list
        // gives NotAll.
        message.recipientsType = when {
            allChecked -> RecipientType.All.name
            else -> RecipientType.NotAll.name
        }
        if (isEdit) {
            updateMessage(message)
        } else {
            // Collects teacherIds of the checked participants in list order; a null participant
            // list sends an empty id list.
            val teacherIds = participantsLiveData.value
                ?.asSequence()
                ?.filter { it.checked }
                ?.map { (it.person as TeacherToClasses).teacherId }
                ?.toList()
                ?: emptyList()
            sendMessage(message, teacherIds)
        }
    }

    private fun updateMessage(message: Messages) {
        val additionalComment = editNote.value

        // Runs on a fresh MainScope rather than viewModelScope, so the update is not tied to this
        // view model's lifetime.
        updateMessageUseCase(
            MainScope(), UpdateMessageUseCase.Params(
                message,
                additionalComment
            )
        ) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    // Posted sticky so a subscriber that registers later still receives the reload
                    // for this message id.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
                    trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                    // Unlike the send path, success here also sets the pop action, not only
                    // closeFragment.
                    popActionLiveData.value = true
                    closeFragmentActionLiveData.value = true
                }
                is Result.Failure -> handleMessageError(result)
            }
        }
    }

    private fun sendMessage(message: Messages, ids: List<String>) {
        // Tied to viewModelScope, so clearing the view model cancels a send still in flight.
        sendMessageUseCase(viewModelScope,
            SendMessageUseCase.Params(
                message,
                ids,
                null
            )
        ) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    closeFragmentActionLiveData.value = true
                }
                is Result.Failure -> handleMessageError(result)
            }
        }
    }

    private fun handleMessageError(result: Result.Failure) {
        // The checks run in order, with message substrings before the status code. A 404 whose
        // text contains "teacherIds.required" therefore shows the teachers dialog, not the
        // not-found one.
        if (result is Result.Failure.MobileServiceError) {
            showErrorActionLiveData.value = when {
                result.errorMsg.contains("userIds.required") -> {
                    DialogInfo(R.string.error_alert_no_array_pupils_ids)
                }
                result.errorMsg.contains("teacherIds.required") -> {
                    DialogInfo(R.string.error_alert_no_array_teachers_ids)
                }
                result.errorMsg.contains("get_message.failed") -> {
                    DialogInfo(R.string.error_alert_validation_error)
                }
                result.errorCode == HttpURLConnection.HTTP_NOT_FOUND -> {
                    DialogInfo(R.string.error_alert_not_found)
                }
                else -> DialogInfo(R.string.server_error_message)
            }
        } else {
            // Any failure that is not a MobileServiceError gets the generic server error dialog.
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
