package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.payment.PaymentDescriptionItem

/**
 * What the payment is for and how it is paid, as its sender set it.
 */
class GetMessagePaymentDetailsUseCase(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<PaymentDescriptionItem, GetMessagePaymentDetailsUseCase.Params>() {

    override suspend fun run(params: Params): Result<PaymentDescriptionItem> =
        Result.Success.Value(paymentRepository.getPaymentDescription(params.paymentRequestId, params.senderId))

    data class Params(val paymentRequestId: String, val senderId: String?)
}
