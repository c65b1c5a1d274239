package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.RoleType
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.IsTranslatePermissionNeededUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.main.TranslationService
import com.renvirix.settings.Hint
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// View model that drives the message details screen.
class MessageDetailsViewModel(
    private val params: Params,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase,
    private val isTranslatePermissionNeededUseCase: IsTranslatePermissionNeededUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
) : BaseViewModel() {

    /**
     * Null is emitted when tab navigation may proceed; a non-null value is a dialog to show
     * instead.
     */
    private val _tabNavigationDialog = MutableSharedFlow<DialogInfo?>()

    private lateinit var translationService: TranslationService

    private var isSchoolTranslationAllowed = false
    private var isClassTranslationAllowed = false

    private var template: MessageTemplate? = null

    private var currentUser: GetCurrentUserInfoUseCase.UserInfo? = null

    private val _errorMessage = MutableSharedFlow<DialogInfo>()

    private val _translatedMessage = MutableStateFlow<Messages?>(null)

    /**
     * A default Channel has no buffer, so send waits until the screen receives the request.
     */
    private val _isTranslationPermissionNeeded = Channel<Int>()

    private val _showHint = MutableSharedFlow<Any>()

    private val _onFeatureDisabled = MutableSharedFlow<FeatureForClassData.Disabled>()

    private lateinit var messagesInfo: MessagesInfo

    private var isParent = false

    suspend fun handleError(failure: Result.Failure<*>) {
        // Progress is hidden for every failure, but only MobileServiceError produces a dialog.
        getShowProgressLiveData().value = false
        if (failure is Result.Failure.MobileServiceError) {
            val message = if (failure.errorCode == 404) {
                R.string.error_alert_not_found
            } else {
                when {
                    // The error text is matched against a localized string, so the result depends
                    // on the device language.
                    failure.errorMsg.contains(getContext().getString(R.string.error_message_update)) -> {
                        R.string.error_alert_validation_error
                    }
                    else -> R.string.server_error_message
                }
            }
            _errorMessage.emit(DialogInfo(messageId = message))
        }
    }

    fun showHintIfNeeded() {
        viewModelScope.launch {
            val isHintShown =
                getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.MARK_AS_DONE))
                    .first()
            if (!isHintShown) _showHint.emit(Any())
        }
    }

    fun setHintShown() {
        viewModelScope.launch {
            setIsHintShownUseCase(SetIsHintShownUseCase.Params(Hint.MARK_AS_DONE))
        }
    }

    fun getAttendanceState(): Int {
        return if (messagesInfo.message.isAttending) R.string.attendance_true else R.string.attendance_false
    }

    fun getTopic(message: Messages): String {
        // ABSENCE messages show a localized title instead of their own topic.
        return template?.let {
            if (it == MessageTemplate.ABSENCE) getContext().getString(R.string.absence)
            else message.topic
        } ?: message.topic
    }

    fun getOptionMenuInfo(): OptionMenuInfo {
        val message = messagesInfo.message
        // With no current user, the id is empty and the role check fails, so isSender stays false.
        val createdBy = currentUser?.userId ?: ""
        val isEmergencyMessage = template != MessageTemplate.EMERGENCY
        val isSender = message.createdBy == createdBy &&
                RoleType.get(message.createdAsActorType.lowercase()) == currentUser?.currentRole

        val isEditBroadcastVisible =
            isSender && isEmergencyMessage

        // Mark-as-done and send-again exclude each other through isCompletedBySender.
        val markAsDoneIsVisible =
            (!message.isCompletedBySender && (message.isSigned || message.isOwned))

        val sendAMessageAgain = (message.isCompletedBySender && (message.isSigned || message.isOwned))

        val isShowPdfTextVisible = markAsDoneIsVisible && !isSender

        val isAttendanceRequired =
            template?.canAttendanceRequired() ?: true

        val isSetAppointmentVisible =
            currentUser?.isParent == false && message.haveAppointmentsDate() && isAttendanceRequired

        val isAttendanceStateVisible = message.isOwned && isSetAppointmentVisible

        val isLockUnlockVisible = message.isOwned

        val isUnsubscribeVisible =
            !message.isOwned && (template != MessageTemplate.ABSENCE)

        val isTranslateVisible =  isSchoolTranslationAllowed && isClassTranslationAllowed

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

    private fun checkPaymentOptions() {
        val message = messagesInfo.message
        if (template == MessageTemplate.PAYMENT && isParent) reloadPaymentInfo()

        if (template == MessageTemplate.PAYMENT && !isParent) reloadPaymentInfoForTeacher()
    }

    fun onTabSelected(tab: TabLayout.Tab) {
        viewModelScope.launch {
            val message = messagesInfo.message
            if (!message.isOwned && !message.isSigned) {
                if (tab.position == 1) _tabNavigationDialog.emit(
                    DialogInfo(
                        messageId = R.string.please_sign,
                        postitiveStringResId = R.string.sign_message
                    )
                )
                return@launch
            }
            // Payment info is reloaded before reading it, so the checks below use current details
            // rather than stale ones.
            if (template == MessageTemplate.PAYMENT && isParent) {
                reloadPaymentInfo()
                val paymentDetails = getPaymentDetails().first()
                // A zero due amount never blocks the tab, whether the payment is closed or not.
                if (paymentDetails.isClosed && paymentDetails.dueAmount != 0f) {
                    if (tab.position == 1) _tabNavigationDialog.emit(
                        DialogInfo(
                            messageId = R.string.sender_has_closed_payment,
                        )
                    )
                    return@launch
                } else if (!paymentDetails.isClosed && paymentDetails.dueAmount != 0f && paymentDetails.paymentMethods.isEmpty()) {
                    if (tab.position == 1) _tabNavigationDialog.emit(
                        DialogInfo(
                            messageId = R.string.no_valid_payment_options_exist,
                        )
                    )
                    return@launch
                }
            } else if(template == MessageTemplate.EVENT) {
                // If the feature check fails, nothing is emitted, so neither a dialog nor
                // navigation follows.
                val paid = checkIsFeatureEnabledForClassUseCase(
                    CheckIsFeatureEnabledForClassUseCase.Params()
                ).getValueOrNull() ?: return@launch

                if (paid is FeatureForClassData.Disabled) {
                    _onFeatureDisabled.emit(paid)
                    return@launch
                }
            }
            // Null means no blocking dialog, and the collector may switch tabs.
            _tabNavigationDialog.emit(null)
        }
    }

    private fun initTranslation() {
        viewModelScope.launch {
            // With a translation already shown, emitting null switches back to the original text.
            if (getTranslatedMessage().value == null) {
                val isTranslatePermissionNeeded =
                    isTranslatePermissionNeededUseCase(IsTranslatePermissionNeededUseCase.Params())
                        .first().getValueOrNull() ?: true
                if (isTranslatePermissionNeeded) {
                    _isTranslationPermissionNeeded.send(translationService.res)
                } else translateProcess()
            } else _translatedMessage.emit(null)
        }
    }
}
