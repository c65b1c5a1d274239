package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.payment.PaymentDetails

/**
 * The payment request of a message; a reload after a cache event reads the stored copy.
 */
class GetPaymentRequestDetailsUseCase(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<PaymentDetails, GetPaymentRequestDetailsUseCase.Params>() {

    override suspend fun run(params: Params): Result<PaymentDetails> =
        Result.Success.Value(
            paymentRepository.getPaymentRequestDetails(params.messageId, withSync = !params.isFromCacheEvent)
        )

    data class Params(val messageId: String, val isFromCacheEvent: Boolean = false)
}
