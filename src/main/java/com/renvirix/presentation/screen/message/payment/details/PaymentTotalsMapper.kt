/*
 * Computes the paid and expected totals for a payment message, each prefixed by the uppercased
 * currency code and a space.
 */
package com.renvirix.presentation.screen.message.payment.details

import androidx.arch.core.util.Function

import com.renvirix.common.extension.toDoubleFix
import com.renvirix.common.extension.toStringFix
import com.renvirix.data.entities.Messages
import com.renvirix.presentation.model.messages.CurrencyPayment

import java.util.Locale

internal class PaymentTotalsMapper : Function<Messages, Pair<String, String>> {

    // First: amount already paid, second: total amount expected from all recipients.
    override fun apply(messages: Messages): Pair<String, String> {
        val amountPerPupil = messages.paymentAmountPerPupil.orEmpty()
        val numberOfRecipients = messages.recipientsCount
        // The expected total is recipientsCount times the per-pupil amount, e.g. 4 recipients at
        // 12.5 give 50.0 before toStringFix formats it.
        val totalPrice = (numberOfRecipients * amountPerPupil.toDoubleFix()).toStringFix()
        // The paid total uses numberPayments instead, so 3 payments at 12.5 give 37.5.
        val totalPaidPrice = (messages.numberPayments * amountPerPupil.toDoubleFix()).toStringFix()
        val currency = messages.paymentCurrencyType?.uppercase(Locale.getDefault())
            ?: CurrencyPayment.EUR.value.uppercase(
                Locale.getDefault()
            )
        return (currency + " " + totalPaidPrice) to (currency + " " + totalPrice)
    }

}
