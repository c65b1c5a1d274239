/*
 * Builds the display text for the per-pupil payment amount: the uppercased currency code, a space,
 * then the amount as stored.
 */
package com.renvirix.presentation.screen.message.payment.details

import androidx.arch.core.util.Function

import com.renvirix.data.entities.Messages
import com.renvirix.presentation.model.messages.CurrencyPayment

import java.util.Locale

internal class PaymentCurrencyAmountMapper : Function<Messages, String> {

    override fun apply(messages: Messages): String {
        val amountPerPupil = messages.paymentAmountPerPupil
        // A null currency falls back to the value of CurrencyPayment.EUR.
        val currency = messages.paymentCurrencyType ?: CurrencyPayment.EUR.value
        return currency.uppercase(Locale.getDefault()) + " " + amountPerPupil
    }

}
