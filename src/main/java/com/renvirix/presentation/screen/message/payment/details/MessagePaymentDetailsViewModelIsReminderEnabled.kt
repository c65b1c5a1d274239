/*
 * True only for non-parents, while the payment is open and the payment count differs from the
 * recipients count.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages

fun isReminderEnabled(
    isParent: Boolean,
    messages: Messages
) = !messages.isPaymentClosed &&
        !isParent &&
        messages.numberPayments != messages.recipientsCount
