/*
 * Closes or reopens a payment request depending on a flag by calling the payment repository, then
 * returns an empty success once that call returns.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class CloseOrReopenPaymentUseCase constructor(private val paymentRepository: PaymentRepository) :
    BaseUseCase<Unit, CloseOrReopenPaymentUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // A false flag reopens the request instead, so one use case covers both directions.
        if (params.needToClose) {
            paymentRepository.closePaymentRequest(params.paymentRequestId)
        } else {
            paymentRepository.reopenPaymentRequest(params.paymentRequestId)
        }

        return Result.Success.Empty
    }

    data class Params(val paymentRequestId: String, val needToClose: Boolean)
}
