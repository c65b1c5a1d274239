package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.MutableLiveData
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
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
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusMaxDemoUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.main.TranslationService
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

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

    // These fields are all null or false until assigned. Code reading them must cope with those
    // starting values.
    private var messagesInfo: MessagesInfo? = null
    private var isParent = false
    private var translationService: TranslationService? = null
    private var template: MessageTemplate? = null
    private var isClassTranslationAllowed: Boolean = false
    private var isSchoolTranslationAllowed: Boolean = false
    private var participantsType: OrganizationParticipantsType? = null
    private var employeesType: OrganizationEmployeesType? = null
    // A nullable Boolean, so null stays distinct from false and marks a value not yet assigned.
    private var isPlusOrMaxOrDemo: Boolean? = null
    private var currentUser: GetCurrentUserInfoUseCase.UserInfo? = null

    // These SharedFlows have no replay and no buffer. An emit with no subscriber is lost, and with
    // subscribers emit suspends until every one has taken the value. Screens must be collecting
    // before the matching event fires.
    private val _messagesCount = MutableSharedFlow<Int>()
    private val _errorMessage = MutableSharedFlow<DialogInfo>()
    private val _doneMessageInUi = MutableSharedFlow<Boolean>()
    // Seeded with an empty Messages, so collectors get that value at once, before any translation
    // has run. StateFlow skips values equal to the current one.
    private val _translatedMessage = MutableStateFlow(Messages())
    private val _isTranslationAllowed = MutableSharedFlow<Boolean>()
    // A rendezvous channel rather than a SharedFlow: send suspends until a collector takes the
    // value, so a request raised before the screen collects is delivered late instead of being
    // dropped. Each value reaches only one collector.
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
    private val _updateAttachments = MutableSharedFlow<List<AttachmentFile>>()
    private val _hideProgressForAttachments = MutableSharedFlow<Any>()
    private val _showConnectionErrorForAttachments = MutableSharedFlow<Any>()
    private val _tabNavigationDialog = MutableSharedFlow<DialogInfo>()
    private val _showIsSchoolTranslationNotAllowed = MutableSharedFlow<Any>()
    private val _showIsClassTranslationNotAllowed = MutableSharedFlow<Any>()
    private val _editEventMessage = MutableSharedFlow<EditEventInfo>()
    private val _editAbsenceMessage = MutableSharedFlow<EditAbsenceInfo>()
    private val _editMessage = MutableSharedFlow<EditMessageInfo>()
    private val _finishActivity = MutableSharedFlow<Any>()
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
    // A var with a private setter: a collector that read this property before a reassignment keeps
    // observing the old flow.
    var translatedMessage: StateFlow<Messages> = _translatedMessage
        private set
    // This shares its source with showTranslationHint, so each value reaches both flows'
    // collectors.
    val isTranslationAllowed: SharedFlow<Boolean> = _isTranslationAllowed
    val isTranslationPermissionNeeded: Flow<Int> = _isTranslationPermissionNeeded.receiveAsFlow()
    // The hint flag is written only while this flow is collected, once per collector and for every
    // true value. A true emitted with no collector attached never marks the hint as shown.
    val showTranslationHint: Flow<Boolean> = _isTranslationAllowed.onEach { if (it) setIsHintShownUseCase(true) }
    val navigateToExtraDetails: SharedFlow<ExtraDetailsInfo> = _navigateToExtraDetails
    val updateUIInfo: SharedFlow<UpdateUIInfo> = _updateUIInfo
    val onSignMessageClickEvent: SharedFlow<MessagesInfo> = _onSignMessageClickEvent
    val updateAttachments: SharedFlow<List<AttachmentFile>> = _updateAttachments
    val hideProgressForAttachments: SharedFlow<Any> = _hideProgressForAttachments
    val showConnectionErrorForAttachments: SharedFlow<Any> = _showConnectionErrorForAttachments
    val tabNavigationDialog: SharedFlow<DialogInfo> = _tabNavigationDialog
    val showIsSchoolTranslationNotAllowed: SharedFlow<Any> = _showIsSchoolTranslationNotAllowed
    val showIsClassTranslationNotAllowed: SharedFlow<Any> = _showIsClassTranslationNotAllowed
    val editEventMessage: SharedFlow<EditEventInfo> = _editEventMessage
    val editAbsenceMessage: SharedFlow<EditAbsenceInfo> = _editAbsenceMessage
    val editMessage: SharedFlow<EditMessageInfo> = _editMessage
    val finishActivity: SharedFlow<Any> = _finishActivity
    val onFeatureDisabled: SharedFlow<FeatureForClassData.Disabled> = _onFeatureDisabled

    // LiveData keeps its latest value and hands it to each new observer, unlike the event flows
    // above. It starts at false, and its mutable type is public.
    val messageSignedEvent: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _paymentDetails = MutableSharedFlow<PaymentDetails>()
    val paymentDetails: SharedFlow<PaymentDetails> = _paymentDetails
    // Starts as an empty list, so collectors see an empty method list until one is set.
    private val _paymentMethods = MutableStateFlow<List<PaymentMethodItem>>(listOf())
    val paymentMethods: StateFlow<List<PaymentMethodItem>> = _paymentMethods

    // Like the translation-permission channel, this one holds the event until a collector receives
    // it. With more than one collector, each event goes to just one of them.
    private val _showDeactivatedPaymentFeatureDialogEvent = Channel<Any>()
    val showDeactivatedPaymentFeatureDialogEvent: Flow<Any> = _showDeactivatedPaymentFeatureDialogEvent.receiveAsFlow()

    // This is internal so other code in the module can send to it. Values still reach only one
    // collector of the exposed flow.
    internal val _showTranslationNotSupportedLanguageDialog = Channel<String>()
    val showTranslationNotSupportedLanguageDialog: Flow<String> = _showTranslationNotSupportedLanguageDialog.receiveAsFlow()

}
