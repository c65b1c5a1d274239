package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.payment.PaymentMember
import kotlinx.coroutines.flow.first

/**
 * The current child's part of the payment request of a message, fetched anew after a payment.
 */
class GetPaymentRequestDetailsForParentUseCase(
    private val settingsRepository: SettingsRepository,
    private val paymentRepository: PaymentRepository
) : BaseUseCase<PaymentMember, GetPaymentRequestDetailsForParentUseCase.Params>() {

    override suspend fun run(params: Params): Result<PaymentMember> {
        val pupilId = settingsRepository.getCurrentPupilId().first().orEmpty()
        val details = paymentRepository.getPaymentRequestDetails(params.messageId, withSync = true)
        return Result.Success.Value(
            paymentRepository.getPaymentMember(details.id, pupilId, withSync = params.isFromSuccessfulPaymentScreen)
        )
    }

    data class Params(val messageId: String, val isFromSuccessfulPaymentScreen: Boolean = false)
}
