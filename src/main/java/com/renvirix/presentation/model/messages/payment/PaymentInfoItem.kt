/*
 * Models payment message rows as a closed hierarchy: a pupil row in one of three payment states,
 * or a category row with an Int amount. Both levels are sealed, so a when expression over them
 * must cover every subtype.
 */
package com.renvirix.presentation.model.messages.payment

import java.util.Date

sealed class PaymentInfoItem {

    /**
     * Open properties let each data subclass override them in its constructor, so they take part
     * in that subclass's equals, hashCode and copy.
     */
    sealed class PaymentPupil(open val pupilId: String, open val pupilName: String) : PaymentInfoItem() {

        data class OpenPaymentPupil(
            override val pupilId: String,
            override val pupilName: String,
            val isMessageCreator: Boolean,
            val paymentReference: String?,
            val paymentCurrencyType: String,
            val toPaidAmount: String
        ) : PaymentPupil(pupilId, pupilName)

        data class PartiallyPaidPaymentPupil(
            override val pupilId: String,
            override val pupilName: String,
            val isMessageCreator: Boolean,
            val paymentReference: String?,
            val paymentCurrencyType: String,
            val toPaidAmount: String
        ) : PaymentPupil(pupilId, pupilName)

        data class PaidPaymentPupil(
            override val pupilId: String,
            override val pupilName: String,
            val isMessageCreator: Boolean,
            val paymentDate: Date?,
            val paymentType: String?
        ) : PaymentPupil(pupilId, pupilName)
    }

    data class CategoryPayment(
        val category: PaymentCategory,
        val categoryAmount: Int
    ) : PaymentInfoItem()
}
