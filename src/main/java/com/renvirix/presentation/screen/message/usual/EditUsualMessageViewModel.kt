/*
 * Backs a screen for writing a new message or editing a loaded one, with the topic, content, due
 * date, signature and answer flags, attachments and recipient checks held in the base class's
 * observable fields. In edit mode the constructor loads the message once and copies its values
 * into those fields. Sending an edit updates the stored message only when something differs and
 * then sends recipients. Sending a new message first saves it and then sends recipients to the
 * saved copy. Results reach the screen through progress, error, dialog and pop actions.
 */
package com.renvirix.presentation.screen.message.usual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.RecipientType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.TeacherQuietHoursHelper
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.message.BaseMessageNormalViewModel
import com.renvirix.tracking.TrackingEvent

import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EditUsualMessageViewModel(
    val id: String?,
    private val saveMessageUseCase: SaveMessageUseCase,
    getMessageUseCase: GetMessageUseCase,
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
) : BaseMessageNormalViewModel(id) {

    private val openRecipientsNoteScreenActionLiveData = ActionLiveData<Any>()
    private val showEmptyStateLiveData = MutableLiveData<Boolean>()
    /**
     * The title follows the typed topic only while editing, so a new message shows an empty title.
     */
    val toolbarTitle = messageTopicLiveData.map {
        if (isEdit) {
            it
        } else {
            ""
        }
    }.asLiveData()
    /**
     * Templates can be chosen only by a non-parent user writing a new message.
     */
    val templateEnabled = isParent.map { it.not() && isEdit.not() }
    /**
     * Gets true once a new message has been saved, before its recipients are sent.
     */
    val messageCreatedEvent = MutableLiveData<Boolean>()
    private val participants = participantsLiveData
    override fun isSelectedParticipantsValid() = isSelectedParticipantsValid

    /**
     * The selection is valid when at least one participant is checked, so an empty list or a list
     * with nothing checked gives false.
     */
    private val isSelectedParticipantsValid: LiveData<Boolean> = participants.map { list ->
        list.find { it.checked } != null
    }

    /**
     * In edit mode the id must be non-null because of the `!!`. A failed or empty load pops the
     * screen with false instead of showing blank fields.
     */
    init {
        if (isEdit) {
            showEmptyStateLiveData.value = true
            getMessageUseCase(viewModelScope, GetMessageUseCase.Params(id!!, true)) { result ->
                val message = result.getValueOrNull()

                if (message == null) {
                    popActionLiveData.value = false
                } else {
                    messageLiveData.value = message
                    messageTopicLiveData.value = message.topic.orEmpty()
                    messageContentLiveData.value = message.html.orEmpty()
                    dateLiveData.value = message.dueDate
                    isSignatureRequiredLiveData.value = message.isSignatureRequired
                    isAnswersEnabledLiveData.value = message.isInstantMessagesAllowed
                }
            }
        }
    }

    /**
     * Edits a clone of the loaded message and compares it with an unedited clone. Copying the
     * signature flag into the unedited clone keeps it out of the equality test, so it counts only
     * when it turns from off to on. For example, false to true counts, but true to false does not.
     */
    fun isContentChanged(): Boolean {
        val oldMessage = messageLiveData.value?.clone() ?: return false
        val message = oldMessage.clone()

        showProgressLiveData.value = true

        // The event date follows the due date only when one is set, so clearing the due date keeps
        // the earlier event date.
        message.dueDate = dateLiveData.value

        if (message.dueDate != null) {
            message.eventDate = message.dueDate
        }

        message.topic = messageTopicLiveData.value
        message.content = messageContentLiveData.value
        val oldIsSignatureRequired = message.isSignatureRequired
        message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
        oldMessage.isSignatureRequired = message.isSignatureRequired
        val isSignatureRequiredChanged = oldIsSignatureRequired != message.isSignatureRequired && message.isSignatureRequired

        val contentChanged = oldMessage != message || isSignatureRequiredChanged || isAttachmentsChanged()
        showProgressLiveData.value = contentChanged.not()
        return contentChanged
    }

    /**
     * Refreshing clears any progress state left by a send or a change check.
     */
    override fun onRefresh() {
        super.onRefresh()
        showProgressLiveData.value = false
    }

    override fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()

        if (messageHasChanges()) {
            // A teacher writing a new message gets the teacher-specific wording. Parents, and
            // anyone editing, get the general wording.
            val message: Int = if (!isEdit && isParent.value != true) {
                R.string.confirmation_dialog_changes_teacher
            } else {
                R.string.confirmation_dialog_changes
            }
            val negativeButtonText: Int = if (isEdit) {
                R.string.discard_changes
            } else {
                R.string.discard_message
            }

            showConfirmDiscardChangesDialogActionLiveData.value =
                DialogInfo(
                    message,
                    positiveButtonResId = negativeButtonText,
                )
        } else {
            // With nothing to lose, the screen closes at once with false.
            popActionLiveData.value = false
        }
    }

    /**
     * In edit mode only the due date, topic, content and attachments are compared with the loaded
     * message, so signature or answer toggles alone allow leaving without a prompt. In new mode
     * any non-empty topic or content, or a set date, counts as a change.
     */
    private fun messageHasChanges(): Boolean {
        return if (isEdit) {
            val oldMessage = messageLiveData.value?.clone() ?: return false

            val dueDateChanged = oldMessage.dueDate != dateLiveData.value
            val topicChanged = oldMessage.topic != messageTopicLiveData.value
            val contentChanged = oldMessage.content != messageContentLiveData.value

            if (topicChanged || contentChanged || dueDateChanged || isAttachmentsChanged()) {
                true
            } else {
                false
            }
        } else {
            val topicHasText = messageTopicLiveData.value.orEmpty().isNotEmpty()
            val contentHasText = messageContentLiveData.value.orEmpty().isNotEmpty()
            val dateIsSet = dateLiveData.value != null
            val hasText =
                topicHasText || contentHasText || dateIsSet

            if (hasText) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Applies only to parents. It is true when a checked recipient is a teacher entry that the
     * helper reports as being in quiet hours or a weekend right now. A missing participant list
     * gives false.
     */
    fun hasQuietRecipients(): Boolean {
        return isParent.value == true && participants.value?.any {
            it.checked && (it.person as? TeacherToClasses)?.let { teacherToClasses ->
                TeacherQuietHoursHelper.isNowQuietHoursOrWeekends(teacherToClasses)
            } == true
        } == true
    }

    override fun onSendMessageClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        // Here `oldMessage` receives the edited values and `message` stays as loaded. The
        // recipient check compares the current participant list with the initial one.
        if (isEdit) {
            val oldMessage = messageLiveData.value?.clone() ?: return
            val message = oldMessage.clone()

            showProgressLiveData.value = true

            oldMessage.dueDate = dateLiveData.value

            if (oldMessage.dueDate != null) {
                oldMessage.eventDate = oldMessage.dueDate
            }
            oldMessage.topic = messageTopicLiveData.value
            oldMessage.content = messageContentLiveData.value
            oldMessage.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
            oldMessage.isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false

            val isMessageDataChanged = oldMessage != message || isAttachmentsChanged()
            val isRecipientsChanged = getInitialParticipants().value != participants.value

            // When neither the data nor the recipients differ, the screen closes with true and no
            // request is made.
            if (isMessageDataChanged || isRecipientsChanged) {
                updateMessage(oldMessage)
            } else {
                showProgressLiveData.value = false
                popActionLiveData.value = true
            }
        } else {
            showProgressLiveData.value = true
            val message = getMessage()
            val attachments = attachmentsLiveData.value.orEmpty()
            // A missing participant list ends the send here, before the save starts.
            val participants = this.participants.value ?: return

            MainScope().launch {
                // Recipients are sent only after the save succeeds, to the saved message. The
                // failure path hands error handling a send of this message, stored under its id.
                val callback = { sendRecipients(message) }
                val saveMessageResult = saveMessageUseCase(SaveMessageUseCase.Params(message, attachments, participants))

                // A success without a body is shown as a server error. A failure is passed to the
                // shared error handler with the retry.
                if (saveMessageResult is Result.Success) {
                    val newMessage = saveMessageResult.getValueOrNull()
                    if (newMessage != null) {
                        messageCreatedEvent.postValue(true)
                        messageLiveData.value = newMessage

                        sendRecipients(newMessage)
                    } else {
                        showProgressLiveData.value = false
                        showErrorActionLiveData.value = DialogInfo(
                            R.string.server_error_message,
                        )
                    }
                } else if (saveMessageResult is Result.Failure) {
                    showProgressLiveData.value = false
                    checkAndHandleError(saveMessageResult, callback)
                }
            }
        }
    }

    /**
     * Teacher entries are sent by teacher id and all other entries by person id. The type is All
     * when every entry is checked, so 3 of 3 gives All and 2 of 3 gives NotAll. An empty list also
     * gives All, because `all` is true on no elements. The message id must already be set.
     */
    internal override fun sendRecipients(message: Messages) {
        val selectedRecipients = participantsLiveData.value?.asSequence()
            ?.filter { it.checked }
            ?.map {
                (it.person as? TeacherToClasses)?.teacherId ?: it.person.id
            }?.toList().orEmpty()
        message.recipientsType = if (participantsLiveData.value?.all { it.checked } == true) {
            RecipientType.All.name
        } else {
            RecipientType.NotAll.name
        }
        showProgressLiveData.value = true
        sendMessageAfterSaveUseCase(MainScope(), SendMessageAfterSaveUseCase.Params(message.id!!, selectedRecipients, getCoSendersIds().value)) { result ->
            showProgressLiveData.value = false
            // On success a sticky reload event carries the message id, so a later subscriber can
            // still pick it up. The send is then tracked and the screen is popped with true.
            if (result is Result.Success) {
                SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
                trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                showProgressLiveData.value = false
                popActionLiveData.value = true
            } else if (result is Result.Failure) {
                handleMessageError(result)
            }
        }
    }

    /**
     * Only signals the screen to open the recipients step; no state changes here.
     */
    fun onNextClicked() {
        openRecipientsNoteScreenActionLiveData.value = Any()
    }

    /**
     * Sends the edit note and the current attachments with the edited message. Recipients are sent
     * only after the update succeeds. On failure the error handler receives a retry that sends
     * recipients for the same message.
     */
    private fun updateMessage(message: Messages) {
        updateMessageUseCase(
            MainScope(),
            UpdateMessageUseCase.Params(
                message,
                editNote.value,
                attachments = attachmentsLiveData.value.orEmpty(),
            ),
        ) { result ->
            showProgressLiveData.value = false
            if (result is Result.Success) {
                sendRecipients(message)
            } else if (result is Result.Failure) {
                checkAndHandleError(result) { sendRecipients(message) }
            }
        }
    }

    /**
     * Builds an unsaved message from the current fields. Null flags default to false, and the type
     * is always the undefined template.
     */
    private fun getMessage() = Messages().apply {
        // The id is set here, not by the store, so a send after a failed file upload reaches the
        // stored message.
        id = UUID.randomUUID().toString()
        topic = messageTopicLiveData.value
        content = messageContentLiveData.value
        messageType = MessageTemplate.UNDEFINED.getEnumName(context)
        dueDate = dateLiveData.value
        if (dueDate != null) {
            eventDate = dueDate
        }
        isSignatureRequired = isSignatureRequiredLiveData.value ?: false
        isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false
    }
}
