package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.domain.messages.DeleteSignatureMessageUseCase
import com.renvirix.domain.messages.SignMessageUseCase
import com.renvirix.domain.messages.SignSignatureMessageUseCase
import com.renvirix.domain.messages.UpdateAttendanceUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsForParentUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MessageDetailsViewModel(
    private val params: Params,
    private val signMessageUseCase: SignMessageUseCase,
    private val updateAttendanceUseCase: UpdateAttendanceUseCase,
    private val signSignatureMessageUseCase: SignSignatureMessageUseCase,
    private val deleteSignatureMessageUseCase: DeleteSignatureMessageUseCase,
    private val getPaymentRequestDetailsForParentUseCase: GetPaymentRequestDetailsForParentUseCase,
) : BaseViewModel() {
    /**
     * Both are lateinit, so calling any sign or attendance method before they are set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messagesInfo: MessagesInfo
    private lateinit var template: MessageTemplate

    /**
     * A buffer of 1 lets the non-suspending tryEmit hand an event to an active collector; with no
     * collector the event is dropped, not replayed.
     */
    private val _showIsSchoolTranslationNotAllowed = MutableSharedFlow<Any>(
        extraBufferCapacity = 1
    )
    private var isSchoolTranslationAllowed = false

    private val _showIsClassTranslationNotAllowed = MutableSharedFlow<Any>(
        extraBufferCapacity = 1
    )
    private var isClassTranslationAllowed = false

    /**
     * School permission is checked before class permission, so at most one "not allowed" event is
     * emitted per call. Translation starts only when both flags are true.
     */
    fun checkIsTranslationAllowed() {
        if (!isSchoolTranslationAllowed) {
            _showIsSchoolTranslationNotAllowed.tryEmit(Any())
        } else if (!isClassTranslationAllowed) {
            _showIsClassTranslationNotAllowed.tryEmit(Any())
        } else {
            initTranslation()
        }
    }

    private val _paymentDetails = MutableSharedFlow<PaymentDetails>(
        extraBufferCapacity = 1
    )

    fun signMessage() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // This is read before the first suspension, so the delete at the end uses the same
            // message id as the sign request.
            val messageInfo = messagesInfo.message
            val result = signMessageUseCase.invoke(
                SignMessageUseCase.Params(
                    messageInfo.id,
                    needAttendance(),
                    false,
                )
            )
            when (result) {
                is Result.Success -> {
                    messageSignedEvent.postValue(true)
                    reloadMessageInfo()

                    // Payment details reload in their own coroutine, so isOpenExtraDetailsNeeded
                    // does not wait for them.
                    if (template == MessageTemplate.PAYMENT) {
                        reloadPaymentInfo()
                    }

                    isOpenExtraDetailsNeeded()
                }

                is Result.Failure -> {
                    handleError(result)
                }
            }
            // Progress is hidden before the signature cleanup below. That cleanup runs after both
            // success and failure, and its result is ignored.
            showProgressLiveData.value = false

            deleteSignatureMessageUseCase.invoke(
                DeleteSignatureMessageUseCase.Params(
                    messageId = messageInfo.id
                )
            )
        }
    }

    fun signSignatureMessage() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            val messageInfo = messagesInfo.message

            val result = signSignatureMessageUseCase.invoke(
                SignSignatureMessageUseCase.Params(
                    messageInfo.id,
                    needAttendance(),
                    false,
                )
            )
            when (result) {
                is Result.Success -> {
                    messageSignedEvent.postValue(true)
                    reloadMessageInfo()

                    if (template == MessageTemplate.PAYMENT) {
                        reloadPaymentInfo()
                    }

                    isOpenExtraDetailsNeeded()
                }

                is Result.Failure -> {
                    handleError(result)
                }
            }
            showProgressLiveData.value = false

            deleteSignatureMessageUseCase.invoke(
                DeleteSignatureMessageUseCase.Params(
                    messageId = messageInfo.id
                )
            )
        }
    }

    fun updateAttendance() {
        viewModelScope.launch {
            showProgressLiveData.value = true
            val messageInfo = messagesInfo.message

            val result = updateAttendanceUseCase.invoke(
                UpdateAttendanceUseCase.Params(
                    messageInfo.id, isFromSuccessfulPaymentScreen = false
                )
            )
            when (result) {
                is Result.Success -> {
                    // On success this only reloads the message; it posts no signed event and does
                    // no payment reload.
                    reloadMessageInfo(isAttendance = true)
                }

                is Result.Failure -> {
                    handleError(result)
                }
            }
            showProgressLiveData.value = false

            deleteSignatureMessageUseCase.invoke(
                DeleteSignatureMessageUseCase.Params(
                    messageId = messageInfo.id
                )
            )
        }
    }

    /**
     * A failed or empty lookup emits nothing, so observers keep the previous payment details.
     */
    private fun reloadPaymentInfo() = viewModelScope.launch {
        val paymentDetails = getPaymentRequestDetailsForParentUseCase.invoke(
            GetPaymentRequestDetailsForParentUseCase.Params(
                messagesInfo.message.id,
                isFromSuccessfulPaymentScreen = true
            )
        ).getValueOrNull() ?: return@launch

        _paymentDetails.emit(paymentDetails)
    }
}
