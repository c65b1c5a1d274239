/*
 * Backs a message details screen: it loads the message's template, the user's role, translation
 * permissions, organization wording types, attachments and payment data once in init, then answers
 * screen actions such as signing, attendance, marking done, translating, tab changes and editing.
 * Results leave through shared flows, channels and LiveData that the screen collects; most shared
 * flows have no replay, so an emit with no collector is dropped. State kept in the fields
 * (messagesInfo, template, isParent, the translation flags, the organization types and the last
 * payment details) is read by later calls, so init has to finish before menu, tab and recipient
 * logic give final answers. Reloads replace messagesInfo and push a fresh UpdateUIInfo.
 */
package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.AnswersInfo
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.MessageType
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RecipientType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.enums.toMessageType
import com.renvirix.data.events.ReloadMessageAnswersEvent
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.data.helpers.TranslateContentHelper
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.IsTranslatePermissionNeededUseCase
import com.renvirix.domain.common.IsTranslationsAllowedUseCase
import com.renvirix.domain.common.SetTranslatePermissionNotNeededUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.messages.DeleteSignatureMessageUseCase
import com.renvirix.domain.messages.GetMessageDetailsUseCase
import com.renvirix.domain.messages.GetTranslatedMessageUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.messages.SignMessageUseCase
import com.renvirix.domain.messages.SignSignatureMessageUseCase
import com.renvirix.domain.messages.UpdateAttendanceUseCase
import com.renvirix.domain.messages.payment.GetOrganizationPaymentMethodUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsForParentUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusMaxDemoUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.main.TranslationService
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.settings.Hint
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

// View model that drives the message details screen.
class MessageDetailsViewModel(
    private val params: Params,
    private val markMessageAsDone: MarkMessageAsDoneUseCase,
    private val getMessageDetailsUseCase: GetMessageDetailsUseCase,
    private val signMessageUseCase: SignMessageUseCase,
    private val signSignatureMessageUseCase: SignSignatureMessageUseCase,
    private val updateAttendanceUseCase: UpdateAttendanceUseCase,
    private val deleteSignatureMessageUseCase: DeleteSignatureMessageUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getTranslatedMessageUseCase: GetTranslatedMessageUseCase,
    private val loadMessageAttachmentsUseCase: LoadMessageAttachmentsUseCase,
    private val isTranslationsAllowedUseCase: IsTranslationsAllowedUseCase,
    private val isSchoolClassPlusMaxDemoUseCase: IsSchoolClassPlusMaxDemoUseCase,
    private val getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase,
    private val getOrganizationParticipantsTypeUseCase: GetOrganizationParticipantsTypeUseCase,
    internal val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val isTranslatePermissionNeededUseCase: IsTranslatePermissionNeededUseCase,
    private val setTranslatePermissionNotNeededUseCase: SetTranslatePermissionNotNeededUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val getPaymentRequestDetailsForParentUseCase: GetPaymentRequestDetailsForParentUseCase,
    private val getPaymentRequestDetailsUseCase: GetPaymentRequestDetailsUseCase,
    private val getOrganizationPaymentMethodUseCase: GetOrganizationPaymentMethodUseCase,
    private val translateContentHelper: TranslateContentHelper
) : BaseViewModel() {

    // Seeded from the params, replaced when the message is reloaded or set through setMessageInfo.
    var messagesInfo: MessagesInfo = params.currentMessagesInfo
        private set
    // Starts as true and stays true when init cannot resolve a current user, so parent branches
    // are the fallback everywhere isParent is read.
    var isParent: Boolean = true
        private set
    // Set near the end of init; initTranslation sets it when a translation is requested before
    // that, and the 400 check in translateMessage reads it.
    private lateinit var translationService: TranslationService
    // Resolved from the message type in init; null means no template matched, and callers treat
    // that case differently (attendance allowed, topic shown as is, editing skipped).
    private var template: MessageTemplate? = null
    // Both translation flags come from getTranslationStatus; either being false hides translation
    // in the option menu and blocks checkIsTranslationAllowed.
    private var isClassTranslationAllowed: Boolean = false
    private var isSchoolTranslationAllowed: Boolean = false
    // Both organization types are read once in init and passed into UpdateUIInfo and every
    // StringsHelper call in getRecipientName.
    private var participantsType: OrganizationParticipantsType? = null
    private var employeesType: OrganizationEmployeesType? = null
    // A nullable Boolean, so null stays distinct from false and marks a value not yet assigned.
    // Null until init's check completes.
    private var isPlusOrMaxOrDemo: Boolean? = null
    // Null when the user lookup fails; getOptionMenuInfo then compares against an empty user id
    // and a null role.
    private var currentUser: GetCurrentUserInfoUseCase.UserInfo? = null

    // Flows without replay or extra buffer suspend emit until current collectors take the value
    // and drop it when none is subscribed.
    private val _messagesCount = MutableSharedFlow<Int>()
    private val _errorMessage = MutableSharedFlow<DialogInfo>()
    private val _doneMessageInUi = MutableSharedFlow<Boolean>()
    // A StateFlow keeps only the latest value and ignores an emit equal to the current one, so
    // setting null while already null does nothing.
    private val _translatedMessage = MutableStateFlow(params.translatedMessage)
    // Replay of 1 lets a collector that subscribes after init still get the combined allowed flag.
    private val _isTranslationAllowed = MutableSharedFlow<Boolean>(replay = 1)
    // A rendezvous channel: send suspends until the screen receives, and each value goes to one
    // collector only.
    private val _isTranslationPermissionNeeded = Channel<Int>()
    private val _dueDateText = MutableSharedFlow<String>()
    private val _startEventText = MutableSharedFlow<String>()
    private val _endEventText = MutableSharedFlow<String>()
    private val _dateText = MutableSharedFlow<String>()
    private val _showHint = MutableSharedFlow<Any>()
    private val _showSignatureSuccessDialog = MutableSharedFlow<Boolean>()
    private val _openSignatures = MutableSharedFlow<String>()
    private val _openAttendance = MutableSharedFlow<String>()
    private val _navigateToExtraDetails = MutableSharedFlow<ExtraDetailsInfo>()
    private val _updateUIInfo = MutableSharedFlow<UpdateUIInfo>()
    private val _onSignMessageClickEvent = MutableSharedFlow<MessagesInfo>()
    private val _updateAttachments = MutableSharedFlow<List<AttachmentFile>>(replay = 1)
    // Replay of 1 keeps the attachment signals for a screen that subscribes after loadAttachments
    // finished.
    private val _hideProgressForAttachments = MutableSharedFlow<Any>(replay = 1)
    private val _showConnectionErrorForAttachments = MutableSharedFlow<Any>(replay = 1)
    private val _tabNavigationDialog = MutableSharedFlow<DialogInfo?>()
    // The extra buffer lets tryEmit in checkIsTranslationAllowed succeed without suspending from a
    // plain function.
    private val _showIsSchoolTranslationNotAllowed = MutableSharedFlow<Any>(
        extraBufferCapacity = 1
    )
    private val _showIsClassTranslationNotAllowed = MutableSharedFlow<Any>(
        extraBufferCapacity = 1
    )
    private val _editEventMessage = MutableSharedFlow<EditEventInfo>()
    private val _editAbsenceMessage = MutableSharedFlow<EditAbsenceInfo>()
    private val _editMessage = MutableSharedFlow<EditMessageInfo>()
    // Replay of 1 keeps the finish request, so a collector that subscribes after finish() still
    // receives it.
    private val _finishActivity = MutableSharedFlow<Any>(replay = 1)
    private val _onFeatureDisabled = MutableSharedFlow<FeatureForClassData.Disabled>()

    val messagesCount: SharedFlow<Int> = _messagesCount
    val errorMessage: SharedFlow<DialogInfo> = _errorMessage
    val doneMessageInUi: SharedFlow<Boolean> = _doneMessageInUi
    val dueDateText: SharedFlow<String> = _dueDateText
    val startEventText: SharedFlow<String> = _startEventText
    val endEventText: SharedFlow<String> = _endEventText
    val dateText: SharedFlow<String> = _dateText
    val showHint: SharedFlow<Any> = _showHint
    val showSignatureSuccessDialog: SharedFlow<Boolean> = _showSignatureSuccessDialog
    val openSignatures: SharedFlow<String> = _openSignatures
    val openAttendance: SharedFlow<String> = _openAttendance
    // Exposes the same state that translateMessage and initTranslation write, seeded from params
    // so an earlier translation is still shown.
    var translatedMessage: StateFlow<Messages?> = _translatedMessage.asStateFlow()
        private set
    val isTranslationAllowed: SharedFlow<Boolean> = _isTranslationAllowed
    val isTranslationPermissionNeeded: Flow<Int> = _isTranslationPermissionNeeded.receiveAsFlow()
    // True while a translation is shown.
    val showTranslationHint: Flow<Boolean> = MessageDetailsViewModelMappedFlow(_translatedMessage)
    val navigateToExtraDetails: SharedFlow<ExtraDetailsInfo> = _navigateToExtraDetails
    val updateUIInfo: SharedFlow<UpdateUIInfo> = _updateUIInfo
    val onSignMessageClickEvent: SharedFlow<MessagesInfo> = _onSignMessageClickEvent
    val updateAttachments: SharedFlow<List<AttachmentFile>> = _updateAttachments
    val hideProgressForAttachments: SharedFlow<Any> = _hideProgressForAttachments
    val showConnectionErrorForAttachments: SharedFlow<Any> = _showConnectionErrorForAttachments
    val tabNavigationDialog: SharedFlow<DialogInfo?> = _tabNavigationDialog
    val showIsSchoolTranslationNotAllowed: SharedFlow<Any> = _showIsSchoolTranslationNotAllowed
    val showIsClassTranslationNotAllowed: SharedFlow<Any> = _showIsClassTranslationNotAllowed
    val editEventMessage: SharedFlow<EditEventInfo> = _editEventMessage
    val editAbsenceMessage: SharedFlow<EditAbsenceInfo> = _editAbsenceMessage
    val editMessage: SharedFlow<EditMessageInfo> = _editMessage
    val finishActivity: SharedFlow<Any> = _finishActivity
    val onFeatureDisabled: SharedFlow<FeatureForClassData.Disabled> = _onFeatureDisabled

    // Set to true through postValue after a successful signing; nothing shown here sets it back to
    // false.
    val messageSignedEvent: MutableLiveData<Boolean> = MutableLiveData(false)

    // The replay of 1 keeps the latest details for late subscribers, so first() returns at once
    // once details were loaded.
    private val _paymentDetails = MutableSharedFlow<PaymentDetails>(replay = 1)
    val paymentDetails: SharedFlow<PaymentDetails> = _paymentDetails
    // Starts as an empty list, not null, so onEditClick before the methods load finds no active
    // method and shows the deactivated dialog.
    private val _paymentMethods = MutableStateFlow<List<PaymentMethodItem>?>(emptyList())
    val paymentMethods: StateFlow<List<PaymentMethodItem>?> = _paymentMethods

    // Rendezvous channel, so onEditClick's send waits until the screen receives the event.
    private val _showDeactivatedPaymentFeatureDialogEvent = Channel<Any>()
    val showDeactivatedPaymentFeatureDialogEvent: Flow<Any> = _showDeactivatedPaymentFeatureDialogEvent.receiveAsFlow()

    // Internal, so other code in the same module can send to it; the screen reads it through the
    // flow below.
    internal val _showTranslationNotSupportedLanguageDialog = Channel<String>()
    val showTranslationNotSupportedLanguageDialog: Flow<String> = _showTranslationNotSupportedLanguageDialog.receiveAsFlow()

    // The steps run in order in one coroutine, and later steps depend on earlier ones: template
    // and isParent decide the payment reload, and the organization types must be set before
    // updateUI and getRecipientName use them.
    init {
        viewModelScope.launch {
            // handleError also sets progress to false, so a failed step can hide the spinner while
            // the later init steps keep running.
            showProgressLiveData.value = true
            // A failed check is reported and then treated as "not Plus/Max/Demo".
            isPlusOrMaxOrDemo = when (val result = isSchoolClassPlusMaxDemoUseCase(
                IsSchoolClassPlusMaxDemoUseCase.Params()
            )) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    handleError(result)
                    false
                }
            }

            // A failed lookup gives null here, which leaves isParent at true and currentUser null.
            currentUser = getCurrentUserInfoUseCase(Any()).getValueOrNull()
            isParent = currentUser?.isParent ?: true
            // Needs the message type from the seeded messagesInfo; the result drives most template
            // branches in this class.
            template = MessageTemplate.getMessageTemplateByName(
                context,
                messagesInfo.message.messageType
            )

            // Also emits the combined flag to isTranslationAllowed, so the screen learns about
            // translation before the first UI update.
            getTranslationStatus()

            // Suspends until the first result. A failure there leaves the type null.
            // If the flow completes without a result, first throws NoSuchElementException.
            employeesType = getOrganizationEmployeesTypeUseCase(
                GetOrganizationEmployeesTypeUseCase.Params()
            ).first().getValueOrNull()

            participantsType = getOrganizationParticipantsTypeUseCase(
                GetOrganizationParticipantsTypeUseCase.Params()
            ).first().getValueOrNull()

            // Launches the payment reload in its own coroutine and does not wait for it, so
            // payment details can arrive after the first UI update.
            checkPaymentOptions()

            // Emitted after both organization types are known so the first UpdateUIInfo carries
            // them.
            updateUI()
            loadAttachments()

            // Assigned after attachments load; a translation request during the earlier steps sets
            // it itself in initTranslation.
            translationService = translateContentHelper.getTranslationService()

            // Only payment messages need the organization's payment methods, which onEditClick
            // checks.
            if (template == MessageTemplate.PAYMENT) {
                loadPaymentFeatureAvailability()
            }

            showProgressLiveData.value = false
        }
    }

    // Only a Result.Success.Value updates the flags from the result; any other outcome clears
    // both. The emitted value is their AND, e.g. school true and class false gives false.
    suspend fun getTranslationStatus() {
        val result = isTranslationsAllowedUseCase(IsTranslationsAllowedUseCase.Params())
        if (result is Result.Success.Value) {
            isClassTranslationAllowed = result.value.isAllowedByClassAdmin
            isSchoolTranslationAllowed = result.value.isAllowedBySchoolAdmin
        } else {
            isClassTranslationAllowed = false
            isSchoolTranslationAllowed = false
        }
        _isTranslationAllowed.emit(isSchoolTranslationAllowed && isClassTranslationAllowed)
    }

    // Posts a sticky reload event so other screens refresh the message, then tells this screen the
    // new done state; a failure goes to handleError, which hides progress and may show a dialog.
    fun changeMessageCompletedState(isDone: Boolean) {
        viewModelScope.launch {
            showProgressLiveData.value = true

            val message = messagesInfo.message
            // The message id is required here; a null id throws before the use case runs.
            val messageId = message.id!!

            val result =
                markMessageAsDone.invoke(MarkMessageAsDoneUseCase.Params(messageId, isDone))
            if (result is Result.Success) {
                val eventBus = SchoolFoxApplication.getEventBus()
                eventBus.postSticky(ReloadMessageEvent(message.id))

                showProgressLiveData.value = false
                // Progress is hidden before the emit, because emit suspends until the screen takes
                // the value.
                _doneMessageInUi.emit(isDone)
            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    // Hands the message id to the screen, which opens the signatures view from it.
    fun onSignatureClick() {
        viewModelScope.launch {
            val messageId = messagesInfo.message.id!!
            _openSignatures.emit(messageId)
        }
    }

    // Sends the whole current messagesInfo, so the screen gets the version from the latest reload.
    fun onSignMessageClick() {
        viewModelScope.launch {
            _onSignMessageClickEvent.emit(messagesInfo)
        }
    }

    // Same pattern as onSignatureClick, but for the attendance view.
    fun openAttendanceClick() {
        viewModelScope.launch {
            val messageId = messagesInfo.message.id!!
            _openAttendance.emit(messageId)
        }
    }

    // Without a template attendance is always possible.
    fun needAttendance(): Boolean = with(messagesInfo.message) {
        // appointmentsDate and isOwned come from the message through the with receiver.
        val appDate = appointmentsDate
        val isNeededAttendance = this@MessageDetailsViewModel.template?.canAttendanceRequired() ?: true

        // Example: a message not owned by the user, with an appointment date and a template that
        // allows attendance, gives true; an owned message always gives false.
        return !isOwned && appDate != null && isNeededAttendance
    }

    // Passed straight through from the screen's params.
    fun deactivateVideoButton(): Boolean = params.deactivateVideoButton

    // Reads false while the init check is still running, because the field is null until then.
    fun isPlusOrMaxOrDemo(): Boolean {
        return isPlusOrMaxOrDemo ?: false
    }

    fun isSigned() = messagesInfo.message.isSigned

    // The school permission is checked first, so with both disallowed only the school message
    // appears; translation starts only when both allow it.
    fun checkIsTranslationAllowed() {
        if (!isSchoolTranslationAllowed) {
            _showIsSchoolTranslationNotAllowed.tryEmit(Any())
        } else if (!isClassTranslationAllowed) {
            _showIsClassTranslationNotAllowed.tryEmit(Any())
        } else {
            initTranslation()
        }
    }


    // On success the steps run in order: mark signed, reload the message (which may show the
    // success dialog), reload payment details and wait, then decide whether to open extra details.
    fun signMessage() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // The message object is captured before the reload replaces messagesInfo, so the
            // delete call below uses the id that was signed.
            val messageInfo = messagesInfo.message
            // needAttendance() is read from the message as it was before signing.
            val result = signMessageUseCase.invoke(
                SignMessageUseCase.Params(
                    messageInfo.id!!,
                    needAttendance(),
                    false,
                )
            )
            when (result) {
                is Result.Success -> {
                    messageSignedEvent.postValue(true)
                    reloadMessageInfo()

                    // Payment details reload in their own coroutine, and isOpenExtraDetailsNeeded
                    // waits for that reload to finish.
                    if (template == MessageTemplate.PAYMENT) {
                        reloadPaymentInfo().join()
                    }

                    // Reads the payment details' replay cache, so it sees the reload only because
                    // of the join above.
                    isOpenExtraDetailsNeeded()
                }

                is Result.Failure -> {
                    handleError(result)
                }
            }
            // Progress is hidden on both outcomes before the delete call runs.
            showProgressLiveData.value = false

            // Runs after success and after failure, with the id of the message that was signed.
            deleteSignatureMessageUseCase.invoke(
                DeleteSignatureMessageUseCase.Params(
                    messageId = messageInfo.id!!
                )
            )
        }
    }

    // Mirrors signMessage step for step but calls the signature use case; the reload, payment
    // wait, extra details check and delete follow the same order.
    fun signSignatureMessage() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            val messageInfo = messagesInfo.message

            // Built from the message captured before the reload, with needAttendance() as it was
            // before signing.
            val result = signSignatureMessageUseCase.invoke(
                SignSignatureMessageUseCase.Params(
                    messageInfo.id!!,
                    needAttendance(),
                    false,
                )
            )
            when (result) {
                is Result.Success -> {
                    // The posted true is delivered to observers on the main thread.
                    messageSignedEvent.postValue(true)
                    reloadMessageInfo()

                    if (template == MessageTemplate.PAYMENT) {
                        reloadPaymentInfo().join()
                    }

                    isOpenExtraDetailsNeeded()
                }

                is Result.Failure -> {
                    handleError(result)
                }
            }
            // Same closing sequence as signMessage: progress off, then delete on either outcome.
            showProgressLiveData.value = false

            deleteSignatureMessageUseCase.invoke(
                DeleteSignatureMessageUseCase.Params(
                    messageId = messageInfo.id!!
                )
            )
        }
    }

    // Reloads with isAttendance set, which skips the signature success dialog and the rating
    // check.
    fun updateAttendance() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            val messageInfo = messagesInfo.message

            // isFromSuccessfulPaymentScreen is false here, unlike the parent payment reload.
            val result = updateAttendanceUseCase.invoke(
                UpdateAttendanceUseCase.Params(
                    messageInfo.id!!, isFromSuccessfulPaymentScreen = false
                )
            )
            when (result) {
                is Result.Success -> {
                    reloadMessageInfo(isAttendance = true)
                }

                is Result.Failure -> {
                    handleError(result)
                }
            }
            showProgressLiveData.value = false

            // Runs after the result is handled on either outcome, using the id captured before the
            // reload.
            deleteSignatureMessageUseCase.invoke(
                DeleteSignatureMessageUseCase.Params(
                    messageId = messageInfo.id!!
                )
            )
        }
    }

    // Returns the Job so callers can join it; a failed or empty result ends the coroutine without
    // an emit, so the replay cache keeps the previous details.
    private fun reloadPaymentInfo() = viewModelScope.launch {
        // Parent variant, requested with isFromSuccessfulPaymentScreen set to true.
        val paymentDetails = getPaymentRequestDetailsForParentUseCase.invoke(
            GetPaymentRequestDetailsForParentUseCase.Params(
                messagesInfo.message.id!!,
                isFromSuccessfulPaymentScreen = true
            )
        ).getValueOrNull() ?: return@launch

        // Stored in the replay cache that isOpenExtraDetailsNeeded and onTabSelected read.
        _paymentDetails.emit(paymentDetails)
    }

    // Teacher variant, requested with isFromCacheEvent set; callers do not wait for this Job.
    private fun reloadPaymentInfoForTeacher() = viewModelScope.launch {
        val paymentId = messagesInfo.message.id!!
        getPaymentRequestDetailsUseCase(
            GetPaymentRequestDetailsUseCase.Params(
                paymentId,
                isFromCacheEvent = true,
            )
        ).getValueOrNull()?.let { paymentDetails ->
            _paymentDetails.emit(paymentDetails)
        }
    }

    // Fetches the message again with isFromCacheEvent set, replaces messagesInfo and refreshes the
    // UI. With isAttendance false it then emits the signature success dialog flag, carrying
    // whether to ask for a rating.
    private suspend fun reloadMessageInfo(isAttendance: Boolean = false) {
        val id = messagesInfo.message.id!!
        when (val result =
            getMessageDetailsUseCase(
                GetMessageDetailsUseCase.Params(id, isFromCacheEvent = true)
            )
        ) {
            is Result.Success -> {
                messagesInfo = result.value
                updateUI()
                // Only a positive count is emitted, so a count of 0 leaves the screen's shown
                // count unchanged.
                result.value.message.instantMessagesCount.let {
                    if (it > 0) {
                        _messagesCount.emit(it)
                    }
                }
                // Attendance and answer reloads return here, so they never show the signature
                // success dialog.
                if (isAttendance) {
                    showProgressLiveData.value = false
                    return
                }
                // The rating check runs before the emit; the flag tells the dialog whether to ask
                // for a rating as well.
                _showSignatureSuccessDialog.emit(isApplicationRatingNeeded())
                showProgressLiveData.value = false
            }
            is Result.Failure -> {
                // handleError already hides progress; the second assignment also covers failures
                // it does not report.
                handleError(result)
                showProgressLiveData.value = false
            }
        }
    }

    // True only when the user has no rating yet and a date to ask on that falls on or before
    // today's local day.
    private suspend fun isApplicationRatingNeeded(): Boolean {
        val user = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).first()

        val needToAsk = user.askForRatingOnDate
        return if (user.applicationRating == null && needToAsk != null) {
            val now = LocalDate.now(ZoneId.systemDefault())

            // Converted to a local calendar date in the system zone, so the time of day is
            // dropped. Example: a date that converts to yesterday or today gives true, tomorrow
            // gives false.
            val askDate = Instant.ofEpochMilli(needToAsk.time).atZone(ZoneId.systemDefault())
                .toLocalDate()

            askDate.isEqual(now) || askDate.isBefore(now)
        } else false
    }

    // Decides whether the screen opens extra details after signing and passes flags for the
    // message kind.
    private suspend fun isOpenExtraDetailsNeeded() {
        // Events and surveys can always change state; payments only while open with payment methods or not fully paid.
        val details = paymentDetails.replayCache.lastOrNull()
        // && binds tighter than ||, so for payments the test is (open and has methods) or an
        // unpaid rest. Example: closed, due 50.0, paid 20.0 leaves 30.0, so true; closed with due
        // equal to paid and no open methods gives false. The rest is compared exactly as a float.
        val isAllowToChangeState =
            template == MessageTemplate.EVENT || template == MessageTemplate.SURVEY || (template == MessageTemplate.PAYMENT && details != null && (details.isClosed.not() && details.paymentMethods.isNotEmpty() || details.dueAmount - details.paidAmount != 0.0f))

        // The same MARK_AS_DONE hint key used by showHintIfNeeded and setHintShown; details open
        // automatically only once that hint has been shown.
        val isHintShownUseCase =
            getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.MARK_AS_DONE)).first()

        // The last flag is always true for payments and otherwise follows the Plus/Max/Demo check,
        // which reads false if that check has not finished.
        _navigateToExtraDetails.emit(
            ExtraDetailsInfo(
                isAllowToChangeState && isHintShownUseCase,
                template == MessageTemplate.PAYMENT,
                template == MessageTemplate.EMERGENCY,
                template == MessageTemplate.SURVEY,
                template == MessageTemplate.ABSENCE,
                template == MessageTemplate.EVENT,
                if (template == MessageTemplate.PAYMENT) true else isPlusOrMaxOrDemo(),
            )
        )
    }

    // Handles a reload request for the message's answers: it removes the sticky event only when
    // its group matches the last loaded group from params, then reloads without the success
    // dialog.
    fun reloadMessageAnswersEvent(event: ReloadMessageAnswersEvent) {
        viewModelScope.launch {
            showProgressLiveData.value = true
            if (event.messageGroupId == params.answersInfo?.lastLoadedGroupId) {
                SchoolFoxApplication.getEventBus().removeStickyEvent(event)
            }
            // true is isAttendance, so this reload skips the signature success dialog and hides
            // progress itself.
            reloadMessageInfo(true)
            showProgressLiveData.value = false
        }
    }

    // Always hides progress; only a MobileServiceError produces a dialog, and other failures stay
    // silent.
    suspend fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        if (failure is Result.Failure.MobileServiceError) {
            // 404 wins over the message text; otherwise the error text is searched for the
            // localized update string to choose the validation dialog, and any other text gives
            // the generic server error.
            val message = if (failure.errorCode == 404) {
                R.string.error_alert_not_found
            } else {
                when {
                    failure.errorMsg.contains(context.getString(R.string.error_message_update)) -> {
                        R.string.error_alert_validation_error
                    }
                    else -> R.string.server_error_message
                }
            }
            _errorMessage.emit(DialogInfo(messageResId = message))
        }
    }

    // Emits only while the hint is still unshown; the value is a bare signal.
    fun showHintIfNeeded() {
        viewModelScope.launch {
            val isHintShown =
                getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.MARK_AS_DONE))
                    .first()
            if (!isHintShown) _showHint.emit(Any())
        }
    }

    // Records the hint as shown, which later lets isOpenExtraDetailsNeeded open details
    // automatically.
    fun setHintShown() {
        viewModelScope.launch {
            setIsHintShownUseCase(SetIsHintShownUseCase.Params(Hint.MARK_AS_DONE))
        }
    }

    // Returns a string resource id, not text, picked from the message's attending flag.
    fun getAttendanceState(): Int {
        return if (messagesInfo.message.isAttending) R.string.attendance_true else R.string.attendance_false
    }

    // Absence messages show a localized title instead of their topic; a null topic becomes an
    // empty string, with or without a template.
    fun getTopic(message: Messages): String {
        return template?.let {
            if (it == MessageTemplate.ABSENCE) context.getString(R.string.absence)
            else message.topic.orEmpty()
        } ?: message.topic.orEmpty()
    }

    // Builds menu visibility from the current message, user and template. It reads fields set in
    // init, so before init finishes the user id is empty and the translation flags are false.
    fun getOptionMenuInfo(): OptionMenuInfo {
        val message = messagesInfo.message
        val currentUserId = currentUser?.userId ?: ""
        val isNotEmergencyMessage = template != MessageTemplate.EMERGENCY
        // Both the creator id and the role must match; the actor type is lowercased before lookup,
        // and a null actor type becomes an empty string.
        val isSender = message.createdBy == currentUserId &&
                RoleType.get(message.createdAsActorType.orEmpty().lowercase()) == currentUser?.currentRole

        val isEditBroadcastVisible =
            isSender && isNotEmergencyMessage

        // Mark-as-done and send-again exclude each other through isDone.
        val markAsDoneIsVisible =
            (!message.isDone && (message.isSigned || message.isOwned))

        // Example: a signed message not yet done shows mark-as-done and hides send-again; once
        // done, the two swap.
        val sendAMessageAgain = (message.isDone && (message.isSigned || message.isOwned))

        // Visible only for a message the user can mark as done and did not send.
        val isShowPdfTextVisible = markAsDoneIsVisible && !isSender

        val isAttendanceRequired =
            template?.canAttendanceRequired() ?: true

        // Requires isParent to be exactly false, so an unresolved user (null) hides it.
        val isSetAppointmentVisible =
            currentUser?.isParent == false && message.haveAppointmentsDate() && isAttendanceRequired

        // Attendance state needs both ownership and the appointment conditions above.
        val isAttendanceStateVisible = message.isOwned && isSetAppointmentVisible

        val isLockUnlockVisible = message.isOwned

        // Absence messages never offer unsubscribe; owned messages do not offer it either.
        val isUnsubscribeVisible =
            !message.isOwned && (template != MessageTemplate.ABSENCE)

        // Same AND of both permissions that getTranslationStatus emits.
        val isTranslateVisible =  isSchoolTranslationAllowed && isClassTranslationAllowed

        // Arguments are positional, so their order must match the OptionMenuInfo declaration; the
        // eighth is always false.
        return OptionMenuInfo(
            isEditBroadcastVisible,
            markAsDoneIsVisible,
            sendAMessageAgain,
            isShowPdfTextVisible,
            isAttendanceStateVisible,
            isLockUnlockVisible,
            isUnsubscribeVisible,
            false,
            isTranslateVisible,
        )
    }

    // Picks the parent or teacher payment reload by isParent; non-payment templates load nothing.
    private fun checkPaymentOptions() {
        val message = messagesInfo.message
        if (template == MessageTemplate.PAYMENT && isParent) reloadPaymentInfo()

        if (template == MessageTemplate.PAYMENT && !isParent) reloadPaymentInfoForTeacher()
    }

    // Lets the screen leave the first tab only under conditions checked here; each path that
    // reaches the end emits null rather than a dialog.
    fun onTabSelected(tab: TabLayout.Tab) {
        viewModelScope.launch {
            val message = messagesInfo.message
            // Unsigned messages the user does not own block navigation: tab 1 gets the sign
            // prompt, any other tab just returns without emitting.
            if (!message.isOwned && !message.isSigned) {
                if (tab.position == 1) _tabNavigationDialog.emit(
                    DialogInfo(
                        messageResId = R.string.please_sign,
                        positiveButtonResId = R.string.sign_message
                    )
                )
                return@launch
            }
            if (template == MessageTemplate.PAYMENT && isParent) {
                // Waits for fresh payment details so the checks below see the reload.
                reloadPaymentInfo().join()
                // Without any loaded details there is nothing to check, and no dialog is shown.
                val paymentDetails = paymentDetails.replayCache.lastOrNull() ?: return@launch
                // Example: a closed payment with dueAmount 25.0 shows the closed dialog on tab 1;
                // a closed payment with dueAmount 0 falls through to the null emit.
                if (paymentDetails.isClosed && paymentDetails.dueAmount != 0f) {
                    if (tab.position == 1) _tabNavigationDialog.emit(
                        DialogInfo(
                            messageResId = R.string.sender_has_closed_payment,
                        )
                    )
                    return@launch
                } else if (!paymentDetails.isClosed && paymentDetails.dueAmount != 0f && paymentDetails.paymentMethods.isEmpty()) {
                    if (tab.position == 1) _tabNavigationDialog.emit(
                        DialogInfo(
                            messageResId = R.string.no_valid_payment_options_exist,
                        )
                    )
                    return@launch
                }
            } else if(template == MessageTemplate.EVENT) {
                // A failed feature check returns without emitting anything, so the screen gets
                // neither a dialog nor null.
                val paid = checkIsFeatureEnabledForClassUseCase(
                    CheckIsFeatureEnabledForClassUseCase.Params()
                ).getValueOrNull() ?: return@launch

                // A disabled feature goes to onFeatureDisabled instead of the tab dialog flow.
                if (paid is FeatureForClassData.Disabled) {
                    _onFeatureDisabled.emit(paid)
                    return@launch
                }
            }
            // Reached by teachers on payments, by events with an enabled feature and by every
            // other template.
            _tabNavigationDialog.emit(null)
        }
    }

    // Works as a toggle: with a translation shown it clears it; otherwise it asks for permission
    // or translates right away.
    private fun initTranslation() {
        viewModelScope.launch {
            // Covers a request that arrives before init assigned the service.
            if (!::translationService.isInitialized) {
                translationService = translateContentHelper.getTranslationService()
            }
            if (translatedMessage.value == null) {
                // A failed or missing answer defaults to true, so the permission prompt is shown
                // rather than translating without consent.
                val isTranslatePermissionNeeded =
                    isTranslatePermissionNeededUseCase(IsTranslatePermissionNeededUseCase.Params())
                        .first().getValueOrNull() ?: true
                if (isTranslatePermissionNeeded) {
                    // Sends the service's res value; send suspends until the screen receives it.
                    _isTranslationPermissionNeeded.send(translationService.res)
                } else translateProcess()
            } else _translatedMessage.emit(null)
        }
    }

    // Persists the choice; later initTranslation calls then go straight to translateProcess.
    fun setTranslatePermissionNotNeeded() {
        viewModelScope.launch {
            setTranslatePermissionNotNeededUseCase(
                SetTranslatePermissionNotNeededUseCase.Params()
            )
        }
    }

    // Checks connectivity synchronously and returns before launching, so offline requests never
    // start a coroutine or a tracking event.
    fun translateProcess() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        viewModelScope.launch {
            showProgressLiveData.value = true
            trackingClient.trackEvent(TrackingEvent.Action.TranslateMessage)
            translateMessage()
            showProgressLiveData.value = false
        }
    }

    // On success the translated message becomes the state, which also turns showTranslationHint
    // on.
    suspend fun translateMessage() {
        val result = getTranslatedMessageUseCase(
            GetTranslatedMessageUseCase.Params(messagesInfo.message.id!!)
        )

        when (result) {
            is Result.Success -> {
                _translatedMessage.emit(result.value)
            }
            is Result.Failure -> {
                // A MobileServiceError with code 400 while the service is DEEPL is not reported;
                // it is handed to translateMessageBody in a new coroutine, so this function
                // returns before that work ends.
                if (result is Result.Failure.MobileServiceError
                    && result.errorCode == 400
                    && translationService == TranslationService.DEEPL
                ) {
                    viewModelScope.launch {
                        translateMessageBody()
                    }
                } else {
                    handleError(result)
                }
            }
        }
    }

    // On success it hides the attachment progress, signals a connection error when the list is
    // empty and the device is offline, updates messagesInfo in place and emits the list.
    private suspend fun loadAttachments() {
        val id = messagesInfo.message.id!!
        val result = loadMessageAttachmentsUseCase(
            LoadMessageAttachmentsUseCase.Params(id)
        )

        when (result) {
            is Result.Success -> {
                _hideProgressForAttachments.emit(Any())
                // An empty list while online counts as a message without attachments, not as an
                // error.
                if (result.value.isEmpty() && !isInternetAvailable()) {
                    _showConnectionErrorForAttachments.emit(Any())
                }
                // Mutates the current messagesInfo object in place; a later reload replaces the
                // object and with it these values.
                messagesInfo.apply {
                    files = result.value
                    isHasFiles = result.value.isNotEmpty()
                }
                _updateAttachments.emit(result.value)
            }
            is Result.Failure -> handleError(result)
        }
    }

    // Only a Result.Success.Value replaces the list; on any other outcome the initial empty list
    // stays, which onEditClick reads as no active method.
    private fun loadPaymentFeatureAvailability() {
        viewModelScope.launch {
            val result = getOrganizationPaymentMethodUseCase(
                GetOrganizationPaymentMethodUseCase.Params()
            )

            if (result is Result.Success.Value) {
                _paymentMethods.value = result.value
            }
        }
    }

    // The UpdateUIInfo is built inside the launched coroutine, so it carries the field values at
    // the moment that coroutine runs.
    fun updateUI() {
        viewModelScope.launch {
            _updateUIInfo.emit(
                UpdateUIInfo(
                    messagesInfo,
                    _translatedMessage.value,
                    isParent,
                    template,
                    employeesType,
                    participantsType
                )
            )
        }
    }

    // Chooses a recipient label by association kind, user role and recipientsType. recipientsType
    // is compared with enum names as strings; any other value, null included, gets the
    // several-recipients wording.
    fun getRecipientName(isParentAssociation: Boolean): String {
        val message = this@MessageDetailsViewModel.messagesInfo.message

        // Association labels use the _pa string variants; single recipients are built the same way
        // in both branches.
        return if (isParentAssociation) {
            if (isParent) {
                when (message.recipientsType) {
                    // A parent sees a single recipient's raw name, or an empty string when the
                    // name is null.
                    RecipientType.Single.name -> message.recipientName.orEmpty()
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_teachers_pa,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_teachers_pa,
                        employeesType,
                        participantsType
                    )
                }
            } else {
                when (message.recipientsType) {
                    // A teacher sees a single recipient through the recipient_parents format with
                    // the name passed in. Example: recipientsType All in the same branch gives
                    // all_parents_pa instead.
                    RecipientType.Single.name -> StringsHelper.getString(
                        context,
                        R.string.recipient_parents,
                        employeesType, participantsType,
                        message.recipientName
                    )
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_parents_pa,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_parents_pa,
                        employeesType,
                        participantsType
                    )
                }
            }
        } else {
            // Same role and recipient split as above, using the strings without the _pa suffix.
            if (isParent) {
                when (message.recipientsType) {
                    RecipientType.Single.name -> message.recipientName.orEmpty()
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_teachers,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_teachers,
                        employeesType,
                        participantsType
                    )
                }
            } else {
                when (message.recipientsType) {
                    RecipientType.Single.name -> StringsHelper.getString(
                        context,
                        R.string.recipient_parents,
                        employeesType, participantsType,
                        message.recipientName
                    )
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_parents,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_parents,
                        employeesType,
                        participantsType
                    )
                }
            }
        }
    }

    // Posts a sticky reload for the edited message before asking the screen to close, so the event
    // waits for whichever screen subscribes next.
    fun onEditFinished() {
        SchoolFoxApplication.getEventBus()
            .postSticky(ReloadMessageEvent(messagesInfo.message.id))
        finish()
    }

    // Emits into the replaying flow, so a screen that subscribes late still closes.
    fun finish() {
        viewModelScope.launch {
            _finishActivity.emit(Any())
        }
    }


    // A null template returns without action; templates not listed, such as emergency, fall into
    // the empty branch.
    fun onEditClick() {
        viewModelScope.launch {
            when (template ?: return@launch) {
                // The message type comes from the template; a null mapping falls back to
                // UNDEFINED.
                MessageTemplate.UNDEFINED, MessageTemplate.SURVEY -> {
                    _editMessage.emit(
                        EditMessageInfo(
                            messagesInfo.message,
                            template?.toMessageType() ?: MessageType.UNDEFINED
                        )
                    )
                }

                // Reads the methods loaded by loadPaymentFeatureAvailability; a null list returns
                // without any event.
                MessageTemplate.PAYMENT -> {
                    val paymentMethods = _paymentMethods.value ?: return@launch
                    // A payment message is editable only while at least one payment method is active
                    if (paymentMethods.any { it.isActive }) {
                        _editMessage.emit(
                            EditMessageInfo(
                                messagesInfo.message,
                                template?.toMessageType() ?: MessageType.UNDEFINED
                            )
                        )
                    } else {
                        // Sent over a rendezvous channel, so this coroutine waits until the screen
                        // receives it.
                        _showDeactivatedPaymentFeatureDialogEvent.send(Any())
                    }
                }

                // Uses schoolId from params, not from the message.
                MessageTemplate.EVENT -> _editEventMessage.emit(
                    EditEventInfo(
                        messageId = messagesInfo.message.id!!,
                        isVideoConference = messagesInfo.message.isVideoConference,
                        schoolId = params.schoolId
                    )
                )

                // Uses pupilId from params alongside the message id.
                MessageTemplate.ABSENCE -> _editAbsenceMessage.emit(
                    EditAbsenceInfo(
                        messageId = messagesInfo.message.id!!,
                        pupilId = params.pupilId
                    )
                )

                else -> {}
            }
        }
    }

    // Carries what the screen needs to open event editing.
    data class EditEventInfo(
        val messageId: String,
        val isVideoConference: Boolean,
        val schoolId: String,
    )

    // Carries the ids the screen needs to open absence editing.
    data class EditAbsenceInfo(
        val messageId: String,
        val pupilId: String,
    )

    // Carries the message and its resolved type for generic editing.
    data class EditMessageInfo(
        val message: Messages,
        val messageType: MessageType
    )

    // Built only in isOpenExtraDetailsNeeded; at most one of the template flags is true, since
    // each compares the single template.
    data class ExtraDetailsInfo(
        val needToOpenDetails: Boolean,
        val isPayment: Boolean,
        val isEmergency: Boolean,
        val isSurvey: Boolean,
        val isAbsence: Boolean,
        val isEvent: Boolean,
        val isPlusOrMaxOrDemo: Boolean
    )

    // Replaces the message without reloading or emitting a UI update; later actions use the new
    // message and its id.
    fun setMessageInfo(messageInfo: MessagesInfo) {
        messagesInfo = messageInfo
    }

    // Groups a message, its template, the role and the selected tab in one value.
    data class TabsInfo(
        val messages: Messages,
        val template: MessageTemplate?,
        val isParent: Boolean?,
        val tab: TabLayout.Tab
    )

    // Supplied when the view model is created: the starting message, answers info for the sticky
    // event check, ids for edit events, the video button flag and any earlier translation.
    data class Params(
        val currentMessagesInfo: MessagesInfo,
        val answersInfo: AnswersInfo?,
        val schoolId: String,
        val pupilId: String,
        val deactivateVideoButton: Boolean,
        val translatedMessage: Messages?,
    )

    // Filled positionally by getOptionMenuInfo.
    data class OptionMenuInfo(
        val editMessageVisibility: Boolean,
        val markAsDoneVisibility: Boolean,
        val markToDoVisibility: Boolean,
        val needShowHintCheck: Boolean,
        val attendanceViewVisibility: Boolean,
        val signatureViewVisibility: Boolean,
        val translationViewVisibility: Boolean,
        val actionNextVisibility: Boolean,
        val isTranslationAllowed: Boolean,
    )

    // Snapshot sent to the screen by updateUI after init and after every successful reload.
    data class UpdateUIInfo(
        val messageInfo: MessagesInfo,
        val translatedMessage: Messages?,
        val isParent: Boolean,
        val template: MessageTemplate?,
        val employeesType: OrganizationEmployeesType?,
        val participantsType: OrganizationParticipantsType?
    )

}
