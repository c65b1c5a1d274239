/*
 * Keeps the state of a survey while it is written or edited, and builds the message that is sent.
 * When editing, init loads the message, its old-style options and its questions in three
 * independent requests. It keeps the options and questions as loaded so isChangedFrom can later
 * detect edits. Two editors share this state: an option list for old surveys, and a question list
 * with a single-question editor. That editor's text, type and options live in their own flows
 * until saveQuestion writes them into the list. For a new survey, sendRecipients stores the
 * questions under the saved message's id before passing on to the base class.
 */
package com.renvirix.presentation.screen.message.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.isGreaterThanVersion
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.QuestionType
import com.renvirix.data.model.message.survey.SurveyEditQuestion
import com.renvirix.data.model.message.survey.SurveyOption
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionsUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.screen.message.BaseMessageNormalViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Shared by the steps of creating or editing a survey: its content, its questions (or, for surveys
 * made before app version 9.3.0, its options), the recipients and the note.
 */
class EditSurveyViewModel(
    val id: String?,
    getMessageUseCase: GetMessageUseCase,
    getSurveyOptionsUseCase: GetSurveyOptionsUseCase,
    getSurveyQuestionsUseCase: GetSurveyQuestionsUseCase,
) : BaseMessageNormalViewModel(id) {

    /**
     * Injected lazily and used only to store a new survey's questions.
     */
    private val messagesRepository: MessagesRepository by inject()
    private val openRecipientsNoteScreenActionLiveData = ActionLiveData<Any>()
    /**
     * After loading, this ends with one empty field. filledOptions drops empty fields before any
     * comparison.
     */
    private val surveyOptionsLiveData = MutableLiveData<List<MessageSurveyOptions>>(emptyList())
    /**
     * Options as loaded, without the trailing empty field.
     */
    private val initialSurveyOptions = MutableLiveData<List<MessageSurveyOptions>>(emptyList())
    private val allowMultipleRepliesLiveData = MutableLiveData(false)

    /**
     * After loading, this is sorted by questionOrder. It is only ever replaced by new lists, never
     * mutated in place.
     */
    private val _surveyQuestions = MutableStateFlow<List<SurveyEditQuestion>>(emptyList())
    val surveyQuestions: StateFlow<List<SurveyEditQuestion>> = _surveyQuestions
    /**
     * Snapshot of the loaded questions that isChangedFrom compares against.
     */
    private var initialSurveyQuestions: List<SurveyEditQuestion> = emptyList()

    // The question open in the editor; null while a new one is written
    internal val _questionId = MutableStateFlow<String?>(null)
    private val _questionText = MutableStateFlow("")
    private val _questionType = MutableStateFlow(QuestionType.SINGLE_CHOICE)
    /**
     * A new editor starts with one empty option at position 0.
     */
    private val _surveyQuestionOptions = MutableStateFlow(listOf(SurveyOption(position = 0)))
    /**
     * CONFLATED lets a signal sent with no collector wait, and merges repeated signals into one.
     */
    private val _showSameOptionsDialog = Channel<Any>(Channel.CONFLATED)
    private val _closeEditQuestion = Channel<Any>(Channel.CONFLATED)
    /**
     * The question that was opened, used by saveQuestion to find its place. It is null for a new
     * question.
     */
    private var editedQuestion: SurveyEditQuestion? = null

    val openRecipientsNoteScreen: LiveData<Any> = openRecipientsNoteScreenActionLiveData
    val showEmptyState: LiveData<Boolean> =
        emptyListFlow(surveyOptionsLiveData.asFlow()).asLiveData()
    val surveyOptions: LiveData<List<MessageSurveyOptions>> = surveyOptionsLiveData
    val allowMultipleReplies: LiveData<Boolean> = allowMultipleRepliesLiveData
    /**
     * Fully qualified because this property has the same name as the package-level function value
     * it maps with.
     */
    val isOptionsValid: LiveData<Boolean> =
        surveyOptionsLiveData.map(com.renvirix.presentation.screen.message.survey.isOptionsValid)
    val toolbarTitle: LiveData<String> = editValue(messageTopicLiveData).asLiveData()
    val isQuestionsEmpty: Flow<Boolean> = emptyListFlow(surveyQuestions)

    val questionText: Flow<String> = _questionText
    val questionType: Flow<QuestionType> = _questionType
    val surveyQuestionOptions: Flow<List<SurveyOption>> = _surveyQuestionOptions
    /**
     * Recomputed whenever text, type or options change. Only whether the text is blank is passed
     * on, not the text itself.
     */
    val isSaveValid: Flow<Boolean> = combine(
        _questionText.map { it.isNotBlank() }, _questionType, _surveyQuestionOptions
    ) { hasText, type, options ->
        com.renvirix.presentation.screen.message.survey.isSaveValid(hasText, type, options)
    }
    /**
     * True only while the opened question has an id. A new question, or a loaded one without an
     * id, does not count as an edit.
     */
    val isEditQuestionMode: Flow<Boolean> = _questionId.map { it != null }
    val showSameOptionsDialog: Flow<Any> = _showSameOptionsDialog.receiveAsFlow()
    val closeEditQuestion: Flow<Any> = _closeEditQuestion.receiveAsFlow()

    /**
     * Joins the sorting order derived from the teacher's classes with the participants, using the
     * package-level participants function.
     */
    private val sortedParticipants: LiveData<List<SelectableParticipant>> = CombinedLiveData(
        currentTeacherToClassLiveData.map(pupilsSortingOrder), participantsLiveData, combine = participants
    )

    private val isSelectedParticipantsValid: LiveData<Boolean> =
        participantsLiveData.map(com.renvirix.presentation.screen.message.survey.isSelectedParticipantsValid)

    /**
     * Surveys made before app version 9.3.0 keep their options, later ones have questions; the
     * same test picks the options screen in CreateSurveyFragment.
     */
    val isOldSurvey: Boolean
        get() = isEdit && messageLiveData.value?.applicationVersion?.isGreaterThanVersion("9.3.0") != true

    init {
        if (isEdit) {
            // The three requests below complete in no fixed order. Each fills only its own state.
            getMessageUseCase(viewModelScope, GetMessageUseCase.Params(id!!, true)) { result ->
                val message = result.getValueOrNull()
                if (message == null) {
                    popActionLiveData.value = false
                } else {
                    messageLiveData.value = message
                    messageTopicLiveData.value = message.topic.orEmpty()
                    messageContentLiveData.value = message.html.orEmpty()
                    dateLiveData.value = message.dueDate
                    // Unlike the payment editor, the signature, answers and multiple-reply flags
                    // are restored here.
                    isSignatureRequiredLiveData.value = message.isSignatureRequired
                    isAnswersEnabledLiveData.value = message.isInstantMessagesAllowed
                    allowMultipleRepliesLiveData.value = message.isAllowMultipleSurveyOptions
                }
            }
            getSurveyOptionsUseCase(viewModelScope, GetSurveyOptionsUseCase.Params(id, true)) { result ->
                val options = result.getValueOrNull().orEmpty()
                // A failed load gives an empty snapshot and a single empty field.
                initialSurveyOptions.value = options
                // The last field stays empty for a new option
                surveyOptionsLiveData.value = options + MessageSurveyOptions(messageId = id)
            }
            getSurveyQuestionsUseCase(viewModelScope, GetSurveyQuestionsUseCase.Params(id, true)) { result ->
                val questions = result.getValueOrNull().orEmpty().sortedBy { it.questionOrder }.map {
                    SurveyEditQuestion(
                        id = it.id,
                        questionType = it.questionType,
                        allowMultiSelect = it.allowMultiSelect,
                        isMandatory = it.isMandatory,
                        questionText = it.questionText,
                        questionOrder = it.questionOrder,
                        options = it.options?.toList().orEmpty()
                    )
                }
                // Both hold the same list at first. Because later changes assign new lists, any
                // edit shows up as inequality.
                initialSurveyQuestions = questions
                _surveyQuestions.value = questions
            }
        }
    }

    override fun isSelectedParticipantsValid(): LiveData<Boolean> = isSelectedParticipantsValid

    override fun getParticipants(): LiveData<List<SelectableParticipant>> = sortedParticipants

    val isContentChanged: Boolean
        get() {
            // With no loaded message, as when creating, this reports no change.
            val oldMessage = messageLiveData.value ?: return false
            val contentChanged = isChangedFrom(oldMessage)
            // Reading this property also shows progress when nothing changed and hides it
            // otherwise.
            showProgressLiveData.value = contentChanged.not()
            return contentChanged
        }

    /** Whether the fields, options, questions or attachments differ from the loaded message. */
    private fun isChangedFrom(oldMessage: Messages) =
        oldMessage.topic != messageTopicLiveData.value ||
                oldMessage.content != messageContentLiveData.value ||
                oldMessage.dueDate != dateLiveData.value ||
                oldMessage.isAllowMultipleSurveyOptions != allowMultipleRepliesLiveData.value ||
                filledOptions() != initialSurveyOptions.value ||
                _surveyQuestions.value != initialSurveyQuestions ||
                isAttachmentsChanged()

    fun onNextClicked() {
        openRecipientsNoteScreenActionLiveData.value = Any()
    }

    fun onAllowRepliesClicked(allow: Boolean) {
        allowMultipleRepliesLiveData.value = allow
    }

    fun onOptionChanged(text: String, position: Int) {
        val options = surveyOptionsLiveData.value ?: return
        // An out-of-range position or unchanged text is ignored; null and empty text count as the
        // same.
        if (position !in options.indices || options[position].optionText.orEmpty() == text) return
        surveyOptionsLiveData.value =
            options.toMutableList().apply { set(position, options[position].copy(optionText = text)) }
    }

    /**
     * Adds an empty field once the last one holds text.
     */
    fun addOptions() {
        val options = surveyOptionsLiveData.value.orEmpty()
        // If the last field is null or empty, nothing is added. If it reads "Yes", a new empty
        // field follows.
        if (options.lastOrNull()?.optionText.isNullOrEmpty().not()) {
            surveyOptionsLiveData.value = options + MessageSurveyOptions(messageId = id)
        }
    }

    fun onDeleteOptionClicked(position: Int) {
        val options = surveyOptionsLiveData.value ?: return
        // An out-of-range position is ignored instead of throwing.
        if (position !in options.indices) return
        surveyOptionsLiveData.value = options.toMutableList().apply { removeAt(position) }
    }

    private fun filledOptions() = surveyOptionsLiveData.value.orEmpty().filter { !it.optionText.isNullOrEmpty() }

    fun onAddQuestionClicked() {
        openQuestion(null)
    }

    fun onQuestionClicked(question: SurveyEditQuestion) {
        openQuestion(question)
    }

    /**
     * Loads the editor flows from the question, or resets them to defaults when the question is
     * null.
     */
    private fun openQuestion(question: SurveyEditQuestion?) {
        editedQuestion = question
        _questionId.value = question?.id
        _questionText.value = question?.questionText.orEmpty()
        // The stored type and multi-select flag together pick the editor's type.
        _questionType.value =
            question?.let { QuestionType.get(it.questionType, it.allowMultiSelect) } ?: QuestionType.SINGLE_CHOICE
        // One empty option is always appended. For example, options [Yes, No] become Yes at 0, No
        // at 1 and empty at 2; a new question gets only the empty one at 0.
        _surveyQuestionOptions.value = (question?.options.orEmpty() + "").mapIndexed { index, text ->
            SurveyOption(text, index)
        }
    }

    fun changeMessageContent(text: String) {
        _questionText.value = text
    }

    fun changeQuestionType(position: Int) {
        _questionType.value = QuestionType.getByPosition(position)
    }

    fun onQuestionOptionChanged(text: String, position: Int) {
        val options = _surveyQuestionOptions.value
        // Same guard as onOptionChanged, applied to the question editor's options.
        if (position !in options.indices || options[position].text.orEmpty() == text) return
        _surveyQuestionOptions.value =
            options.toMutableList().apply { set(position, options[position].copy(text = text)) }
    }

    fun addQuestionOption() {
        val options = _surveyQuestionOptions.value
        if (options.lastOrNull()?.text.isNullOrEmpty().not()) {
            // Setting position to the current size keeps each option's position equal to its
            // index.
            _surveyQuestionOptions.value = options + SurveyOption(position = options.size)
        }
    }

    fun onDeleteQuestionOptionClicked(position: Int) {
        val options = _surveyQuestionOptions.value
        if (position !in options.indices) return
        // Renumbers after removal so positions stay 0 to n-1. Deleting index 1 of [a, b, c] leaves
        // a at 0 and c at 1.
        _surveyQuestionOptions.value = options.toMutableList().apply { removeAt(position) }
            .mapIndexed { index, option -> option.copy(position = index) }
    }

    /**
     * Puts the edited question into the list (in its old place) unless two options read the same.
     */
    fun saveQuestion() {
        val type = _questionType.value
        // Plain text questions carry no options. Otherwise options are trimmed and blanks dropped,
        // so "Yes" and " Yes" both become "Yes" and count as duplicates.
        val options = if (type == QuestionType.PLAIN_TEXT) emptyList() else
            _surveyQuestionOptions.value.mapNotNull { it.text?.trim() }.filter { it.isNotEmpty() }
        // On a duplicate, the question is neither saved nor closed; only the dialog is signalled.
        if (options.size != options.distinct().size) {
            _showSameOptionsDialog.trySend(Any())
            return
        }
        val questions = _surveyQuestions.value
        val old = editedQuestion
        val question = SurveyEditQuestion(
            id = old?.id,
            questionType = type.value,
            allowMultiSelect = type.allowMultiSelect,
            isMandatory = old?.isMandatory ?: true,
            questionText = _questionText.value,
            questionOrder = old?.questionOrder ?: questions.size,
            options = options
        )
        // The element equal to the opened question is replaced in place, keeping its index and
        // order.
        _surveyQuestions.value = if (old != null) questions.map { if (it == old) question else it } else questions + question
        editedQuestion = null
        _closeEditQuestion.trySend(Any())
    }

    fun deleteQuestion() {
        // Runs in viewModelScope, so the editor closes only after removeQuestion returns.
        viewModelScope.launch {
            val old = editedQuestion
            // A question not yet in the list is only discarded
            if (old != null) removeQuestion(old)
            editedQuestion = null
            _closeEditQuestion.trySend(Any())
        }
    }

    internal fun reCountQuestionOrder(questions: List<SurveyEditQuestion>) {
        // Renumbers by index, for instance after the list was reordered, so questionOrder always
        // runs 0 to n-1.
        _surveyQuestions.value = questions.mapIndexed { index, question -> question.copy(questionOrder = index) }
    }

    override fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()
        if (messageHasChanges()) {
            showConfirmDiscardChangesDialogActionLiveData.value = DialogInfo(
                if (!isEdit && isParent.value != true) R.string.confirmation_dialog_changes_teacher
                else R.string.confirmation_dialog_changes,
                positiveButtonResId = if (isEdit) R.string.discard_changes else R.string.discard_message,
            )
        } else {
            popActionLiveData.value = false
        }
    }

    private fun messageHasChanges(): Boolean {
        return if (isEdit) {
            val oldMessage = messageLiveData.value ?: return false
            isChangedFrom(oldMessage)
        } else {
            messageTopicLiveData.value.isNotEmpty() || messageContentLiveData.value.isNotEmpty() ||
                    dateLiveData.value != null || _surveyQuestions.value.isNotEmpty()
        }
    }

    override fun onSendMessageClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        if (isEdit) {
            val message = messageLiveData.value ?: run { showProgressLiveData.value = false; return }
            message.dueDate = dateLiveData.value
            // eventDate follows dueDate only when a date is set. A cleared date leaves eventDate
            // as it was.
            if (message.dueDate != null) {
                message.eventDate = message.dueDate
            }
            message.topic = messageTopicLiveData.value
            message.content = messageContentLiveData.value
            message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
            message.isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false
            // The questions are not placed on the message; a new survey stores them in
            // sendRecipients.
            message.isAllowMultipleSurveyOptions = allowMultipleRepliesLiveData.value ?: false
            saveAndSendMessage(message)
        } else {
            saveAndSendMessage(Messages().apply {
                topic = messageTopicLiveData.value
                content = messageContentLiveData.value
                messageType = MessageTemplate.SURVEY.getEnumName(context)
                dueDate = dateLiveData.value
                if (dueDate != null) {
                    eventDate = dueDate
                }
                isSignatureRequired = isSignatureRequiredLiveData.value ?: false
                isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false
                isAllowMultipleSurveyOptions = allowMultipleRepliesLiveData.value ?: false
            })
        }
    }

    /**
     * Recipients are identified by participantId.
     */
    override fun recipientId(participant: SelectableParticipant): String = participantId(participant)

    /** A new survey's questions are stored with the saved message's id before it goes to the recipients. */
    override fun sendRecipients(message: Messages) {
        // Edits go straight to the base class without storing questions.
        if (isEdit) return super.sendRecipients(message)
        // MainScope keeps the save running even if the view model is cleared, and keeps the
        // LiveData writes below on the main thread.
        MainScope().launch {
            try {
                // message.id!! requires the saved message to carry its id by the time this runs.
                messagesRepository.saveSurveyQuestions(message.id!!, _surveyQuestions.value)
            } catch (e: Exception) {
                // Any failure hides progress, shows the server error and sends no recipients.
                showProgressLiveData.value = false
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                return@launch
            }
            super.sendRecipients(message)
        }
    }
}
