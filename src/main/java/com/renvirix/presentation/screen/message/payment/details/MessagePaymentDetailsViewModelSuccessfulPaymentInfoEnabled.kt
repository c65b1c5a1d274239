/*
 * Returns the message's paid flag when the error flag is true, and false otherwise.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages

internal val successfulPaymentInfoEnabled: (Boolean, Messages) -> Boolean = { isError, messages ->
    if (isError) {
        messages.isPaid
    } else {
        false
    }
}
