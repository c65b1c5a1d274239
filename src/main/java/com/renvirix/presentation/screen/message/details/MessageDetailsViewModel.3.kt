package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.domain.common.IsTranslationsAllowedUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MessageDetailsViewModel : BaseViewModel() {
    private val markMessageAsDone: MarkMessageAsDoneUseCase
    private val isTranslationsAllowedUseCase: IsTranslationsAllowedUseCase
    private val _doneMessageInUi: MutableSharedFlow<Boolean>
    private val _isTranslationAllowed: MutableSharedFlow<Boolean>
    private val _openSignatures: MutableSharedFlow<String>
    private val _openAttendance: MutableSharedFlow<String>
    private val _onSignMessageClickEvent: MutableSharedFlow<MessagesInfo>

    val messagesCount: SharedFlow<Int>
    val errorMessage: SharedFlow<DialogInfo>
    val doneMessageInUi: SharedFlow<Boolean>
    val dueDateText: SharedFlow<String>
    val startEventText: SharedFlow<String>
    val endEventText: SharedFlow<String>
    val dateText: SharedFlow<String>
    val showHint: SharedFlow<Any>
    val showSignatureSuccessDialog: SharedFlow<Boolean>
    val openSignatures: SharedFlow<String>
    val openAttendance: SharedFlow<String>
    var translatedMessage: StateFlow<Messages?>

    val isTranslationAllowed: SharedFlow<Boolean>
    val isTranslationPermissionNeeded: Flow<Int>
    val showTranslationHint: Flow<Boolean>


    val navigateToExtraDetails: SharedFlow<ExtraDetailsInfo?>
    val updateUIInfo: SharedFlow<UpdateUIInfo>
    val onSignMessageClickEvent: SharedFlow<MessagesInfo>
    val updateAttachments: SharedFlow<List<AttachmentFile>>
    val hideProgressForAttachments: SharedFlow<Any>
    val showConnectionErrorForAttachments: SharedFlow<Any>
    val tabNavigationDialog: SharedFlow<DialogInfo>
    val showIsSchoolTranslationNotAllowed: SharedFlow<Any>
    val showIsClassTranslationNotAllowed: SharedFlow<Any>
    val editEventMessage: SharedFlow<EditEventInfo>
    val editAbsenceMessage: SharedFlow<EditAbsenceInfo>
    val editMessage: SharedFlow<EditMessageInfo>
    val finishActivity: SharedFlow<Any>
    val onFeatureDisabled: SharedFlow<FeatureForClassData.Disabled>
    val messageSignedEvent: MutableLiveData<Boolean>

    val paymentDetails: SharedFlow<PaymentDetails>
    val paymentMethods: StateFlow<List<PaymentMethodItem>?>
    val showDeactivatedPaymentFeatureDialogEvent: Flow<Any>
    val showTranslationNotSupportedLanguageDialog: Flow<String>

    var isSchoolTranslationAllowed: Boolean = false
    var isClassTranslationAllowed: Boolean = false

    private var isPlusOrMaxOrDemo: Boolean? = null
    private lateinit var messagesInfo: MessagesInfo
    var isParent: Boolean = false
        private set

    private var template: MessageTemplate? = null

    private val params: Params

    /**
     * Any result other than a success value counts as "not allowed" for both the school and the
     * class, so translation stays off when the lookup fails.
     */
    suspend fun getTranslationStatus() {
        val result = isTranslationsAllowedUseCase(IsTranslationsAllowedUseCase.Params())
        if (result is Result.Success.Value) {
            isClassTranslationAllowed = result.value.isAllowedByClassAdmin
            isSchoolTranslationAllowed = result.value.isAllowedBySchoolAdmin
        } else {
            isClassTranslationAllowed = false
            isSchoolTranslationAllowed = false
        }
        // Translation is offered only when both admins allow it. The separate flags stay readable
        // so the caller can tell which level refused.
        _isTranslationAllowed.emit(isSchoolTranslationAllowed && isClassTranslationAllowed)
    }

    fun changeMessageCompletedState(isDone: Boolean) {
        viewModelScope.launch {
            showProgressLiveData.value = true

            // The messagesInfo field is lateinit. Calling this, or any click handler,
            // needsAttendance or isSigned before it is set throws
            // UninitializedPropertyAccessException.
            val message = messagesInfo.message
            val messageId = message.id

            val result =
                markMessageAsDone.invoke(MarkMessageAsDoneUseCase.Params(messageId, isDone))
            // Only a success reloads and clears the progress. A failure goes to handleError, and
            // any other result type leaves the progress shown.
            if (result is Result.Success) {
                val eventBus = SchoolFoxApplication.getEventBus()
                // The reload event is sticky, so screens that register with the event bus after
                // this post still receive it.
                eventBus.postSticky(ReloadMessageEvent(message.id))

                showProgressLiveData.value = false
                _doneMessageInUi.emit(isDone)
            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    fun onSignatureClick() {
        viewModelScope.launch {
            val messageId = messagesInfo.message.id
            _openSignatures.emit(messageId)
        }
    }

    fun onSignMessageClick() {
        viewModelScope.launch {
            _onSignMessageClickEvent.emit(messagesInfo)
        }
    }

    fun openAttendanceClick() {
        viewModelScope.launch {
            val messageId = messagesInfo.message.id
            _openAttendance.emit(messageId)
        }
    }

    // Without a template attendance is always possible.
    fun needAttendance(): Boolean = with(messagesInfo.message) {
        val appDate = appointmentsDate
        val isNeededAttendance = this@MessageDetailsViewModel.template?.canAttendanceRequired() ?: true

        // Attendance applies only to messages the user does not own that carry an appointment
        // date. With no template loaded, the template check passes.
        return !isOwned && appDate != null && isNeededAttendance
    }

    fun deactivateVideoButton(): Boolean = params.deactivateVideoButton

    fun isPlusOrMaxOrDemo(): Boolean {
        // A null value means the plan is not known yet, and it is reported as false.
        return isPlusOrMaxOrDemo ?: false
    }

    fun isSigned() = messagesInfo.message.isSigned
}
