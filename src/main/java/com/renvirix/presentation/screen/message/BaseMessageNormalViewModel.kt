/*
 * Abstract view model for composing or editing a normal message. It holds the draft's date,
 * attachments, template, topic and content, and exposes them to the screen as read-only LiveData,
 * plus one-shot actions that open the date, attachment and template pickers. Subclasses build a
 * Messages object and pass it to saveAndSendMessage. That method updates or stores the message and
 * then calls sendRecipients. Failures from either step pass through checkAndHandleError, which
 * offers a retry for detected malware and otherwise falls through to handleMessageError.
 */
package com.renvirix.presentation.screen.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.isGreaterThanVersion
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.RecipientType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.tracking.TrackingEvent
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * The id goes to EditMessageViewModel. init dereferences it with !! only when isEdit is true, so a
 * subclass that edits a message must pass a non-null id.
 */
abstract class BaseMessageNormalViewModel(id: String?) : EditMessageViewModel(id) {

    private val loadMessageAttachmentsUseCase: LoadMessageAttachmentsUseCase by inject()
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase by inject()
    private val saveMessageUseCase: SaveMessageUseCase by inject()
    private val updateMessageUseCase: UpdateMessageUseCase by inject()
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase by inject()

    private val onDateClickedActionLiveData = ActionLiveData<Date>()
    protected val dateLiveData = MutableLiveData<Date>()

    private val onAttachmentsClickedActionLiveData = ActionLiveData<ArrayList<AttachmentFile>>()
    /**
     * Holds the attachment list as loaded for an edited message. onAttachmentsChanged never
     * touches it, so it stays the baseline that isAttachmentsChanged compares against.
     */
    private val oldAttachmentsLiveData = MutableLiveData<ArrayList<AttachmentFile>>()
    protected val attachmentsLiveData = MutableLiveData<ArrayList<AttachmentFile>>()

    private val onTemplateClickedActionLiveData = ActionLiveData<Any>()
    private val onFeatureDisabledActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()
    private val messageTemplateLiveData = MutableLiveData<MessageTemplates>()

    /**
     * These are StateFlows that start as empty strings, so isMessageValid emits false until both
     * fields receive text.
     */
    protected val messageTopicLiveData = MutableStateFlow("")
    protected val messageContentLiveData = MutableStateFlow("")

    /**
     * trimIndent drops blank first and last lines, so whitespace-only input becomes empty. For
     * example, topic "Trip" with content "   " gives false.
     */
    val isMessageValid: LiveData<Boolean> =
        messageContentLiveData.combine(messageTopicLiveData) { message, topic ->
            message.trimIndent().isNotEmpty() && topic.trimIndent().isNotEmpty()
        }.asLiveData()

    val onDateClickedAction: LiveData<Date> = onDateClickedActionLiveData
    val onAttachmentsClickedAction: LiveData<ArrayList<AttachmentFile>> =
        onAttachmentsClickedActionLiveData
    val date: LiveData<Date> = dateLiveData
    val attachments: LiveData<ArrayList<AttachmentFile>> = attachmentsLiveData
    val oldAttachments: LiveData<ArrayList<AttachmentFile>> = oldAttachmentsLiveData
    val onTemplateClickedAction: LiveData<Any> = onTemplateClickedActionLiveData
    val onFeatureDisabledAction: LiveData<FeatureForClassData.Disabled> =
        onFeatureDisabledActionLiveData
    val messageTemplate: LiveData<MessageTemplates> = messageTemplateLiveData
    /**
     * Every read of these getters builds a new LiveData with asLiveData, so an observer must keep
     * the instance it received.
     */
    val messageTopic: LiveData<String> get() = messageTopicLiveData.asLiveData()
    val messageContent: LiveData<String> get() = messageContentLiveData.asLiveData()

    // The flag is true only for surveys created by an app version newer than 9.3.0
    val dateText: Flow<Pair<Date, Boolean>> = combine(date.asFlow(), messageLiveData.asFlow()) { date, message ->
        val isTypeSurvey = messageLiveData.value?.messageType == "Survey"
        date to (isTypeSurvey && message.applicationVersion != null &&
                message.applicationVersion!!.isGreaterThanVersion("9.3.0"))
    }

    init {
        if (isEdit) {
            // A failed load leaves both lists unset, because getValueOrNull yields null. On
            // success both hold the same list, so isAttachmentsChanged reports false until the
            // user replaces it.
            loadMessageAttachmentsUseCase(viewModelScope,
                LoadMessageAttachmentsUseCase.Params(id!!)) { result ->
                result.getValueOrNull()?.let { attachmentList ->
                    attachmentsLiveData.value = attachmentList
                    oldAttachmentsLiveData.value = attachmentList
                }
            }
        }
    }

    /**
     * ArrayList equality compares elements in order. A new message has no old list, so the ?:
     * false makes this return true. For example, old [a] and current [a] return false.
     */
    fun isAttachmentsChanged() =
        !(oldAttachments.value?.equals(attachments.value) ?: false)

    fun onDateClicked() {
        // When no date has been chosen yet, the picker opens at the current time.
        onDateClickedActionLiveData.value = dateLiveData.value ?: Date()
    }

    fun onDateChanged(date: Date?) {
        dateLiveData.value = date
    }

    fun onAttachmentsClicked() {
        // An empty list is passed when nothing has been attached, so the picker never receives
        // null.
        onAttachmentsClickedActionLiveData.value = attachmentsLiveData.value ?: arrayListOf()
    }

    fun onAttachmentsChanged(attachments: ArrayList<AttachmentFile>) {
        attachmentsLiveData.value = attachments
    }

    fun onTemplateClicked() {
        // The keyboard is hidden before the asynchronous feature check, so it is not over the
        // dialog or picker that follows.
        hideKeyboardActionLiveData.value = Any()
        viewModelScope.launch {
            val result = checkIsFeatureEnabledForClassUseCase(
                CheckIsFeatureEnabledForClassUseCase.Params()).getValueOrNull()
            // A failed check yields null and does nothing. Disabled routes to the feature-disabled
            // action, and any other enabled value opens the template picker.
            result?.let {
                if (it is FeatureForClassData.Disabled) onFeatureDisabledActionLiveData.value = it else onTemplateClickedActionLiveData.value = Any()
            }
        }
    }

    fun onMessageTemplateChanged(template: MessageTemplates?) {
        messageTemplateLiveData.value = template
        showKeyboard()
    }

    fun onTopicChanged(text: String) {
        messageTopicLiveData.value = text
    }

    fun onMessageChanged(text: String) {
        messageContentLiveData.value = text
    }

    /**
     * Updates the edited message, or stores a new one with its attachments and participants, and
     * then sends it to the checked participants.
     */
    protected fun saveAndSendMessage(message: Messages) {
        // On the edit path the progress indicator is hidden here, and sendRecipients shows it
        // again. After a malware warning, the dialog's retry skips the update and only sends.
        if (isEdit) {
            updateMessageUseCase(
                MainScope(),
                UpdateMessageUseCase.Params(message, editNote.value, attachmentsLiveData.value.orEmpty())
            ) { result ->
                showProgressLiveData.value = false
                if (result is Result.Success) {
                    sendRecipients(message)
                } else if (result is Result.Failure) {
                    checkAndHandleError(result) { sendRecipients(message) }
                }
            }
            // The return keeps an edited message from also being stored as a new one.
            return
        }
        // A new message is not saved while the participant list has not been loaded.
        val participants = participantsLiveData.value ?: return
        // The id is set here, not by the store, so a send after a failed file upload reaches the
        // stored message.
        message.id = message.id ?: UUID.randomUUID().toString()
        MainScope().launch {
            val result = saveMessageUseCase(
                SaveMessageUseCase.Params(message, attachmentsLiveData.value.orEmpty(), participants)
            )
            val newMessage = result.getValueOrNull()
            if (newMessage != null) {
                // The stored copy replaces the screen's message, and that copy is what gets sent.
                messageLiveData.value = newMessage
                sendRecipients(newMessage)
            } else {
                showProgressLiveData.value = false
                // The retry sends the original object, which carries the id assigned above, so the
                // send targets the stored message.
                if (result is Result.Failure) checkAndHandleError(result) { sendRecipients(message) }
                else showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    /** Teachers are addressed by their teacher id. */
    protected open fun recipientId(participant: SelectableParticipant): String =
        (participant.person as? TeacherToClasses)?.teacherId ?: participant.person.id

    internal open fun sendRecipients(message: Messages) {
        val all = participantsLiveData.value.orEmpty()
        // Example: with three participants and two checked, two ids are sent and the type is
        // NotAll. If all are checked, or the list is empty, all() is true and the type is All.
        val selectedRecipients = all.filter { it.checked }.map { recipientId(it) }
        message.recipientsType = if (all.all { it.checked }) RecipientType.All.name else RecipientType.NotAll.name
        showProgressLiveData.value = true
        sendMessageAfterSaveUseCase(
            MainScope(),
            SendMessageAfterSaveUseCase.Params(message.id!!, selectedRecipients, getCoSendersIds().value)
        ) { result ->
            showProgressLiveData.value = false
            if (result is Result.Success) {
                // The event is posted sticky so that subscribers registering later still reload
                // this message. Then the screen is popped.
                SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
                trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                popActionLiveData.value = true
            } else if (result is Result.Failure) {
                handleMessageError(result)
            }
        }
    }

    protected fun checkAndHandleError(result: Result.Failure, action: () -> Unit) {
        // Only a service error whose text contains the malware marker shows the warning. Its
        // button runs the caller's action, which in every call here is a send. Everything else
        // goes to handleMessageError.
        if (result is Result.Failure.MobileServiceError && result.errorMsg.contains("malware.detected"))
            showErrorActionLiveData.value = DialogInfo(
                R.string.malware_warning_dialog_text,
                positiveButtonResId = R.string.upload_failed,
                listener = { action() })
        else
            handleMessageError(result)
    }

    /**
     * Keyboard and progress are cleared first, so the error dialog appears over a settled screen.
     */
    protected fun handleMessageError(result: Result.Failure) {
        hideKeyboardActionLiveData.value = Any()
        showProgressLiveData.value = false
        if (result is Result.Failure.MobileServiceError) {
            // The branches are tested in order and the first match wins. A text match takes
            // priority over a 404 code, and unmatched service errors, like non-service failures,
            // get the generic server error.
            when {
                result.errorMsg.contains("userIds.required") -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_no_array_pupils_ids)
                }
                result.errorMsg.contains("teacherIds.required") -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_no_array_teachers_ids)
                }
                result.errorMsg.contains("get_message.failed") -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_validation_error)
                }
                result.errorCode == 404 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_not_found)
                }
                else -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.server_error_message)
                }
            }
        } else {
            showErrorActionLiveData.value =
                DialogInfo(R.string.server_error_message)
        }
    }
}
