package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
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
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusMaxDemoUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.main.TranslationService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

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
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val isTranslatePermissionNeededUseCase: IsTranslatePermissionNeededUseCase,
    private val setTranslatePermissionNotNeededUseCase: SetTranslatePermissionNotNeededUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val getPaymentRequestDetailsForParentUseCase: GetPaymentRequestDetailsForParentUseCase,
    private val getPaymentRequestDetailsUseCase: GetPaymentRequestDetailsUseCase,
    private val getOrganizationPaymentMethodUseCase: GetOrganizationPaymentMethodUseCase,
    private val translateContentHelper: TranslateContentHelper,
) : BaseViewModel() {

    // With no replay, a value emitted while nothing collects is dropped. With collectors present,
    // emit suspends until each has received it.
    private val _messagesCount = MutableSharedFlow<Int>()
    val messagesCount = _messagesCount.asSharedFlow()
    private val _errorMessage = MutableSharedFlow<DialogInfo>()
    val errorMessage = _errorMessage.asSharedFlow()
    private val _doneMessageInUi = MutableSharedFlow<Boolean>()
    val doneMessageInUi = _doneMessageInUi.asSharedFlow()
    // Seeded from the params. Null means no translation is shown.
    private val _translatedMessage = MutableStateFlow(params.translatedMessage)
    // The replay of 1 gives a late subscriber the last known permission.
    private val _isTranslationAllowed = MutableSharedFlow<Boolean>(replay = 1)
    // Capacity 1 holds one pending request until the screen collects it. Through receiveAsFlow
    // each value goes to a single collector and is consumed once.
    private val _isTranslationPermissionNeeded = Channel<Int>(1)
    private val _dueDateText = MutableSharedFlow<String>()
    val dueDateText = _dueDateText.asSharedFlow()
    private val _startEventText = MutableSharedFlow<String>()
    val startEventText = _startEventText.asSharedFlow()
    private val _endEventText = MutableSharedFlow<String>()
    val endEventText = _endEventText.asSharedFlow()
    private val _dateText = MutableSharedFlow<String>()
    val dateText = _dateText.asSharedFlow()
    private val _showHint = MutableSharedFlow<Any>()
    val showHint = _showHint.asSharedFlow()
    private val _showSignatureSuccessDialog = MutableSharedFlow<Boolean>()
    val showSignatureSuccessDialog = _showSignatureSuccessDialog.asSharedFlow()

    private var currentUser: GetCurrentUserInfoUseCase.UserInfo? = null
    private var employeesType: OrganizationEmployeesType? = null
    private var participantsType: OrganizationParticipantsType? = null
    private var template: MessageTemplate? = null
    private var translationService: TranslationService? = null
    // Stays true until the user is loaded, and stays true when no user is found.
    private var isParent: Boolean = true
    private val _openSignatures = MutableSharedFlow<String>()
    val openSignatures = _openSignatures.asSharedFlow()
    private val _openAttendance = MutableSharedFlow<String>()
    val openAttendance = _openAttendance.asSharedFlow()
    // Null until init's check completes.
    private var isPlusOrMaxOrDemo: Boolean? = null
    private var translatedMessage = _translatedMessage.asStateFlow()
    private val _navigateToExtraDetails = MutableSharedFlow<ExtraDetailsInfo>()
    val navigateToExtraDetails = _navigateToExtraDetails.asSharedFlow()
    private val _updateUIInfo = MutableSharedFlow<UpdateUIInfo>()
    val updateUIInfo = _updateUIInfo.asSharedFlow()
    private val _onSignMessageClickEvent = MutableSharedFlow<MessagesInfo>()
    val onSignMessageClickEvent = _onSignMessageClickEvent.asSharedFlow()
    // The replay of 1 lets a screen that subscribes after loading finished still get the last
    // attachment state.
    private val _updateAttachments = MutableSharedFlow<List<AttachmentFile>>(replay = 1)
    val updateAttachments = _updateAttachments.asSharedFlow()
    private val _hideProgressForAttachments = MutableSharedFlow<Any>(replay = 1)
    val hideProgressForAttachments = _hideProgressForAttachments.asSharedFlow()
    private val _showConnectionErrorForAttachments = MutableSharedFlow<Any>(replay = 1)
    val showConnectionErrorForAttachments = _showConnectionErrorForAttachments.asSharedFlow()
    private val _tabNavigationDialog = MutableSharedFlow<DialogInfo>()
    val tabNavigationDialog = _tabNavigationDialog.asSharedFlow()
    private val _showIsSchoolTranslationNotAllowed = MutableSharedFlow<Any>(replay = 1)
    val showIsSchoolTranslationNotAllowed = _showIsSchoolTranslationNotAllowed.asSharedFlow()
    private val _showIsClassTranslationNotAllowed = MutableSharedFlow<Any>(replay = 1)
    val showIsClassTranslationNotAllowed = _showIsClassTranslationNotAllowed.asSharedFlow()
    private val _editEventMessage = MutableSharedFlow<EditEventInfo>()
    val editEventMessage = _editEventMessage.asSharedFlow()
    private val _editAbsenceMessage = MutableSharedFlow<EditAbsenceInfo>()
    val editAbsenceMessage = _editAbsenceMessage.asSharedFlow()
    private val _editMessage = MutableSharedFlow<EditMessageInfo>()
    val editMessage = _editMessage.asSharedFlow()
    private val _finishActivity = MutableSharedFlow<Any>(replay = 1)
    val finishActivity = _finishActivity.asSharedFlow()
    // `template` is read each time a value is mapped, not observed. A value mapped before init
    // assigns it yields false, and is not recomputed until the translated message changes.
    val showTranslationHint =
        _translatedMessage.map { it == null && (template == MessageTemplate.SIGN_MESSAGE || template == MessageTemplate.SIGN_SIGNATURE) }
    val isTranslationAllowed = _isTranslationAllowed.asSharedFlow()
    val isTranslationPermissionNeeded = _isTranslationPermissionNeeded.receiveAsFlow()
    private val _onFeatureDisabled = MutableSharedFlow<FeatureForClassData.Disabled>()
    val onFeatureDisabled = _onFeatureDisabled.asSharedFlow()
    // LiveData keeps its last value and redelivers it to each new observer.
    val messageSignedEvent = MutableLiveData<Any>()
    val messagesInfo = params.currentMessagesInfo

    // The replay of 1 keeps the latest details, including null, for late subscribers.
    private val _paymentDetails = MutableSharedFlow<PaymentRequestDetails?>(replay = 1)
    val paymentDetails = _paymentDetails.asSharedFlow()

    // Null means the methods are not known yet, which differs from an empty list.
    private val _paymentMethods = MutableStateFlow<List<PaymentMethod>?>(null)
    val paymentMethods = _paymentMethods.asStateFlow()

    // A rendezvous channel, so send suspends until the screen takes the event, and each event is
    // shown once.
    private val _showDeactivatedPaymentFeatureDialogEvent = Channel<Unit>()
    val showDeactivatedPaymentFeatureDialogEvent =
        _showDeactivatedPaymentFeatureDialogEvent.receiveAsFlow()

    private val _showTranslationNotSupportedLanguageDialog = Channel<Unit>()
    val showTranslationNotSupportedLanguageDialog =
        _showTranslationNotSupportedLanguageDialog.receiveAsFlow()

    // The steps run in order in one coroutine. Plan, user, template, translation status and
    // organization types are all assigned before updateUI() runs.
    init {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting the value directly is allowed
            // here.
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

            // A failed lookup leaves currentUser null, and the next line then treats the user as a
            // parent.
            currentUser = getCurrentUserInfoUseCase(Any()).getValueOrNull()
            isParent = currentUser?.isParent ?: true
            template = MessageTemplate.getMessageTemplateByName(
                context,
                messagesInfo.message.messageType
            )

            getTranslationStatus()

            // Suspends until the first non-Loading result. A failure there leaves the type null.
            // If the flow completes without such a result, first throws NoSuchElementException.
            employeesType = getOrganizationEmployeesTypeUseCase(
                GetOrganizationEmployeesTypeUseCase.Params()
            ).first { it !is Result.Loading }.getValueOrNull()

            participantsType = getOrganizationParticipantsTypeUseCase(
                GetOrganizationParticipantsTypeUseCase.Params()
            ).first { it !is Result.Loading }.getValueOrNull()

            checkPaymentOptions()

            updateUI()
            loadAttachments()

            translationService = translateContentHelper.getTranslationService()

            // Payment availability is only checked for payment messages.
            if (template == MessageTemplate.PAYMENT) {
                loadPaymentFeatureAvailability()
            }

            // Reached only after every step above has finished, including attachment and payment
            // loading.
            showProgressLiveData.value = false
        }
    }
}
