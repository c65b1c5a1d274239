package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.viewModelScope
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.events.ReloadMessageAnswersEvent
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.messages.GetMessageDetailsUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.settings.Hint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class MessageDetailsViewModel : BaseViewModel() {

    private lateinit var params: Params

    private lateinit var getMessageDetailsUseCase: GetMessageDetailsUseCase
    private lateinit var getIsHintShownUseCase: GetIsHintShownUseCase
    internal lateinit var getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase
    private lateinit var getPaymentRequestDetailsUseCase: GetPaymentRequestDetailsUseCase
    private var isPlusOrMaxOrDemo: Boolean? = null

    private lateinit var _messagesCount: MutableSharedFlow<Int>
    private lateinit var _showSignatureSuccessDialog: MutableSharedFlow<Boolean>
    private lateinit var _navigateToExtraDetails: MutableSharedFlow<ExtraDetailsInfo>
    private lateinit var _paymentDetails: MutableSharedFlow<PaymentDetails>
    private lateinit var paymentDetails: SharedFlow<PaymentDetails>

    private lateinit var messagesInfo: MessagesInfo

    private var template: MessageTemplate? = null

    /**
     * The message id is passed as the payment id. On failure nothing is emitted and no error is
     * shown.
     */
    private fun reloadPaymentInfoForTeacher() = viewModelScope.launch {
        val paymentId = messagesInfo.message.id
        getPaymentRequestDetailsUseCase(
            GetPaymentRequestDetailsUseCase.Params(
                paymentId,
                isFromCacheEvent = true,
            )
        ).getValueOrNull()?.let { paymentDetails ->
            _paymentDetails.emit(paymentDetails)
        }
    }

    /**
     * When isAttendance is true, the UI and message count are still refreshed, but the signature
     * dialog is never emitted. Progress is cleared on success and on failure.
     */
    private suspend fun reloadMessageInfo(isAttendance: Boolean = false) {
        val id = messagesInfo.message.id
        when (val result =
            getMessageDetailsUseCase(
                GetMessageDetailsUseCase.Params(id, isFromCacheEvent = true)
            )
        ) {
            is Result.Success -> {
                messagesInfo = result.value
                updateUI()
                // The count is emitted only when positive, so a zero or negative count never
                // reaches collectors.
                result.value.message.instantMessagesCount.let {
                    if (it > 0) {
                        _messagesCount.emit(it)
                    }
                }
                if (isAttendance) {
                    showProgressLiveData.value = false
                    return
                }
                _showSignatureSuccessDialog.emit(isApplicationRatingNeeded())
                showProgressLiveData.value = false
            }
            is Result.Failure -> {
                handleError(result)
                showProgressLiveData.value = false
            }
        }
    }

    /**
     * True only if the user has no rating yet and an ask date is set, and that date is today or
     * earlier. Both dates are taken in the device's time zone. For example, an ask date that falls
     * on yesterday in local time gives true.
     */
    private suspend fun isApplicationRatingNeeded(): Boolean {
        val user = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).first()

        val needToAsk = user.askForRatingOnDate
        return if (user.applicationRating == null && needToAsk != null) {
            val now = LocalDate.now(ZoneId.systemDefault())

            val askDate = Instant.ofEpochMilli(needToAsk.time).atZone(ZoneId.systemDefault())
                .toLocalDate()

            askDate.isEqual(now) || askDate.isBefore(now)
        } else false
    }

    /**
     * The last flag is always true for payments. For other templates it comes from
     * isPlusOrMaxOrDemo().
     */
    private suspend fun isOpenExtraDetailsNeeded() {
        // Events and surveys can always change state; payments only while open with payment methods or not fully paid.
        val isAllowToChangeState =
            template == MessageTemplate.EVENT || template == MessageTemplate.SURVEY || (template == MessageTemplate.PAYMENT && (paymentDetails.first().isClosed.not() && paymentDetails.first().paymentMethods.isNotEmpty() || paymentDetails.first().dueAmount - paymentDetails.first().paidAmount != 0.0f))

        // The first flag is set only when the state may change and this hint query also returns
        // true.
        val isHintShownUseCase =
            getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.MARK_AS_DONE)).first()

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

    fun reloadMessageAnswersEvent(event: ReloadMessageAnswersEvent) {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // The sticky event is removed only when it matches the last loaded answer group, so
            // events for other groups stay on the bus.
            if (event.messageGroupId == params.answersInfo?.lastLoadedGroupId) {
                SchoolFoxApplication.getEventBus().removeStickyEvent(event)
            }
            reloadMessageInfo(true)
            showProgressLiveData.value = false
        }
    }
}
