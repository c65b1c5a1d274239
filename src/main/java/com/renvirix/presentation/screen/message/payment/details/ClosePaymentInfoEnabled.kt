/*
 * Reports the message's isPaymentClosed flag, but always false while isLoading is true.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages

internal class ClosePaymentInfoEnabled : suspend (Messages, Boolean) -> Boolean {

    override suspend fun invoke(messages: Messages, isLoading: Boolean): Boolean =
        if (isLoading) false else messages.isPaymentClosed

}
