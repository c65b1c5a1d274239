package com.renvirix.presentation.screen.message.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.RecipientType
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.FeatureUnitsType
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import com.renvirix.presentation.screen.message.EditMessageViewModel
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import java.util.Date

/**
 * id is handed to EditMessageViewModel, and when editing it must be non-null because init reads it
 * with !!. isVideoLessonChecked seeds the video flag before any stored message overrides it.
 */
class EditEventMessageViewModel(
    id: String?,
    isVideoLessonChecked: Boolean,
    val schoolId: String?,
    getMessageUseCase: GetMessageUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val isReachedFeatureLimitUseCase: IsReachedFeatureLimitUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val getSchoolProhibitedPropertiesByIdUseCase: GetSchoolProhibitedPropertiesByIdUseCase,
    getRemainingFeatureUnitsUseCase: GetRemainingFeatureUnitsUseCase,
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase
) : EditMessageViewModel(id) {

    /**
     * The [Screen]s the view can display.
     */
    enum class Screen {
        /**
         * The view-facing counterpart of Step; currentScreen maps each Step to exactly one of
         * these.
         */
        MESSAGE_CONTENT,
        PARTICIPATION,
        RECIPIENTS,
        NOTE,
        COLLEAGUES_RECIPIENTS
    }

    /** Steps of the flow of adding/editing an event. */
    enum class Step {
        /**
         * The declared order is the flow order. onBackPressed moves to the entry whose ordinal is
         * one lower, so NOTE (ordinal 3) goes back to RECIPIENTS (ordinal 2). COLLEAGUES is
         * handled separately there and also returns to RECIPIENTS. Reordering these entries
         * changes back navigation.
         */
        CONTENT, PARTICIPATION, RECIPIENTS, NOTE, COLLEAGUES
    }

    /**
     * Title of the event: either the message topic or the new event title.
     */
    sealed class TitleData {
        data class MessageTopic(val subject: String) : TitleData()

        object NewEvent : TitleData()
    }

    /** Represents the number of participants when set. */
    sealed class NumberOfParticipants(open val value: Int?) {
        /**
         * A null value means no limit is set. The clear buttons show only when value is non-null,
         * and clearing stores a wrapper holding null rather than a null wrapper.
         */
        data class Pupils(override val value: Int?) : NumberOfParticipants(value)

        data class Parents(override val value: Int?) : NumberOfParticipants(value)
    }

    /**
     * LiveData holding the message topic.
     */
    private val topicLiveData = MutableLiveData<String>()

    /**
     * LiveData holding the message content.
     */
    private val messageContentLiveData = MutableLiveData<String>()

    /** Current step of the flow. */
    private val currentStepLiveData = MutableLiveData(Step.CONTENT)

    /**
     * Date from which the event is valid and displayed in the calendar.
     */
    private val fromDateLiveData = MutableLiveData<Date?>()

    /**
     * Date until which the event is valid and displayed in the calendar.
     */
    private val untilDateLiveData = MutableLiveData<Date?>()

    /**
     * Date until which the pupils can register for the event
     */
    private val pupilsRegistrationOpenUntilDateLiveData = MutableLiveData<Date?>(null)

    /**
     * Date until which the parents can register for the event
     */
    private val parentsRegistrationOpenUntilDateLiveData = MutableLiveData<Date?>(null)

    /**
     * Whether the pupils are invited to the event.
     */
    private val arePupilsInvitedLiveData = MutableLiveData<Boolean>(true)

    /**
     * Whether the parents are invited to the event.
     */
    private val areParentsInvitedLiveData = MutableLiveData<Boolean>(false)

    /**
     * LiveData holding the number of pupil participants.
     */
    private val numberOfPupilParticipantsLiveData = MutableLiveData<NumberOfParticipants.Pupils?>(null)

    /**
     * LiveData holding the number of parent participants.
     */
    private val numberOfParentParticipantsLiveData = MutableLiveData<NumberOfParticipants.Parents?>(null)

    /**
     * LiveData holding action to open the pupil registration open until date picker.
     */
    private val showPupilsRegistrationOpenUntilDatePickerActionLiveData = ActionLiveData<Date>()

    /**
     * LiveData holding action to open the parent registration open until date picker.
     */
    private val showParentsRegistrationOpenUntilDatePickerActionLiveData = ActionLiveData<Date>()

    /**
     * LiveData holding action to open the until date picker.
     */
    private val showUntilDatePickerActionLiveData = ActionLiveData<Date>()

    /**
     * LiveData holding action to open the from date picker.
     */
    private val showFromDatePickerActionLiveData = ActionLiveData<Date>()

    /**
     * LiveData holding action to open a number picker where the user can set the number of participants.
     */
    private val showParticipantsNumberPickerActionLiveData = ActionLiveData<NumberOfParticipants>()

    /** LiveData holding action to navigate to the list of message templates screen. */
    private val showTemplateScreenActionLiveData = ActionLiveData<Any>()

    /**
     * LiveData holding whether the message should have a video call.
     */
    private val isVideoLessonLiveData = MutableLiveData(false)

    /**
     * Dispatch this action in order to tell the view to open the upselling pop-up dialog.
     */
    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()

    /**
     * Dispatch this action in order to tell the view to open the contact admin pop-up dialog.
     */
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()

    /**
     * Dispatch an action in order to tell the view to open the given web price calculator.
     */
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<Pair<String, Boolean>>()

    /**
     * LiveData holding whether the counter of remaining is enabled.
     */
    private val isRemainingEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * LiveData holding the number of remaining feature units.
     */
    private val featureRemainingUnitsLiveData = MutableLiveData<Int>()

    /**
     * LiveData holding whether the checks to prevent going over the quota of message feature should be skipped.
     */
    private val skipLimitCheckLiveData = MutableLiveData<Boolean>()

    /**
     * LiveData holding the properties prohibited for the school.
     */
    internal val schoolProhibitedTypePropertiesLiveData =
        MutableLiveData<List<SchoolPropertiesType>>()

    /**
     * Set to true once the note screen is shown.
     */
    private val noteScreenLiveData = MutableLiveData<Boolean>()

    /**
     * Sorting order of the pupils.
     */
    private val pupilsSortingOrder: LiveData<SortingOrder?> =
        currentTeacherToClassLiveData.map { teacherToClass -> SortingOrder.values().firstOrNull { it.value == teacherToClass.pupilSortOrder } }

    /**
     * Holds the list of participants the user can select from.
     */
    private val participants = CombinedLiveData(pupilsSortingOrder, participantsLiveData) { data ->
        @Suppress("UNCHECKED_CAST")
        val participantList = data[1] as List<SelectableParticipant>?
        participantList ?: emptyList()
    }

    /**
     * Whether at least one participant is selected.
     */
    private val isSelectedParticipantsValid =
        getParticipants().map { participantList -> participantList.any { it.checked } }

    /**
     * Maps the current Step to a Screen one to one. Mapping NOTE also sets noteScreenLiveData to
     * true as a side effect, so noteScreen turns true only once the NOTE step has been mapped, and
     * no code here sets it back to false.
     */
    val currentScreen: LiveData<Screen> =
        CombinedLiveData(currentStepLiveData, isEditMode) { data ->
            val step = data[0] as Step
            val isEditMode = data[1] as Boolean
            when (step) {
                Step.CONTENT -> Screen.MESSAGE_CONTENT
                Step.PARTICIPATION -> Screen.PARTICIPATION
                Step.RECIPIENTS -> Screen.RECIPIENTS
                Step.NOTE -> {
                    noteScreenLiveData.value = true
                    Screen.NOTE
                }
                Step.COLLEAGUES -> Screen.COLLEAGUES_RECIPIENTS
            }
        }

    /**
     * True only when the topic and content hold non-blank text and both dates are set; for
     * example, a topic of three spaces keeps the content step invalid. The order of the two dates
     * is not checked here but in onNavigateToParticipationClicked.
     */
    val isContentValid: LiveData<Boolean> =
        CombinedLiveData(
            topicLiveData,
            messageContentLiveData,
            fromDateLiveData,
            untilDateLiveData
        ) { data ->
            !(data[0] as String?).isNullOrBlank()
                && !(data[1] as String?).isNullOrBlank()
                && data[2] != null
                && data[3] != null
        }

    /**
     * Requires at least one invited audience; a value that is not set yet counts as not invited.
     */
    val isParticipationValid: LiveData<Boolean> =
        CombinedLiveData(arePupilsInvitedLiveData, areParentsInvitedLiveData) { data ->
            (data[0] as Boolean?) == true || (data[1] as Boolean?) == true
        }

    val topic: LiveData<String> = topicLiveData

    val message: LiveData<String> = messageContentLiveData

    val fromDate: LiveData<Date?> = fromDateLiveData
    val untilDate: LiveData<Date?> = untilDateLiveData
    val noteScreen: LiveData<Boolean> = noteScreenLiveData

    val showFromDatePickerAction: LiveData<Date> =
        showFromDatePickerActionLiveData
    val showUntilDatePickerAction: LiveData<Date> =
        showUntilDatePickerActionLiveData
    val showParticipantsNumberPickerAction: LiveData<NumberOfParticipants> =
        showParticipantsNumberPickerActionLiveData
    /**
     * Shown when a limit number is set. A wrapper with a null value, as stored by the clear
     * methods, hides it.
     */
    val showClearNumberOfPupilParticipants: LiveData<Boolean> =
        numberOfPupilParticipantsLiveData.map { it?.value != null }
    val showClearNumberOfParentParticipants: LiveData<Boolean> =
        numberOfParentParticipantsLiveData.map { it?.value != null }
    val numberOfPupilParticipants: LiveData<NumberOfParticipants.Pupils?> =
        numberOfPupilParticipantsLiveData
    val numberOfParentParticipants: LiveData<NumberOfParticipants.Parents?> =
        numberOfParentParticipantsLiveData
    val arePupilsInvited: LiveData<Boolean> = arePupilsInvitedLiveData
    val areParentsInvited: LiveData<Boolean> = areParentsInvitedLiveData
    val pupilsRegistrationOpenUntilDate: LiveData<Date?> =
        pupilsRegistrationOpenUntilDateLiveData
    val parentsRegistrationOpenUntilDate: LiveData<Date?> =
        parentsRegistrationOpenUntilDateLiveData

    val showPupilsRegistrationOpenUntilDatePickerAction: LiveData<Date> =
        showPupilsRegistrationOpenUntilDatePickerActionLiveData
    val showParentsRegistrationOpenUntilDatePickerAction: LiveData<Date> =
        showParentsRegistrationOpenUntilDatePickerActionLiveData
    val showClearPupilRegistrationOpenUntil: LiveData<Boolean> =
        pupilsRegistrationOpenUntilDateLiveData.map { it != null }
    val showClearParentRegistrationOpenUntil: LiveData<Boolean> =
        parentsRegistrationOpenUntilDateLiveData.map { it != null }
    val showTemplateScreenAction: LiveData<Any> = showTemplateScreenActionLiveData
    /**
     * True when the school's prohibited properties include VIDEO_CALLS. It has no value until the
     * properties collected in init arrive, because map emits only after its source has a value.
     */
    val hideVideoCalls: LiveData<Boolean> =
        schoolProhibitedTypePropertiesLiveData.map { it.contains(SchoolPropertiesType.VIDEO_CALLS) }
    /**
     * The exposed video flag: the raw flag must be true and video calls must not be hidden, where
     * a missing hideVideoCalls value counts as not hidden. For example, raw true with VIDEO_CALLS
     * prohibited gives false. onSendMessageClicked and isContentChanged read isVideoLessonLiveData
     * directly, not this combined value.
     */
    val isVideoLesson: LiveData<Boolean> = CombinedLiveData(
        isVideoLessonLiveData,
        hideVideoCalls
    ) { data -> (data[0] as Boolean?) == true && (data[1] as Boolean?) != true }
    val showUpsellingPopUp: LiveData<Any> = showUpsellingPopUpActionLiveData
    val showContactAdminPopUp: LiveData<Any> = showContactAdminPopUpActionLiveData
    val openWebPriceCalculator: LiveData<Pair<String, Boolean>> = openWebPriceCalculatorActionLiveData
    val featureRemainingUnits: LiveData<Int> = featureRemainingUnitsLiveData
    /**
     * The remaining-units counter shows only when the video flag is on, the units use case
     * returned a value, and video calls are not prohibited. A null in either of the first two
     * sources hides it.
     */
    val showRemainingUnits: LiveData<Boolean> = CombinedLiveData(
        isVideoLessonLiveData,
        isRemainingEnabledLiveData,
        hideVideoCalls
    ) { data ->
        (data[0] as Boolean?) == true
            && (data[1] as Boolean?) == true
            && (data[2] as Boolean?) != true
    }

    /**
     * Supplies the parent class with the combined list. The result is built from
     * participantsLiveData alone and falls back to an empty list when that has no value.
     */
    override fun getParticipants(): LiveData<List<SelectableParticipant>> = participants

    /**
     * A selection is valid when any participant is checked, so an empty list gives false.
     */
    override fun isSelectedParticipantsValid() = isSelectedParticipantsValid

    init {
        // Set first so the constructor flag is visible at once; in edit mode the loaded message
        // overwrites it later.
        isVideoLessonLiveData.value = isVideoLessonChecked
        // Runs the prohibited-properties flow upstream on Dispatchers.IO via flowOn, while
        // collection stays in viewModelScope where the LiveData is written. Only successful
        // results pass the filter, and the inner type check repeats it so the smart cast to
        // Success applies.
        viewModelScope.launch {
            getSchoolProhibitedPropertiesByIdUseCase.invoke(GetSchoolProhibitedPropertiesByIdUseCase.Params()).flowOn(
                Dispatchers.IO).filter { it is Result.Success }.collect {
                if (it is Result.Success) schoolProhibitedTypePropertiesLiveData.value =
                    it.value
            }
        }

        // A new message never skips the video limit check. An edited message skips it when it
        // already had a video conference, so the loaded checked state does not trigger
        // IsReachedFeatureLimitUseCase.
        if (isEdit.not()) {
            skipLimitCheckLiveData.value = false
        } else {
            // id!! relies on isEdit being true only when an id was passed. The callback copies the
            // loaded message into every field the steps edit. It also keeps the message itself in
            // messageLiveData as the baseline for eventHasChanges, isContentChanged and the edit
            // branch of onSendMessageClicked.
            getMessageUseCase.invoke(viewModelScope, GetMessageUseCase.Params(id!!)) { result ->
                result.valueOrNull?.let { message ->
                    skipLimitCheckLiveData.value = message.isVideoConference
                    messageLiveData.value = message
                    topicLiveData.value = message.topic
                    messageContentLiveData.value = message.html
                    fromDateLiveData.value = message.startDate
                    untilDateLiveData.value = message.endDate
                    isSignatureRequiredLiveData.value = message.isSignatureRequired
                    areParentsInvitedLiveData.value = message.isAreParentsInvited
                    arePupilsInvitedLiveData.value = message.isArePupilsInvited
                    parentsRegistrationOpenUntilDateLiveData.value =
                        message.parentRegistratioOpenUntil
                    pupilsRegistrationOpenUntilDateLiveData.value =
                        message.pupilRegistratioOpenUntil
                    numberOfParentParticipantsLiveData.value =
                        NumberOfParticipants.Parents(message.maxParentParticipants)
                    numberOfPupilParticipantsLiveData.value =
                        NumberOfParticipants.Pupils(message.maxPupilParticipants)
                    isVideoLessonLiveData.value = message.isVideoConference
                } ?: run {
                    // A failed or empty load closes the screen with false and leaves the callback
                    // without touching the fields.
                    popActionLiveData.value = false
                    return@invoke
                }
            }
        }
        // Empty is tested before the general Success branch so it never reaches the code that
        // reads result.value. Empty and Failure both hide the counter, and only a real value
        // enables it.
        getRemainingFeatureUnitsUseCase.invoke(
            viewModelScope,
            GetRemainingFeatureUnitsUseCase.Params(FeatureUnitsType.VIDEO_CALL)
        ) { result ->
            when (result) {
                is Result.Success.Empty -> isRemainingEnabledLiveData.value = false
                is Result.Success -> {
                    featureRemainingUnitsLiveData.value = result.value
                    isRemainingEnabledLiveData.value = true
                }
                is Result.Failure -> isRemainingEnabledLiveData.value = false
            }
        }
    }

    /**
     * Hides the keyboard before the step changes, then moves to whatever step the view passes; no
     * validation is done here.
     */
    fun onNextClicked(nextStep: Step) {
        hideKeyboardActionLiveData.value = Any()
        currentStepLiveData.value = nextStep
    }

    fun onTopicChanged(text: String) {
        topicLiveData.value = text
    }

    fun onMessageChanged(text: String) {
        messageContentLiveData.value = text
    }

    /**
     * Picking a from date always resets the until date from DateTimeUtils.addMinutesToDate with
     * 120 and the new date, so an until date chosen earlier is replaced after every change of the
     * start.
     */
    fun onFromDateChanged(date: Date) {
        fromDateLiveData.value = date
        untilDateLiveData.value = DateTimeUtils.addMinutesToDate(120, date)
    }

    fun onUntilDateChanged(date: Date) {
        untilDateLiveData.value = date
    }

    override fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()

        // When no step is set, nothing happens beyond hiding the keyboard.
        val currentStep = currentStepLiveData.value ?: return

        // COLLEAGUES is tested before the ordinal rule because its ordinal predecessor is NOTE,
        // while the flow returns to RECIPIENTS from it.
        if (currentStepLiveData.value == Step.COLLEAGUES) {
            currentStepLiveData.value = Step.RECIPIENTS
            return
        }

        // On the first step, going back means leaving. With changes, the view is asked to confirm
        // discarding; otherwise the screen closes at once with false.
        if (currentStep == Step.CONTENT) {

            if (eventHasChanges()) {
                val isParent = isParent.value ?: false
                // Editors and parents get the generic changes text and other creators get the
                // teacher text. The button reads "discard changes" when editing and "discard
                // message" when creating.
                val messageId = if (isEdit || isParent) R.string.confirmation_dialog_changes
                    else R.string.confirmation_dialog_changes_teacher
                val discardChangesText = if (isEdit) R.string.discard_changes
                else R.string.discard_message

                showConfirmDiscardChangesDialogActionLiveData.value = DialogInfo(
                    messageResId = messageId,
                    positiveButtonResId = discardChangesText
                )
            } else {
                popActionLiveData.value = false
            }
        } else {
            // Any other step goes to the previous entry by ordinal, for example PARTICIPATION (1)
            // back to CONTENT (0). CONTENT never reaches here, which keeps the index from becoming
            // -1.
            currentStepLiveData.value = Step.values()[currentStep.ordinal - 1]
        }
    }

    /**
     * Check whether the user made changes to the message.
     * @return true if the view should display a pop-up, false otherwise.
     */
    private fun eventHasChanges(): Boolean {
        // When editing, compares the four content-step fields with the loaded message.
        // Participation settings and recipients are not part of this check.
        return if (isEdit) {
            val loadedEvent = messageLiveData.value
            topic.value != loadedEvent?.topic
                || message.value != loadedEvent?.html
                || fromDate.value != loadedEvent?.startDate
                || untilDate.value != loadedEvent?.endDate
        } else {
            // When creating, any non-empty topic or content, or any set date, counts as a change.
            !topic.value.isNullOrEmpty()
                || !message.value.isNullOrEmpty()
                || fromDate.value != null
                || untilDate.value != null
        }
    }

    override fun onSendMessageClicked() {
        // Without a connection the view is told so and nothing is sent.
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        // Each required value that is still null ends the method silently, before progress is
        // shown.
        val topic = topic.value ?: return
        val message = message.value ?: return
        val startDate = fromDate.value ?: return
        val endDate = untilDate.value ?: return
        val isSignatureRequired = isSignatureRequired().value ?: return
        val areStudentsInvited = arePupilsInvited.value ?: return
        val areParentsInvited = areParentsInvited.value ?: return
        val isVideoLesson = isVideoLessonLiveData.value ?: return
        // Limits and registration deadlines of an audience that is not invited are sent as null.
        // For example, parents not invited but with a limit of 5 still set sends
        // maxParentParticipants as null.
        val pupilParticipants = if (areStudentsInvited) {
            numberOfPupilParticipants.value?.value
        } else {
            null
        }
        val parentParticipants = if (areParentsInvited) {
            numberOfParentParticipants.value?.value
        } else {
            null
        }
        val pupilUntil = if (areStudentsInvited) {
            pupilsRegistrationOpenUntilDate.value
        } else {
            null
        }
        val parentUntil = if (areParentsInvited) {
            parentsRegistrationOpenUntilDate.value
        } else {
            null
        }
        // When editing, messages is the same object held by messageLiveData, so the setters below
        // change the loaded baseline itself. messagesCopy is taken before them and serves as the
        // comparison point.
        val messages = if (isEdit) messageLiveData.value ?: return
            else Messages()
        showProgressLiveData.value = true
        val messagesCopy = messages.clone()
        messages.topic = topic
        messages.content = message
        messages.startDate = startDate
        messages.endDate = endDate
        messages.isSignatureRequired = isSignatureRequired
        messages.isArePupilsInvited = areStudentsInvited
        messages.isAreParentsInvited = areParentsInvited
        messages.maxPupilParticipants = pupilParticipants
        messages.maxParentParticipants = parentParticipants
        messages.pupilRegistratioOpenUntil = pupilUntil
        messages.parentRegistratioOpenUntil = parentUntil
        messages.messageType = MessageTemplate.EVENT.getEnumName(context)
        messages.isVideoConference = isVideoLesson

        // When editing, saving happens only if the message differs from messagesCopy by Messages
        // equality, or the participant list differs from getInitialParticipants.
        if (isEdit) {
            val isMessageChanged = messages != messagesCopy
            val isParticipantsChanged = getInitialParticipants().value !=
                participants.value
            // send message only if the message or participants were changed
            if (isMessageChanged || isParticipantsChanged) {
                // sendRecipients runs first because it sets recipientsType on messages before its
                // call starts, and updateMessage then saves that value with the rest.
                sendRecipients(messages)
                updateMessage(messages)
            }
            // Progress is hidden and the screen is closed right after the calls are started,
            // without waiting for their callbacks. Those callbacks also hide progress and close
            // the screen on success, or show an error on failure.
            showProgressLiveData.value = false
            popActionLiveData.value = true
        } else {

            // For a new message the signature flag is read again from isSignatureRequiredLiveData,
            // defaulting to false, and replaces the value read through isSignatureRequired()
            // above.
            messages.isSignatureRequired = isSignatureRequiredLiveData.value ?: false

            // All is used when the participant list exists and every entry is checked. An empty
            // list also gives All, because all over no elements is true, and a missing list gives
            // NotAll.
            messages.recipientsType = if (participantsLiveData.value?.all(SelectableParticipant::checked) == true) {
                    RecipientType.All.name
                } else { RecipientType.NotAll.name }

            // Only the ids of checked participants are sent; a missing list sends none.
            val participants = participantsLiveData.value?.asSequence()
                ?.filter { it.checked }
                ?.map { it.person.id }?.toList()
                ?: emptyList()
            val coSenders = getCoSendersIds().value
            showProgressLiveData.value = true
            // On success the send is tracked and the screen closes with true. Failures go through
            // handleMessageError and leave the screen open.
            sendMessageUseCase.invoke(
                viewModelScope, SendMessageUseCase.Params(messages, participants, coSenders)) { result ->
                showProgressLiveData.value = false
                when (result) {
                    is Result.Success -> {
                        trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                        popActionLiveData.value = true
                    }
                    is Result.Failure -> {
                        handleMessageError(result)
                    }
                }
            }
        }
    }

    /**
     * Saves the edited message together with the note from editNote. On success it posts a sticky
     * ReloadMessageEvent with the message id on the app event bus, then tracks the send and closes
     * the screen. Failures are handled by handleMessageError.
     */
    private fun updateMessage(message: Messages) {
        val editNote = editNote.value
        updateMessageUseCase.invoke(
            viewModelScope, UpdateMessageUseCase.Params(message, editNote)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
                    trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                    popActionLiveData.value = true
                }
                is Result.Failure -> {
                    handleMessageError(result)
                }
            }
        }
    }

    /**
     * Rebuilds the event from the current state on a copy of the loaded message and compares it
     * with a second copy that keeps the loaded values. Returns false whenever a required value or
     * the loaded message is missing.
     */
    fun isContentChanged(): Boolean {
        val topic = topic.value ?: return false
        val content = message.value ?: return false
        val from = fromDate.value ?: return false
        val until = untilDate.value ?: return false
        val isSignatureRequired = isSignatureRequired().value ?: return false
        val arePupilsInvited = arePupilsInvited.value ?: return false
        val areParentsInvited = areParentsInvited.value ?: return false
        val isVideoConference = isVideoLessonLiveData.value ?: return false
        // Uninvited audiences are nulled the same way as in onSendMessageClicked, so values left
        // in those fields do not count as changes.
        val numberOfPupilParticipants =
            if (arePupilsInvited) {
                numberOfPupilParticipants.value?.value
            } else {
                null
            }
        val numberOfParentParticipants =
            if (areParentsInvited) {
                numberOfParentParticipants.value?.value
            } else {
                null
            }
        val pupilRegistrationOpenUntil =
            if (arePupilsInvited) pupilsRegistrationOpenUntilDate.value
            else null
        val parentRegistrationOpenUntil =
            if (areParentsInvited) parentsRegistrationOpenUntilDate.value
            else null
        val messageCopy = messageLiveData.value?.clone() ?: return false
        // message is cloned before any setter runs, so it keeps the loaded values while
        // messageCopy receives the current ones.
        val message = messageCopy.clone()
        messageCopy.topic = topic
        messageCopy.content = content
        messageCopy.startDate = from
        messageCopy.endDate = until
        messageCopy.isSignatureRequired = isSignatureRequired
        messageCopy.isArePupilsInvited = arePupilsInvited
        messageCopy.isAreParentsInvited = areParentsInvited
        messageCopy.maxPupilParticipants = numberOfPupilParticipants
        messageCopy.maxParentParticipants = numberOfParentParticipants
        messageCopy.pupilRegistratioOpenUntil = pupilRegistrationOpenUntil
        messageCopy.parentRegistratioOpenUntil = parentRegistrationOpenUntil
        messageCopy.messageType = MessageTemplate.EVENT.getEnumName(context)
        messageCopy.isVideoConference = isVideoConference

        // Both copies get the same signature flag before comparing, so equality ignores the
        // signature. isReceiptChanged records only a switch from not required to required. For
        // example, loaded false and now true returns true; loaded true and now false leaves the
        // flag false, and with nothing else changed the method returns false.
        val signatureBeforeChanged = message.isSignatureRequired
        messageCopy.isSignatureRequired =
            isSignatureRequiredLiveData.value ?: false
        message.isSignatureRequired = messageCopy.isSignatureRequired

        var isReceiptChanged = false
        if (signatureBeforeChanged != messageCopy.isSignatureRequired) {
            if (messageCopy.isSignatureRequired) {
                isReceiptChanged = true
            }
        }

        return message != messageCopy || isReceiptChanged
    }

    /**
     * Sends message as a new message to the checked participants and the co-senders from
     * getCoSendersIds, handling the result like the create branch of onSendMessageClicked.
     */
    fun sendParticipants(message: Messages) {
        val participants = participantsLiveData.value?.asSequence()
            ?.filter { it.checked }
            ?.map { it.person.id }?.toList()
            ?: emptyList()
        sendMessageUseCase.invoke(
            viewModelScope, SendMessageUseCase.Params(
                message, participants, getCoSendersIds().value)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                    popActionLiveData.value = true
                }
                is Result.Failure -> {
                    handleMessageError(result)
                }
            }
        }
    }

    /**
     * Sends an already saved message to the checked participants and co-senders with
     * SendMessageAfterSaveUseCase; messages.id!! requires the message to carry an id.
     */
    private fun sendRecipients(messages: Messages) {
        val participants = participantsLiveData.value?.asSequence()
            ?.filter { it.checked }
            ?.map { it.person.id }?.toList()
            ?: emptyList()
        // recipientsType is written onto messages before the call, using the same All/NotAll rule
        // as the create branch.
        messages.recipientsType = if (participantsLiveData.value?.all(SelectableParticipant::checked) == true) {
                RecipientType.All.name
            } else { RecipientType.NotAll.name }
        sendMessageAfterSaveUseCase.invoke(
            viewModelScope, SendMessageAfterSaveUseCase.Params(
                messages.id!!, participants, getCoSendersIds().value)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    // On success it posts a sticky ReloadMessageEvent, tracks the send and closes
                    // the screen, in the same order as updateMessage.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(messages.id))
                    trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                    popActionLiveData.value = true
                }
                is Result.Failure -> {
                    handleMessageError(result)
                }
            }
        }
    }

    /**
     * Turns a failure into an error dialog. For a MobileServiceError the error text is searched
     * for the listed keys in order, and the first hit wins. The 404 code is used only when no key
     * matched. Anything else, including other failure types, shows the generic server error.
     */
    private fun handleMessageError(result: Result.Failure) {
        when (result) {
            is Result.Failure.MobileServiceError -> {
                showErrorActionLiveData.value = when {
                    result.errorMsg.contains("userIds.required") -> DialogInfo(R.string.error_alert_no_array_pupils_ids)
                    result.errorMsg.contains("teacherIds.required") -> DialogInfo(R.string.error_alert_no_array_teachers_ids)
                    result.errorMsg.contains("get_message.failed") -> DialogInfo(R.string.error_alert_validation_error)
                    result.errorCode == 404 -> DialogInfo(R.string.error_alert_not_found)
                    else -> DialogInfo(R.string.server_error_message)
                }
            }
            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    /**
     * Both dates must be set, otherwise the tap does nothing. An until date strictly before the
     * from date shows an error and stays on the content step; equal dates pass because before is
     * strict.
     */
    fun onNavigateToParticipationClicked() {
        val from = fromDateLiveData.value ?: return
        val until = untilDateLiveData.value ?: return

        if (until.before(from)) {
            showErrorActionLiveData.value = DialogInfo(R.string.until_date_should_be_after_from_date)
            return
        }
        hideKeyboardActionLiveData.value = Any()
        currentStepLiveData.value = Step.PARTICIPATION
    }

    fun onFromDateClicked() {
        // Opens the picker at the current from date, or at the current time when none is set.
        showFromDatePickerActionLiveData.value = fromDate.value ?: Date()
    }

    fun onUntilDateClicked() {
        // Opens the picker at the current until date, or at the current time when none is set.
        showUntilDatePickerActionLiveData.value = untilDate.value ?: Date()
    }

    fun onNavigateToLastStepClicked() {
        // Jumps straight to RECIPIENTS without any checks.
        currentStepLiveData.value = Step.RECIPIENTS
    }

    fun onPickNumberOfPupilParticipantsClicked() {
        // Sends the current pupil limit, possibly null, wrapped as Pupils, so the one picker
        // action also carries which audience is being edited.
        showParticipantsNumberPickerActionLiveData.value =
            NumberOfParticipants.Pupils(numberOfPupilParticipantsLiveData.value?.value)
    }

    fun onPickNumberOfParentParticipantsClicked() {
        showParticipantsNumberPickerActionLiveData.value =
            NumberOfParticipants.Parents(numberOfParentParticipantsLiveData.value?.value)
    }

    fun onNumberOfPupilParticipantsChanged(number: Int) {
        numberOfPupilParticipantsLiveData.value = NumberOfParticipants.Pupils(number)
    }

    fun onNumberOfParentParticipantsChanged(number: Int) {
        numberOfParentParticipantsLiveData.value = NumberOfParticipants.Parents(number)
    }

    fun onClearNumberOfPupilParticipantsClicked() {
        // Stores Pupils(null) rather than null, which keeps numberOfPupilParticipants non-null
        // while hiding the clear button.
        numberOfPupilParticipantsLiveData.value = NumberOfParticipants.Pupils(null)
    }

    fun onClearNumberOfParentParticipantsClicked() {
        numberOfParentParticipantsLiveData.value = NumberOfParticipants.Parents(null)
    }

    fun onInvitePupilsCheckChanged(checked: Boolean) {
        arePupilsInvitedLiveData.value = checked
    }

    fun onInviteParentsCheckChanged(checked: Boolean) {
        areParentsInvitedLiveData.value = checked
    }

    fun onPupilRegistrationOpenUntilClicked() {
        // The picker action receives the current deadline, which is null when none is set.
        showPupilsRegistrationOpenUntilDatePickerActionLiveData.value = pupilsRegistrationOpenUntilDate.value
    }

    fun onPupilRegistrationOpenUntilDateChanged(date: Date) {
        pupilsRegistrationOpenUntilDateLiveData.value = date
    }

    fun onClearPupilRegistrationOpenUntilClicked() {
        pupilsRegistrationOpenUntilDateLiveData.value = null
    }

    fun onParentRegistrationOpenUntilClicked() {
        showParentsRegistrationOpenUntilDatePickerActionLiveData.value = parentsRegistrationOpenUntilDate.value
    }

    fun onParentRegistrationOpenUntilDateChanged(date: Date) {
        parentsRegistrationOpenUntilDateLiveData.value = date
    }

    fun onClearParentRegistrationOpenUntilClicked() {
        parentsRegistrationOpenUntilDateLiveData.value = null
    }

    fun onTemplateClicked() {
        showTemplateScreenActionLiveData.value = Any()
    }

    /**
     * Set the [MessageTemplates] selected from the message templates screen
     */
    fun onTemplateChosen(template: MessageTemplates) {
        // A chosen template replaces the topic and content entirely; dates and participation stay
        // as they are.
        topicLiveData.value = template.topic
        messageContentLiveData.value = template.content
        showKeyboard()
    }

    /**
     * When editing, the skip flag decides whether checking the box runs the limit check, and
     * afterwards it is set to whether the new state matches the loaded message. For example, a
     * loaded message with video on starts with skip true. Unchecking turns the flag off directly
     * and sets skip to false, so checking again runs the limit check, after which skip becomes
     * true.
     */
    fun onVideoLessonCheckChanged(checked: Boolean) {
        if (isEdit) {
            val isSkipLimitCheck = skipLimitCheckLiveData.value ?: false
            setVideoConferenceChecked(checked, isSkipLimitCheck)
            skipLimitCheckLiveData.value =
                messageLiveData.value?.isVideoConference == checked
        } else {
            setVideoConferenceChecked(checked, false)
        }
    }

    private fun setVideoConferenceChecked(checked: Boolean, skipLimitCheck: Boolean) {
        // Only turning video on without skip goes through checkIsReachedLimit, which sets the flag
        // itself once the answer arrives. Turning it off, or on with skip, sets it at once.
        if (checked && !skipLimitCheck) {
            checkIsReachedLimit()
        } else {
            isVideoLessonLiveData.value = checked
        }
    }

    private fun checkIsReachedLimit() {
        // While the check runs, the flag keeps its old value. If the limit is reached, the flag is
        // forced off and the upselling pop-up is requested; if not, the flag turns on. A failure
        // shows the generic error and leaves the flag as it was.
        isReachedFeatureLimitUseCase.invoke(viewModelScope, IsReachedFeatureLimitUseCase.Params(FeatureUnitsType.VIDEO_CALL.value)) { result ->
            when (result) {
                is Result.Success -> {
                    if (result.value) {
                        isVideoLessonLiveData.value = false
                        showUpsellingPopUpActionLiveData.value = Any()
                    } else {
                        isVideoLessonLiveData.value = true
                    }
                }
                is Result.Failure -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    /** Opens the web price calculator for school admins, otherwise asks the user to contact an admin. */
    fun onMoreInfosClicked() {
        val currentSchoolId = schoolId ?: ""
        // Admins get the web price calculator with the school id and whether they hold the school.
        // Everyone else gets the contact-admin pop-up, and a failed role lookup does nothing.
        getUserRolesForSchoolUseCase.invoke(viewModelScope, GetUserRolesForSchoolUseCase.Params(currentSchoolId)) { result ->
            when (result) {
                is Result.Success -> {
                    if (result.value.isAdmin) openWebPriceCalculatorActionLiveData.value =
                        currentSchoolId to result.value.isSchoolHolder
                    else showContactAdminPopUpActionLiveData.value = Any()
                }
                else -> Unit
            }
        }
    }
}
