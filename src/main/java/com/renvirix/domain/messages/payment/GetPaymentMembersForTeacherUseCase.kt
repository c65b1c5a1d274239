package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.payment.PaymentMember

/**
 * The members of a payment request split into those who paid nothing, those who paid a part and
 * those who paid in full.
 */
class GetPaymentMembersForTeacherUseCase(
    private val paymentRepository: PaymentRepository
) : BaseUseCase<Triple<List<PaymentMember>, List<PaymentMember>, List<PaymentMember>>,
        GetPaymentMembersForTeacherUseCase.Params>() {

    override suspend fun run(
        params: Params
    ): Result<Triple<List<PaymentMember>, List<PaymentMember>, List<PaymentMember>>> {
        val members = paymentRepository.getPaymentMembers(params.paymentRequestId, params.withSync)
        val (paid, open) = members.partition { it.paidAmount >= it.amount }
        val (unpaid, partlyPaid) = open.partition { it.paidAmount <= 0f }
        return Result.Success.Value(Triple(unpaid, partlyPaid, paid))
    }

    data class Params(val paymentRequestId: String, val withSync: Boolean = false)
}
