/*
 * Pairs the nullable payment details and member unchanged, so a caller gets both as one value with
 * nulls kept.
 */
package com.renvirix.presentation.screen.message.payment.teacher_details

import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.presentation.model.messages.payment.PaymentMember

internal class MessagePaymentDetailsViewModelToolbarInfo {
    /**
     * Never actually suspends.
     */
    suspend operator fun invoke(details: PaymentDetails?, member: PaymentMember?): Pair<PaymentDetails?, PaymentMember?> {
        return details to member
    }
}
