/*
 * Maps a message's paymentOptions text to the string resource of the matching PaymentOptions
 * entry, falling back to CASH.
 */
package com.renvirix.presentation.screen.message.payment.details

import androidx.arch.core.util.Function

import com.renvirix.data.entities.Messages
import com.renvirix.presentation.model.messages.PaymentOptions

internal class PaymentOptionResIdMapper : Function<Messages, Int> {

    override fun apply(messages: Messages): Int {
        val paymentOptions = messages.paymentOptions
        // Matching ignores case and takes the first entry whose value equals the text; a null or
        // unknown text matches nothing.
        val result = PaymentOptions.values().firstOrNull { substring ->
            substring.value.equals(
                paymentOptions,
                ignoreCase = true
            )
        }
        return result?.resId ?: PaymentOptions.CASH.resId
    }

}
