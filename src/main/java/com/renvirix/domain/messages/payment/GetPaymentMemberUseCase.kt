/*
 * Fetches one pupil's member entry of a payment request from PaymentRepository and returns it as a
 * success value; errors the repository throws are not caught here.
 */
package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.payment.PaymentMember

class GetPaymentMemberUseCase(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<PaymentMember, GetPaymentMemberUseCase.Params>() {

    override suspend fun run(params: Params): Result<PaymentMember> =
        Result.Success.Value(paymentRepository.getPaymentMember(params.paymentRequestId, params.pupilId, params.withSync))

    /**
     * withSync is passed to the repository unchanged and defaults to false.
     */
    data class Params(val paymentRequestId: String, val pupilId: String, val withSync: Boolean = false)
}
